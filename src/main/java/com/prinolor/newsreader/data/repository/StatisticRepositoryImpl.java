/*
 * Records statistic events in a local StatisticRepository2 cache and uploads the unsent ones
 * through ApiService2 when the network is up; it also flushes the cache and posts share records.
 * An upload reads the unsent events, converts them with StatisticMapper and sends them. On each
 * upload response it passes the same event list to saveUnsent before emitting "success".
 */
package com.prinolor.newsreader.data.repository;

import android.content.Context;

import com.prinolor.newsreader.domain.StatisticData;
import com.prinolor.newsreader.domain.repository.StatisticRepository;
import com.prinolor.newsreader.repository.StatisticRepository2;
import com.prinolor.newsreader.converter.StatisticMapper;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.request.IdSourceTypeRequest;
import com.prinolor.newsreader.converter2.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * 统计数据的实现，包括缓存以及上传等
 */
public class StatisticRepositoryImpl implements StatisticRepository {

    private final StatisticRepository2 statisticCache;
    private final Context context;
    private final ApiService2 apiService;

    @Inject
    public StatisticRepositoryImpl(Context context, StatisticRepository2 statisticCache, ApiService2 apiService) {
        this.statisticCache = statisticCache;
        this.apiService = apiService;
        this.context = context;
    }

    @Override
    public Observable<String> cacheEvent(StatisticData event) {
        return statisticCache.recordStatistic(event);
    }

    @Override
    public Observable<String> postStatisticData() {
        // Read before the network check, so the cache is queried even when nothing will be sent.
        List events = statisticCache.loadUnsent();
        if (NetworkUtils.isNetworkAvailable(context.getApplicationContext()) && events.size() > 0) {
            List<StatisticData> list = StatisticMapper.toStatisticDataList(events);
            return apiService.getApiService().uploadStatistics(list)
                    .doOnNext(result -> clearSentEvents(events, result))
                    .map(result -> "success");
        }
        // With no network or no unsent events, emits an empty string and sends nothing.
        return Observable.just("");
    }

    private void clearSentEvents(List events, BaseResponse result) throws Exception {
        // Hands back the exact list that was uploaded; the response itself is not inspected.
        statisticCache.saveUnsent(events);
    }

    @Override
    public Observable<String> flush() {
        statisticCache.flush();
        // The flush happens when this method is called, not on subscription; the Observable only
        // reports an empty string.
        return Observable.just("");
    }

    @Override
    public Observable<String> postShareRecord(long id, int type) {
        IdSourceTypeRequest recordRequest = IdSourceTypeRequest.of(id, type);
        return apiService.getApiService().recordShare(recordRequest);
    }
}
