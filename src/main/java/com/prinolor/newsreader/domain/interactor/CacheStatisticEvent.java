/*
 * Use case that hands a StatisticData to StatisticRepository.cacheEvent and returns its Observable
 * of String as is. Construction passes the executor pair to the UseCase base and keeps the
 * repository for every later build call.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.StatisticData;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.StatisticRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class CacheStatisticEvent extends UseCase<String, StatisticData> {
    private final StatisticRepository statisticRepository;


    @Inject
    public CacheStatisticEvent(StatisticRepository statisticRepository,
                               ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.statisticRepository = statisticRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(final StatisticData statisticData) {
        // No check on statisticData; null is passed straight to the repository.
        return this.statisticRepository.cacheEvent(statisticData);
    }
}
