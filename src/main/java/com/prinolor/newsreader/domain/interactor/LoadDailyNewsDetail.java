/*
 * Use case that loads one daily news item. The constructor passes the executor and post-execution
 * thread to UseCase, and buildUseCaseObservable returns the NewsRepository observable for the id
 * held in the Param.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.DailyNewsItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class LoadDailyNewsDetail extends UseCase<DailyNewsItem, LoadDailyNewsDetail.Param> {

    private final NewsRepository newsRepository;

    @Inject
    public LoadDailyNewsDetail(NewsRepository newsRepository, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.newsRepository = newsRepository;
    }

    @Override
    public Observable<DailyNewsItem> buildUseCaseObservable(Param param) {
        // A null param throws NullPointerException here, because mid is read straight from it.
        return this.newsRepository.loadDailyNewsDetail(param.mid);
    }

    /**
     * The private constructor means instances come only from buildParam. mid is set once, has no
     * setter, and is read by the outer class through nested-class private access.
     */
    public static class Param {

        private long mid;

        private Param(long mid) {
            this.mid = mid;
        }

        public static Param buildParam(long mid) {
            return new Param(mid);
        }
    }

}
