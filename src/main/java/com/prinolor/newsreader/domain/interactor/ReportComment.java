/*
 * Sends a report about one comment through CommentRepository.report and emits the repository's
 * String reply. A Param carries the post id, source type, comment id and reason text. The thread
 * executor and post-execution thread go to the UseCase superclass.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommentRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ReportComment extends UseCase<String, ReportComment.Param> {

    private final CommentRepository commentRepository;

    @Inject
    public ReportComment(CommentRepository commentRepository,
                  ThreadExecutor threadExecutor,
                  PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.commentRepository = commentRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(Param param) {
        // Values go in the order postId, sourceType, commentId, reason. Both ids are longs, so
        // swapping them on either side still compiles but reports the wrong comment.
        return commentRepository.report(param.postId,param.sourceType,param.commentId,param.reason);
    }

    public static class Param {
            /**
             * The primitive ids and type cannot be null; only reason can be null, and it is not
             * checked before reaching the repository.
             */
            private long postId;
            private int sourceType;
            private long commentId;
            private String reason;

            private Param(long postId,int sourceType,long commentId,String reason) {
                this.postId = postId;
                this.sourceType = sourceType;
                this.commentId = commentId;
                this.reason = reason;
            }

            /**
             * This is the only route to a Param, since the constructor is private. The parameter
             * order is the same as in the repository call.
             */
            public static Param buildParam(long postId,int sourceType,long commentId,String reason) {
                return new Param(postId,sourceType,commentId,reason);
            }
    }
}
