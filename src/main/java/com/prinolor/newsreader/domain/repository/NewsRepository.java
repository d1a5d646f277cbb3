/*
 * Declares news operations: channel list pages, details, read state, likes, collect and uncollect,
 * search, preload and cache invalidation, subscriptions, and video read counts. Every method
 * returns an RxJava Observable except hasReadNews, which answers synchronously with a plain
 * boolean.
 */
package com.prinolor.newsreader.domain.repository;

import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.CommonDataList;
import com.prinolor.newsreader.domain.DailyNewsItem;
import com.prinolor.newsreader.domain.GovernmentServiceItem;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.PopWindowInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface NewsRepository {

    /**
     * SORT_BY_DATE (0) and SORT_BY_MATCH_RATE (1) sit beside searchNews, whose int sort argument
     * is named stortType.
     */
    int SORT_BY_DATE = 0;
    int SORT_BY_MATCH_RATE = 1;

    Observable<CommonDataList<NewsItem>> loadListData(long channelId, LoadMode loadMode);

    Observable<CommonDataList<GovernmentServiceItem>> loadGovServiceList();

    Observable<NewsItem> loadNewsDetail(long newsId, int newsType);

    Observable<String> setReadNews(ListItem listItem);

    Observable<NewsItem> checkNewsContentUpdate(Long newsId, Long updateTs);

    Observable<String> subscribeNews(boolean subscribe, long columnId, int position);

    Observable<PopWindowInfo> getPopupWindowInfo();

    Observable<DailyNewsItem> loadDailyNewsDetail(long newsId);

    Observable<List<String>> getSearchKeywords();

    Observable<List<NewsItem>> searchNews(String keyword, int stortType, List<Channel> allChannels, LoadMode loadMode);

    Observable<Boolean> invalidPreloadCache();

    /**
     * All three arguments are boxed, so the signature accepts null for each.
     */
    Observable<NewsItem> preLoad(Long channelId, Long lastPosition, Integer currentIndex);

    Observable<String> sendLikeArticle(long articleId, int articleType, int articleLikeType);

    Observable<Boolean> hasLikeArticle(long articleId, int articleType);

    /**
     * Returns on the calling thread, so, unlike every other method here, it needs no subscription
     * or scheduler.
     */
    boolean hasReadNews(ListItem newsItem);

    Observable<String> addVideoReadCount(Map<String, String> params);

    Observable<String> unCollect(List<ListItem> newsItems);

    Observable<String> collect(long newsID, int newsType);
}
