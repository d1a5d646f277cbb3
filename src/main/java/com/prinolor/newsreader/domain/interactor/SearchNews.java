/*
 * Runs a news search by passing a keyword, an integer sort choice, a list of channels and a
 * LoadMode to NewsRepository.searchNews, and emits the matching NewsItem list. Param gathers these
 * four values through buildParam. The threading objects are handed to the UseCase superclass.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class SearchNews extends UseCase<List<NewsItem>,SearchNews.Param> {

    private final NewsRepository newsRepository;

    @Inject
    public SearchNews(NewsRepository newsRepository, ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.newsRepository = newsRepository;
    }

    @Override
    public Observable<List<NewsItem>> buildUseCaseObservable(Param param) {
        // The repository's Observable is returned unchanged. A null param throws
        // NullPointerException here, while null keyword, list or loadMode values are passed on
        // unchecked.
        return this.newsRepository.searchNews(param.keyword,param.sortBy,param.searchChannels,param.loadMode);
    }

    public static class Param {
        private LoadMode loadMode;
        private String keyword;
        private int sortBy;
        /**
         * The list is stored by reference, not copied, so a change the caller makes to it after
         * buildParam is visible when buildUseCaseObservable reads it.
         */
        private List<Channel>searchChannels;

        /**
         * The parameter order (keyword, sortBy, searchChannels, loadMode) differs from the field
         * declaration order, where loadMode comes first. buildParam and the repository call both
         * use this parameter order.
         */
        private Param(String keyword,int sortBy, List<Channel>searchChannels,LoadMode loadMode) {
            this.loadMode = loadMode;
            this.keyword = keyword;
            this.sortBy = sortBy;
            this.searchChannels = searchChannels;
        }

        public static Param buildParam(String keyword,int sortBy, List<Channel>searchChannels,LoadMode loadMode) {
            return new Param(keyword,sortBy,searchChannels,loadMode);
        }


    }
}
