/*
 * News repository backed by the local store. Read methods wrap private emit methods in
 * Observable.create: each looks up a NewsListBean or list item when subscribed, parses the stored
 * JSON string with the shared Gson, and emits the result. A thrown exception, such as malformed
 * JSON, reaches the subscriber's onError through Observable.create. Write methods build a small
 * Runnable task on the caller's thread and run it on the injected ThreadExecutor. Some lists share
 * one key space of NewsListBean keys: news pages use the page number, community news its type, and
 * the government-service list 4371.
 */
package com.prinolor.newsreader.repository;

import android.content.Context;
import android.text.TextUtils;

import com.prinolor.newsreader.converter2.GovernmentServiceResponse;
import com.prinolor.newsreader.converter2.HomePageResponse;
import com.prinolor.newsreader.data.exception.ApiException2;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.localdb.LocalDataStore;
import com.prinolor.newsreader.localdb.entity.ListItemBean;
import com.prinolor.newsreader.localdb.entity.NewsListBean;
import com.prinolor.newsreader.converter.NewsItemMapper;
import com.prinolor.newsreader.domain.ColumnNews;
import com.prinolor.newsreader.domain.CommonDataList;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.GovernmentServiceItem;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NewsRepositoryImpl implements NewsRepository2 {
    private static final long ONE_DAY_MILLIS = 86400000L;
    private static final int PAGE_SIZE = 10;
    private final LocalDataStore localDataSource;
    private final ThreadExecutor executor;

    @Inject
    public NewsRepositoryImpl(Context context, LocalDataStore local, ThreadExecutor executor) {
        // All three arguments must be non-null, or construction throws IllegalArgumentException.
        if (context != null && local != null && executor != null) {
            this.localDataSource = local;
            this.executor = executor;
        } else {
            throw new IllegalArgumentException("Invalid null parameter");
        }
    }

    private void runOnExecutor(Runnable runnable) {
        this.executor.execute(runnable);
    }

    /**
     * The page number is the store key, so loadNewsPage(5) reads the NewsListBean stored under 5L.
     * A missing bean or missing JSON ends in ApiException2 code 2000 rather than an empty
     * completion.
     */
    private void emitNewsList(int index, ObservableEmitter<CommonDataList<NewsItem>> emitter) throws Exception {
        NewsListBean newsListBean = this.localDataSource.loadNewsList((long) index);
        if (newsListBean == null || newsListBean.getListKey() == null) {
            emitter.onError(new ApiException2(2000, "no data"));
            return;
        }
        CommonDataList<NewsItem> newsItemCommonDataList = new CommonDataList<>();
        // The JSON is parsed as HomePageResponse: its header becomes the header list and its list
        // becomes the normal list of the emitted CommonDataList.
        HomePageResponse homePageResponse = GsonProvider.getGson().fromJson(newsListBean.getListKey(), HomePageResponse.class);
        newsItemCommonDataList.setHeaderList(homePageResponse.getHeader());
        newsItemCommonDataList.setNormalList(homePageResponse.getList());
        emitter.onNext(newsItemCommonDataList);
        emitter.onComplete();
    }

    private void emitNewsDetail(Long itemKey, Long channelId, Integer type, ObservableEmitter<NewsItem> emitter) throws Exception {
        ListItemBean itemBean = localDataSource.findListItem(itemKey, channelId, type);
        // The item counts as absent, and the stream completes with no value, when it is missing,
        // marked deleted, or has neither a cover nor a rank. A non-empty cover or a non-empty rank
        // alone is enough to emit it.
        if (itemBean == null || (TextUtils.isEmpty(itemBean.getCover()) && TextUtils.isEmpty(itemBean.getRank())) || itemBean.isDeleted()) {
            emitter.onComplete();
        } else {
            emitter.onNext(NewsItemMapper.toNewsItem(itemBean));
            emitter.onComplete();
        }

    }

    // Emits a single value and never completes
    private void emitNewsFresh(long id, int type, ObservableEmitter<Boolean> emitter) throws Exception {
        emitter.onNext(this.localDataSource.isLiked(id, type));
    }

    private void emitTopics(LoadMode mode, ObservableEmitter<List<Topic>> emitter) throws Exception {
        // Only REFRESH and FIRST_LOAD read the store. Any other mode, including null, completes
        // with no value.
        if(mode == LoadMode.REFRESH || mode==LoadMode.FIRST_LOAD){
            long topicKey = mode == null ? 1118485L : 1118484L;
            NewsListBean newsListBean = this.localDataSource.loadNewsList(topicKey);
            if(newsListBean != null){
                // The TypeToken carries the generic List<Topic> type to Gson. With no stored bean,
                // no value is emitted before completion.
                emitter.onNext(GsonProvider.fromJsonList(newsListBean.getListKey(), new TypeToken<List<Topic>>(){}));
            }
        }

        emitter.onComplete();
    }

    private void emitCommunityNews(LoadMode mode, int type, ObservableEmitter<List<CommunityNewsItem>> emitter) throws Exception{
        if(mode == LoadMode.REFRESH || mode==LoadMode.FIRST_LOAD){
            // The int type is widened and used as the store key, so loadCommunityNews(3,
            // LoadMode.FIRST_LOAD) reads the bean stored under 3L.
            NewsListBean newsListBean = this.localDataSource.loadNewsList(type);
            if(newsListBean != null){
                emitter.onNext(GsonProvider.fromJsonList(newsListBean.getListKey(), new TypeToken<List<CommunityNewsItem>>(){}));
            }
        }

        emitter.onComplete();
    }


    private void emitGovServices(ObservableEmitter<CommonDataList<GovernmentServiceItem>> emitter) throws Exception{
        // This is the same key SaveGovServicesTask writes. Missing data is an error here, as in
        // emitNewsList, not an empty completion.
        NewsListBean newsListBean = this.localDataSource.loadNewsList(4371L);
        if (newsListBean == null || newsListBean.getListKey() == null) {
            emitter.onError(new ApiException2(2000, "no data"));
            return;
        }
        CommonDataList<GovernmentServiceItem> dataList = new CommonDataList<>();
        // The stored JSON is parsed as GovernmentServiceResponse, and its header and list are
        // copied into the emitted CommonDataList.
        GovernmentServiceResponse response = GsonProvider.getGson().fromJson(newsListBean.getListKey(), GovernmentServiceResponse.class);
        dataList.setHeaderList(response.getHeader());
        dataList.setNormalList(response.getList());
        emitter.onNext(dataList);
        emitter.onComplete();
    }


    @Override
    public void cacheNewsItem(NewsItem newsItem) {
        this.runOnExecutor(new CacheNewsItemTask(this.localDataSource, newsItem));
    }

    @Override
    public void updateNewsState(long id, int type) {
        // Forwards to the store's addLike with the id and the second argument, on the executor.
        this.runOnExecutor(new UpdateNewsStateTask(this.localDataSource, id, type));
    }

    @Override
    public void cacheNewsDetail(long id, long channelId, String itemData) {
        // createItemKey builds the NewsListBean on the calling thread; only the save runs on the
        // executor.
        this.runOnExecutor(new CacheNewsDetailTask(this.localDataSource, NewsItemMapper.createItemKey(id, channelId, itemData)));
    }


    @Override
    public Observable<ColumnNews> loadColumnNews(Long channelId) {
        return Observable.empty();
    }

    @Override
    public Observable<List<Topic>> loadTopics(LoadMode mode) {
        return Observable.create(emitter -> emitTopics(mode, emitter));
    }

    @Override
    public void updateNewsCount(long itemId, int type) {
        // Forwards to the store's markItemRead with the item id and the second argument, on the
        // executor.
        this.runOnExecutor(new UpdateNewsCountTask(this.localDataSource, itemId, type));
    }


    @Override
    public Observable<List<NewsItem>> loadNewsList(long channelId) {
        return Observable.empty();
    }

    @Override
    public Observable<Boolean> checkNewsFresh(long itemKey, int channelType) {
        return Observable.create(emitter -> emitNewsFresh(itemKey, channelType, emitter));
    }

    @Override
    public boolean isItemCached(ListItem listItem) {
        // Synchronous store query on the calling thread, answered by the store's isItemRead.
        return this.localDataSource.isItemRead(listItem);
    }

    @Override
    public void invalidPreloadCache() {
        this.runOnExecutor(new InvalidatePreloadCacheTask(this.localDataSource));
    }

    @Override
    public Observable<CommonDataList<NewsItem>> loadNewsPage(int channelId) {
        // The argument is used as the page key in emitNewsList.
        return Observable.create(emitter-> emitNewsList(channelId, emitter));
    }

    @Override
    public Observable<NewsItem> loadNewsDetail(Long itemKey, Long channelId, Integer type) {
        return Observable.create(emitter-> emitNewsDetail(itemKey, channelId, type, emitter));
    }

    @Override
    public Observable<List<NewsItem>> loadLatestNews() {
        return Observable.empty();
    }

    @Override
    public Observable<List<CommunityNewsItem>> loadCommunityNews(int type, LoadMode mode) {
        return Observable.create(emitter-> emitCommunityNews(mode,type, emitter));
    }

    @Override
    public Observable<CommonDataList<GovernmentServiceItem>> loadGovServiceList() {
        return Observable.create(emitter-> emitGovServices(emitter));
    }


    private static class SaveGovServicesTask implements Runnable {
        private final LocalDataStore localDataSource;
        private final CommonDataList<GovernmentServiceItem> serviceList;
        SaveGovServicesTask(LocalDataStore dataSource, CommonDataList<GovernmentServiceItem> serviceList) {
            this.localDataSource = dataSource;
            this.serviceList = serviceList;
        }

        @Override
        public void run() {
            // Serialises the whole CommonDataList to JSON and stores it under key 4371L with 0L as
            // the second constructor value, the key emitGovServices reads back.
            NewsListBean newsListBean = new NewsListBean(4371L, 0L, GsonProvider.getGson().toJson(serviceList));
            this.localDataSource.saveNewsList(newsListBean);
        }
    }

    private static class InvalidatePreloadCacheTask implements Runnable {
        private final LocalDataStore localDataSource;

        InvalidatePreloadCacheTask(LocalDataStore dataSource) {
            this.localDataSource = dataSource;
        }

        @Override
        public void run() {
            // Marks all list items read in one store call; invalidPreloadCache queues it on the
            // executor.
            this.localDataSource.markListItemsRead();
        }
    }

    private static class UpdateNewsCountTask implements Runnable {
        private final LocalDataStore localDataSource;
        private final long newsId;
        private final int count;

        UpdateNewsCountTask(LocalDataStore dataSource, long newsId, int count) {
            this.localDataSource = dataSource;
            this.newsId = newsId;
            this.count = count;
        }

        @Override
        public void run() {
            // The count field is handed to markItemRead unchanged.
            this.localDataSource.markItemRead(newsId, count);
        }
    }

    private static class UpdateNewsStateTask implements Runnable {
        private final LocalDataStore localDataSource;
        private final long newsId;
        private final int state;

        UpdateNewsStateTask(LocalDataStore dataSource, long newsId, int state) {
            this.localDataSource = dataSource;
            this.newsId = newsId;
            this.state = state;
        }

        @Override
        public void run() {
            // The state value is passed to addLike as its second argument.
            this.localDataSource.addLike(this.newsId, this.state);
        }
    }

    private static class CacheNewsDetailTask implements Runnable {
        private final LocalDataStore localDataSource;
        private final NewsListBean newsListBean;

        CacheNewsDetailTask(LocalDataStore dataSource, NewsListBean newsListBean) {
            this.localDataSource = dataSource;
            this.newsListBean = newsListBean;
        }

        @Override
        public void run() {
            // The bean comes from NewsItemMapper.createItemKey and is stored through the same
            // saveNewsList call the list caches use.
            this.localDataSource.saveNewsList(newsListBean);
        }
    }

    private static class CacheNewsItemTask implements Runnable {
        private final LocalDataStore localDataSource;
        private final NewsItem newsItem;

        CacheNewsItemTask(LocalDataStore dataSource, NewsItem newsItem) {
            this.localDataSource = dataSource;
            this.newsItem = newsItem;
        }

        @Override
        public void run() {
            // Stores the domain NewsItem as given; no mapping is done in the task.
            this.localDataSource.saveNewsItem(newsItem);
        }
    }
}
