/*
 * Use case with no input that calls StatisticRepository.flush and returns its Observable of String
 * unchanged. The executor pair goes to the UseCase base.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.StatisticRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class FlushStatisticData extends UseCase<String, Void> {
    private final StatisticRepository statisticRepository;


    @Inject
    public FlushStatisticData(StatisticRepository statisticRepository,
                              ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.statisticRepository = statisticRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(Void aVoid) {
        // The Void argument is never read, and null is the only value a caller can pass for it.
        return statisticRepository.flush();
    }
}
