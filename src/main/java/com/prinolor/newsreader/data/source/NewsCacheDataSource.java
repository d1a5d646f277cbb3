/*
 * Implements FeedSource over NewsRepository2, serving channel pages, preload-cache invalidation
 * and the government-service list from the repository, while the news-detail and read-count
 * methods emit nothing. For channel news only a first load or refresh reaches the repository; any
 * other mode fails with ApiException2 code 2000 and message "no data".
 */
package com.prinolor.newsreader.data.source;

import com.prinolor.newsreader.domain.CommonDataList;
import com.prinolor.newsreader.domain.GovernmentServiceItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.repository.NewsRepository2;
import com.prinolor.newsreader.data.exception.ApiException2;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Map;

class NewsCacheDataSource implements FeedSource {
    private final NewsRepository2 newsApi;

    NewsCacheDataSource(NewsRepository2 newsApi) {
        this.newsApi = newsApi;
    }

    @Override
    public Observable<NewsItem> loadNewsDetail(long articleId, int channelId) {
        return Observable.empty();
    }

    @Override
    public Observable<NewsItem> loadNewsPage(Long pageNum, Long channelId, Integer loadMode, Long totalVideoLength) {
        // Forwards pageNum, channelId and loadMode in that order to the repository's
        // loadNewsDetail; totalVideoLength is not used.
        return newsApi.loadNewsDetail(pageNum, channelId, loadMode);
    }

    @Override
    public Observable<String> addVideoReadCount(Map<String, String> param) {
        return Observable.empty();
    }

    @Override
    public Observable<CommonDataList<NewsItem>> loadChannelNews(int channelId, LoadMode loadMode) {
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                return newsApi.loadNewsPage(channelId);
            default:
                // Other modes emit ApiException2(2000, "no data") on each subscription instead of
                // completing empty, so a load-more shows up at the subscriber as an error.
                return Observable.create(new ObservableOnSubscribe<CommonDataList<NewsItem>>() {
                    @Override
                    public void subscribe(ObservableEmitter<CommonDataList<NewsItem>> e) throws Exception {
                        e.onError(new ApiException2(2000, "no data"));
                    }
                });
        }
    }

    @Override
    public Observable<Boolean> invalidPreloadCache() {
        // Invalidation runs as soon as this method is called, not on subscription; the returned
        // observable only emits true and completes.
        newsApi.invalidPreloadCache();
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> e) throws Exception {
                e.onNext(true);
                e.onComplete();
            }
        });
    }

    @Override
    public Observable<CommonDataList<GovernmentServiceItem>> loadGovServiceList() {
        return newsApi.loadGovServiceList();
    }
}
