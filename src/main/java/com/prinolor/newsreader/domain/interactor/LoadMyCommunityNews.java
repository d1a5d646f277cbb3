/*
 * Use case that loads the user's own community posts. The constructor hands threading to UseCase
 * and keeps the MyZoneRepository. buildUseCaseObservable forwards the LoadMode from its Param to
 * loadMyCommunityNews and returns that observable unchanged.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class LoadMyCommunityNews extends UseCase<List<CommunityNewsItem>, LoadMyCommunityNews.Param> {

    private final MyZoneRepository myZoneRepository;

    @Inject
    public LoadMyCommunityNews(MyZoneRepository myZoneRepository, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.myZoneRepository = myZoneRepository;
    }

    @Override
    public Observable<List<CommunityNewsItem>> buildUseCaseObservable(Param param) {
        // The param must be non-null, or reading loadMode throws NullPointerException. A null
        // loadMode inside a valid Param is passed through as is.
        return this.myZoneRepository.loadMyCommunityNews(param.loadMode);
    }

    /**
     * Built only through buildParam, because the constructor is private. loadMode has no setter
     * after construction.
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
