/*
 * Use case that sends an article pid and a sourceType to NewsRepository.collect and returns its
 * Observable of String unchanged. Param, built only through buildParam, carries those two values;
 * the executor pair goes to the UseCase base.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CollectArticle extends UseCase<String, CollectArticle.Param> {

    private final NewsRepository newsRepository;


    @Inject
    public CollectArticle(NewsRepository newsRepository,
                          ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.newsRepository = newsRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(final Param param) {
        // Primitive fields mean neither value can be null here; only a null param throws before
        // the repository is called.
        return this.newsRepository.collect(param.pid, param.sourceType);
    }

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
