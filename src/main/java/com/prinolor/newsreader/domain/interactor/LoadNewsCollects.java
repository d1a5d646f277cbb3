/*
 * Use case that loads the news items the user has collected. buildUseCaseObservable forwards the
 * LoadMode from its Param to MyZoneRepository.loadCollectNews. The constructor hands the executor
 * and post-execution thread to UseCase.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class LoadNewsCollects extends UseCase<List<NewsItem>, LoadNewsCollects.Param> {

    private final MyZoneRepository myZoneRepository;

    @Inject
    public LoadNewsCollects(MyZoneRepository myZoneRepository, ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.myZoneRepository = myZoneRepository;
    }

    @Override
    public Observable<List<NewsItem>> buildUseCaseObservable(Param param) {
        // Throws NullPointerException if param is null. A null loadMode inside the Param is
        // forwarded without a check.
        return this.myZoneRepository.loadCollectNews(param.loadMode);
    }

    /**
     * Only buildParam can create one, since the constructor is private. The outer class reads
     * loadMode directly through nested-class private access.
     */
    public static class Param {
        private LoadMode loadMode;


        private Param(LoadMode loadMode) {
            this.loadMode = loadMode;
        }

        public static Param buildParam(LoadMode loadMode) {
            return new Param(loadMode);
        }
    }
}
