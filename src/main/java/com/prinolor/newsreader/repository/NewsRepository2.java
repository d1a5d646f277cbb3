/*
 * Contract for news data access. Its void methods hand caching, state and count updates off
 * without returning a result, the observable methods deliver lists, details, topics, community
 * items and government-service data, and isItemCached answers synchronously.
 */
package com.prinolor.newsreader.repository;

import com.prinolor.newsreader.domain.ColumnNews;
import com.prinolor.newsreader.domain.CommonDataList;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.GovernmentServiceItem;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.domain.repository.LoadMode;

import io.reactivex.Observable;

import java.util.List;

public interface NewsRepository2 {
    /**
     * The three type constants are consecutive values. NewsRepositoryImpl also uses TYPE_TOPIC's
     * value 4371 as the store key for the government-service list.
     */
    int TYPE_NEWS = 4369;
    int TYPE_VIDEO = 4370;
    int TYPE_TOPIC = 4371;

    void cacheNewsItem(NewsItem newsItem);

    void updateNewsState(long id, int state);

    void cacheNewsDetail(long id, long channelId, String itemData);

    Observable<ColumnNews> loadColumnNews(Long channelId);

    Observable<List<Topic>> loadTopics(LoadMode mode);

    void updateNewsCount(long itemId, int count);

    Observable<List<NewsItem>> loadNewsList(long channelId);

    Observable<Boolean> checkNewsFresh(long itemKey, int channelType);

    boolean isItemCached(ListItem listItem);

    void invalidPreloadCache();

    Observable<CommonDataList<NewsItem>> loadNewsPage(int index);

    Observable<NewsItem> loadNewsDetail(Long itemKey, Long channelId, Integer type);

    Observable<List<NewsItem>> loadLatestNews();

    Observable<List<CommunityNewsItem>> loadCommunityNews(int type, LoadMode mode);

    Observable<CommonDataList<GovernmentServiceItem>> loadGovServiceList();
}
