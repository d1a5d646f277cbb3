/*
 * Declares recording of share events and caching, posting and flushing of statistic events, each
 * as an RxJava Observable of String.
 */
package com.prinolor.newsreader.domain.repository;

import com.prinolor.newsreader.domain.StatisticData;

import io.reactivex.Observable;

public interface StatisticRepository {

    Observable<String> postShareRecord(long newsId, int shareId);

    Observable<String> cacheEvent(StatisticData event);

    Observable<String> postStatisticData();

    Observable<String> flush();

}
