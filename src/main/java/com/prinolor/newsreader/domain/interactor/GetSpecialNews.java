/*
 * Loads special news items as a List of NewsItem from the MoreNewsRepository. Param bundles a
 * LoadMode with a cId, and buildUseCaseObservable passes them to loadMoreSpecialNews with the mode
 * first and the id second.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.MoreNewsRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetSpecialNews extends UseCase<List<NewsItem>, GetSpecialNews.Param> {
    private final MoreNewsRepository moreNewsRepository;

    @Inject
    public GetSpecialNews(MoreNewsRepository moreNewsRepository, ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.moreNewsRepository = moreNewsRepository;
    }

    @Override
    public Observable<List<NewsItem>> buildUseCaseObservable(Param param) {
        return this.moreNewsRepository.loadMoreSpecialNews(param.loadMode, param.cId);
    }

    public static class Param {
        private LoadMode loadMode;
        /**
         * Stored as a primitive long, so unlike the reporter id it can never be null and holds
         * whatever value the caller passes to buildParam.
         */
        private long cId;

        private Param(LoadMode loadMode, long cId) {
            this.loadMode = loadMode;
            this.cId = cId;
        }

        public static Param buildParam(LoadMode loadMode, long cId) {
            return new Param(loadMode, cId);
        }
    }
}
