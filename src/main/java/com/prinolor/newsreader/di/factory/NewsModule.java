/*
 * Binds nine news interactors to UseCase, each under its own name, so presenters ask for the
 * abstract type plus a qualifier. Each method returns its argument unchanged; Dagger must be able
 * to build every parameter type. None of the bindings is scoped, so each injection builds a new
 * interactor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.LoadNewsDetailContent;
import com.prinolor.newsreader.domain.interactor.CheckNewsContentUpdate;
import com.prinolor.newsreader.domain.interactor.GetGovServiceListData;
import com.prinolor.newsreader.domain.interactor.GetListData;
import com.prinolor.newsreader.domain.interactor.GetNewsDetail;
import com.prinolor.newsreader.domain.interactor.HasLikeArticle;
import com.prinolor.newsreader.domain.interactor.PreLoadNewsItem;
import com.prinolor.newsreader.domain.interactor.SearchNews;
import com.prinolor.newsreader.domain.interactor.SendLikeArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class NewsModule {

    /**
     * All nine methods return UseCase, so the Named qualifier is the only thing telling them
     * apart. Removing or duplicating a name makes Dagger report conflicting bindings for the same
     * key.
     */
    @Named("newsList")
    @Provides
    UseCase provideNewsList(GetListData newsList) {
        return newsList;
    }

    /**
     * The injection site must use the exact string loadNewsDetailContent; a misspelled name is
     * reported by Dagger as a missing binding.
     */
    @Named("loadNewsDetailContent")
    @Provides
    UseCase provideLoadNewsDetailContent(LoadNewsDetailContent loadContent) {
        return loadContent;
    }

    @Named("getNewsDetail")
    @Provides
    UseCase provideNewsDetail(GetNewsDetail newsDetail) {
        return newsDetail;
    }

    @Named("preLoad")
    @Provides
    UseCase providePreLoadNewsItem(PreLoadNewsItem newsItem) {
        return newsItem;
    }

    @Named("sendLikeArticle")
    @Provides
    UseCase provideSendLikeArticle(SendLikeArticle likeArticle) {
        return likeArticle;
    }

    @Named("hasLikeArticle")
    @Provides
    UseCase provideHasLikeArticle(HasLikeArticle hasLikeArticle) {
        return hasLikeArticle;
    }

    @Named("searchNews")
    @Provides
    UseCase provideSearchNews(SearchNews searchNews) {
        return searchNews;
    }

    /**
     * The qualifier checkNewsUpdated differs from the method name, so callers must use the
     * qualifier string, not the method name.
     */
    @Named("checkNewsUpdated")
    @Provides
    UseCase provideCheckNewsContentUpdated(CheckNewsContentUpdate contentUpdate) {
        return contentUpdate;
    }

    /**
     * CheckNewsContentUpdateUseCaseFactory and GovServiceListUseCaseFactory call these last two
     * methods directly.
     */
    @Named("govServiceList")
    @Provides
    UseCase provideGovServiceList(GetGovServiceListData listData) {
        return listData;
    }
}
