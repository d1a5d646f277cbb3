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

import f.h_2;
import f.i_2;

@h_2
public class NewsModule {

    @Named("newsList")
    @i_2
    UseCase provideNewsList(GetListData newsList) {
        return newsList;
    }

    @Named("loadNewsDetailContent")
    @i_2
    UseCase provideLoadNewsDetailContent(LoadNewsDetailContent loadContent) {
        return loadContent;
    }

    @Named("getNewsDetail")
    @i_2
    UseCase provideNewsDetail(GetNewsDetail newsDetail) {
        return newsDetail;
    }

    @Named("preLoad")
    @i_2
    UseCase providePreLoadNewsItem(PreLoadNewsItem newsItem) {
        return newsItem;
    }

    @Named("sendLikeArticle")
    @i_2
    UseCase provideSendLikeArticle(SendLikeArticle likeArticle) {
        return likeArticle;
    }

    @Named("hasLikeArticle")
    @i_2
    UseCase provideHasLikeArticle(HasLikeArticle hasLikeArticle) {
        return hasLikeArticle;
    }

    @Named("searchNews")
    @i_2
    UseCase provideSearchNews(SearchNews searchNews) {
        return searchNews;
    }

    @Named("checkNewsUpdated")
    @i_2
    UseCase provideCheckNewsContentUpdated(CheckNewsContentUpdate contentUpdate) {
        return contentUpdate;
    }

    @Named("govServiceList")
    @i_2
    UseCase provideGovServiceList(GetGovServiceListData listData) {
        return listData;
    }
}
