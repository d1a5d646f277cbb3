/*
 * Emits the Boolean from CommentRepository.hasLikeComment for a comment pid wrapped in a Param.
 * The threading objects are handed only to the UseCase base class.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommentRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class HasLikeComment extends UseCase<Boolean, HasLikeComment.Param> {
    private final CommentRepository commentRepository;

    @Inject
    public HasLikeComment(CommentRepository commentRepository,
                          ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.commentRepository = commentRepository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(Param param) {
        // Only the pid is passed here; unlike HasLikeArticle, this query has no sourceType.
        return commentRepository.hasLikeComment(param.pid);
    }

    /**
     * Only buildParam can create it, because the constructor is private. pid is a primitive long,
     * so unlike a boxed id it cannot be null.
     */
    public static class Param {
        private long pid;

        private Param(long pid) {
            this.pid = pid;
        }

        public static Param buildParam(long pid) {
            return new Param(pid);
        }
    }
}
