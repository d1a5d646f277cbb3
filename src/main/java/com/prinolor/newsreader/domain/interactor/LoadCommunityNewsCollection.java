/*
 * Loads a list of CommunityNewsItem from MyZoneRepository.loadCollectCommunityNews, with a
 * LoadMode as the only input. The threading objects are handed to the UseCase base class.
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

/**
 *@Description: 分页加载收藏的社区资讯列表
 */

public class LoadCommunityNewsCollection extends UseCase<List<CommunityNewsItem>, LoadCommunityNewsCollection.Param> {
    private final MyZoneRepository myZoneRepository;

    @Inject
    public LoadCommunityNewsCollection(MyZoneRepository myZoneRepository,
                                       ThreadExecutor threadExecutor,
                                       PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.myZoneRepository = myZoneRepository;
    }

    @Override
    public Observable<List<CommunityNewsItem>> buildUseCaseObservable(Param param) {
        // No user or item id is passed. The LoadMode alone goes to the repository, so which
        // collection is read is decided there.
        return myZoneRepository.loadCollectCommunityNews(param.loadMode);
    }

    /**
     * Wraps a single LoadMode. The private constructor leaves buildParam as the only way to create
     * one, and a null mode is stored as given.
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
