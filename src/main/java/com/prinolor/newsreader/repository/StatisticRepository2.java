/*
 * Contract for recording usage statistics and for keeping, loading and flushing records that have
 * not been sent yet.
 */
package com.prinolor.newsreader.repository;

import com.prinolor.newsreader.localdb.entity.StatisticDataBean;
import com.prinolor.newsreader.domain.StatisticData;

import io.reactivex.Observable;

import java.util.List;

public interface StatisticRepository2 {
    Observable<String> recordStatistic(StatisticData statisticData);

    void saveUnsent(List<StatisticDataBean> statisticDataBeans);

    List<StatisticDataBean> loadUnsent();

    void flush();
}
