/*
 * Adapts the NewsRepository interface onto NewsFeedRepository with no state or logic of its own.
 * Most methods forward to a NewsFeedRepository call whose name differs from the interface method.
 * The rest first pick a data source through createSource, createOnlineSource or
 * createOfflineSource and call that source. The mapping between interface names and delegate names
 * is fixed here, so changing which delegate method serves an operation means editing only this
 * class.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.data.source.NewsFeedRepository;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.CommonDataList;
import com.prinolor.newsreader.domain.DailyNewsItem;
import com.prinolor.newsreader.domain.GovernmentServiceItem;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.PopWindowInfo;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 新闻列表，阅读，收藏等操作的实现
 */
@SuppressWarnings("unchecked")
public class NewsRepositoryImpl implements NewsRepository {
    /**
     * 1024 × 1024 = 1,048,576 bytes.
     */
    public static final int MAX_FILE_SIZE = 1024 * 1024;

    private final NewsFeedRepository newsService;

    @Inject
    public NewsRepositoryImpl(NewsFeedRepository newsService) {
        this.newsService = newsService;
    }

    @Override
    public Observable<String> sendLikeArticle(long articleId, int sourceType, int type) {
        return newsService.fetchShareLink(articleId, sourceType, type);
    }

    @Override
    public Observable<String> setReadNews(ListItem item) {
        // Only the post id and source type of the item are sent to markViewed.
        return newsService.markViewed(item.getPostId(), item.getSourceType());
    }

    @Override
    public boolean hasReadNews(ListItem item) {
        // Synchronous, unlike the other methods: returns isItemSaved's answer for the item
        // directly instead of an Observable.
        return newsService.isItemSaved(item);
    }

    @Override
    public Observable<String> unCollect(List<ListItem> items) {
        // The whole item list goes to reportReadItems in one call.
        return newsService.reportReadItems(items);
    }

    @Override
    public Observable<String> collect(long articleId, int sourceType) {
        return newsService.fetchDetailUrl(articleId, sourceType);
    }

    @Override
    public Observable<Boolean> hasLikeArticle(long articleId, int sourceType) {
        return newsService.checkSubscribed(articleId, sourceType);
    }

    @Override
    public Observable<String> subscribeNews(boolean add, long articleId, int sourceType) {
        return newsService.toggleFavorite(add, articleId, sourceType);
    }

    @Override
    public Observable<CommonDataList<NewsItem>> loadListData(long channelId, LoadMode loadMode) {
        // The channel id is narrowed to int twice, once to choose the source and once for the
        // request; ids above Integer.MAX_VALUE wrap, so 2147483648 becomes -2147483648. The cast
        // of the result relies on the source emitting CommonDataList items, which is what the
        // class-level unchecked suppression covers.
        return (Observable<CommonDataList<NewsItem>>) newsService
                .createSource((int) channelId, loadMode).loadChannelNews((int) channelId, loadMode);
    }

    @Override
    public Observable<NewsItem> loadNewsDetail(long newsId, int sourceType) {
        // The detail always comes from the online source, whatever source a list load used.
        return newsService.createOnlineSource().loadNewsDetail(newsId, sourceType);
    }

    @Override
    public Observable<List<NewsItem>> searchNews(String keyword, int page, List<Channel> channels, LoadMode loadMode) {
        return newsService.fetchChannelNews(keyword, page, channels, loadMode);
    }

    @Override
    public Observable<DailyNewsItem> loadDailyNewsDetail(long newsId) {
        return newsService.fetchDailyNews(newsId);
    }

    @Override
    public Observable<NewsItem> checkNewsContentUpdate(Long newsId, Long timestamp) {
        return newsService.fetchNews(newsId, timestamp);
    }

    @Override
    public Observable<CommonDataList<GovernmentServiceItem>> loadGovServiceList() {
        return newsService.createOnlineSource().loadGovServiceList();
    }

    @Override
    public Observable<String> addVideoReadCount(Map<String, String> body) {
        return newsService.createOnlineSource().addVideoReadCount(body);
    }

    @Override
    public Observable<PopWindowInfo> getPopupWindowInfo() {
        return newsService.fetchPopupInfo();
    }

    @Override
    public Observable<List<String>> getSearchKeywords() {
        return newsService.fetchTags();
    }

    @Override
    public Observable<NewsItem> preLoad(Long startId, Long endId, Integer type) {
        // Start id, end id and type are passed to fetchFirstAvailable unchanged.
        return newsService.fetchFirstAvailable(startId, endId, type);
    }

    @Override
    public Observable<Boolean> invalidPreloadCache() {
        // Invalidation goes to the offline source, while preLoad above goes through
        // fetchFirstAvailable.
        return newsService.createOfflineSource().invalidPreloadCache();
    }
}
