/*
 * Implements WeChatNewsLoader using only NewsRepository2, answering first loads and refreshes for
 * column news, special news and topics and returning an empty observable otherwise. No paging is
 * offered: LOAD_MORE on any of those three completes at once with no items, and the WeChat,
 * short-video, leader-category and reporter methods never emit.
 */
package com.prinolor.newsreader.data.source;

import com.prinolor.newsreader.domain.ColumnNews;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.ReporterDetailIInfo;
import com.prinolor.newsreader.domain.WeChatNewsList;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.repository.NewsRepository2;

import io.reactivex.Observable;

import java.util.List;

class NetworkNewsDataSource implements WeChatNewsLoader {
    private final NewsRepository2 newsApi;

    NetworkNewsDataSource(NewsRepository2 newsApi) {
        this.newsApi = newsApi;
    }

    @Override
    public Observable<WeChatNewsList> loadWeChatNews(String channelCode, LoadMode loadMode) {
        // Observable.empty completes without emitting, so subscribers see onComplete and no error.
        return Observable.empty();
    }

    @Override
    public Observable<List<NewsItem>> loadAllShortVideoNews(Long channelId, Long mid, LoadMode loadMode, boolean loadMoreFollow) {
        return Observable.empty();
    }

    @Override
    public Observable<ColumnNews> loadColumnNews(Long columnId, boolean isTagId, LoadMode loadMode) {
        // isTagId is not used; both kinds of id go to the same repository call.
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                return newsApi.loadColumnNews(columnId);
            default:
                return Observable.empty();
        }
    }

    @Override
    public Observable<List<NewsItem>> loadLeaderCategoryNews(LoadMode mode, long channelId) {
        return Observable.empty();
    }

    @Override
    public Observable<List<NewsItem>> loadMoreSpecialNews(LoadMode mode, long channelId) {
        switch (mode) {
            case FIRST_LOAD:
            case REFRESH:
                // The channel id is passed to the repository's loadNewsList; other modes complete
                // empty.
                return newsApi.loadNewsList(channelId);
            default:
                return Observable.empty();
        }
    }

    @Override
    public Observable<List<NewsItem>> loadMoreTopics(LoadMode loadMode, long channelId) {
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                // channelId is not passed on, so the repository's latest-news list comes back for
                // any channel.
                return newsApi.loadLatestNews();
            default:
                return Observable.empty();
        }
    }

    @Override
    public Observable<ReporterDetailIInfo> loadReporterDetailInfo(Long reporterId, LoadMode loadMode) {
        return Observable.empty();
    }
}
