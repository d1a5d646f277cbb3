/*
 * Wraps the repository call that sends a like status for one comment as a use case that emits a
 * String. Callers build a Param with buildParam, and buildUseCaseObservable passes its two values
 * to CommentRepository.sendLikeComment. The two executors go to the UseCase base class.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommentRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class SendLikeComment extends UseCase<String, SendLikeComment.Param> {

    private final CommentRepository commentRepository;

    @Inject
    public SendLikeComment(CommentRepository commentRepository,
                           ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.commentRepository = commentRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(Param param) {
        // The repository's Observable is returned as it is, with no mapping or error handling in
        // this class.
        return this.commentRepository.sendLikeComment(param.commentId, param.likeStatus);
    }

    public static class Param {
        private long commentId;
        private int likeStatus;

        /**
         * The constructor is private, so code outside this class can only make a Param through
         * buildParam.
         */
        private Param(long commentId, int likeStatus) {
            this.commentId = commentId;
            this.likeStatus = likeStatus;
        }

        public static SendLikeComment.Param buildParam(long commentId, int likeStatus) {
            return new SendLikeComment.Param(commentId, likeStatus);
        }
    }
}
