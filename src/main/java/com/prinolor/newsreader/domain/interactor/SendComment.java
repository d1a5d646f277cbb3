/*
 * Posts a comment through CommentRepository.sendComment and emits the CommentItem the repository
 * returns. A Param carries the post id, source type, parent id, comment text and the id of the
 * sub-comment being replied to. The thread executor and post-execution thread go to the UseCase
 * superclass.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommentRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SendComment extends UseCase<CommentItem,SendComment.Param> {
    private final CommentRepository commentRepository;

    @Inject
    public SendComment(CommentRepository commentRepository, ThreadExecutor threadExecutor,
                PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.commentRepository = commentRepository;
    }

    @Override
    public Observable<CommentItem> buildUseCaseObservable(Param param) {
        // Order is pid, sourceType, parentId, comment, replySubCommentId. pid, parentId and
        // replySubCommentId are all longs, so swapping any two of them compiles but targets the
        // wrong item.
        return commentRepository.sendComment(param.pid,param.sourceType,param.parentId,param.comment,param.replySubCommentId);
    }

    public static class Param {
        private String comment;
        private long pid;
        private int sourceType;
        private long parentId;
        private long replySubCommentId;

        /**
         * The constructor takes comment in fourth place even though that field is declared first.
         * The constructor, buildParam and the repository call all use the same order.
         */
        private Param(long pid,int sourceType,long parentId, String comment,long replySubCommentId) {
            this.comment = comment;
            this.pid = pid;
            this.sourceType = sourceType;
            this.parentId = parentId;
            this.replySubCommentId = replySubCommentId;
        }

        public static Param buildParam(long pid, int sourceType,long parentId,String comment,long replySubCommentId) {
            return new Param(pid,sourceType,parentId,comment,replySubCommentId);
        }
    }
}
