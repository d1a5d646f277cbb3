/*
 * Emits the Boolean that NewsRepository.hasLikeArticle returns for a pid and sourceType pair held
 * in a Param. The threading objects go only to the UseCase base class.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class HasLikeArticle extends UseCase<Boolean, HasLikeArticle.Param> {
    private final NewsRepository newsRepository;

    @Inject
    public HasLikeArticle(NewsRepository newsRepository,
                          ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.newsRepository = newsRepository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(Param param) {
        // Both values reach the repository, so the same pid with a different sourceType is a
        // different query. For example, (12, 1) and (12, 2) are asked separately.
        return newsRepository.hasLikeArticle(param.pid, param.sourceType);
    }

    /**
     * Only buildParam can create it, because the constructor is private. Both fields are
     * primitives and cannot be null.
     */
    public static class Param {
        private long pid;
        private int sourceType;

        private Param(long pid, int sourceType) {
            this.pid = pid;
            this.sourceType = sourceType;
        }

        public static Param buildParam(long pid, int sourceType) {
            return new Param(pid, sourceType);
        }
    }
}
