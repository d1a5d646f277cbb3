/*
 * Use case that sends statistic data through StatisticRepository.postStatisticData with no input.
 * It returns that string observable, and the executor and post-execution thread are passed to
 * UseCase.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.StatisticRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class PostStatisticData extends UseCase<String, Void> {

    private final StatisticRepository statisticRepository;

    @Inject
    public PostStatisticData(StatisticRepository statisticRepository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.statisticRepository = statisticRepository;
    }

    @Override
    public Observable<String> buildUseCaseObservable(Void aVoid) {
        return this.statisticRepository.postStatisticData();
    }

}
