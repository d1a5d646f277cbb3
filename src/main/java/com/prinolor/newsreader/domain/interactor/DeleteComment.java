/*
 * Use case that passes one comment id to CommentRepository.deleteComment and returns its
 * Observable of Boolean unchanged. The executor pair goes to the UseCase base.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommentRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class DeleteComment extends UseCase<Boolean, Long> {

    private final CommentRepository commentRepository;


    @Inject
    public DeleteComment(CommentRepository commentRepository,
                         ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.commentRepository = commentRepository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(final Long commentId) {
        // The id is a boxed Long passed without unboxing, so a null id reaches the repository
        // instead of failing here.
        return this.commentRepository.deleteComment(commentId);
    }
}
