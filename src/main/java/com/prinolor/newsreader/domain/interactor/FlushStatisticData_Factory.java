/*
 * Dagger factory that creates FlushStatisticData. It holds providers for StatisticRepository,
 * ThreadExecutor and PostExecutionThread, set through either the public constructor or create.
 * Each get call resolves all three and passes them to newInstance, which calls the
 * FlushStatisticData constructor, so the factory itself keeps no instance between calls.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.StatisticRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlushStatisticData_Factory implements Factory<FlushStatisticData> {
    private final Provider<StatisticRepository> statisticRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public FlushStatisticData_Factory(Provider<StatisticRepository> statisticRepositoryProvider,
                                     Provider<ThreadExecutor> threadExecutorProvider,
                                     Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.statisticRepositoryProvider = statisticRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static FlushStatisticData_Factory create(Provider<StatisticRepository> statisticRepositoryProvider,
                                                   Provider<ThreadExecutor> threadExecutorProvider,
                                                   Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new FlushStatisticData_Factory(statisticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Direct construction without providers; the three parameter types differ, so a mismatch in
     * order with the constructor would fail to compile rather than pass the wrong objects.
     */
    public static FlushStatisticData newInstance(StatisticRepository statisticRepository, ThreadExecutor threadExecutor,
                                                PostExecutionThread postExecutionThread) {
        return new FlushStatisticData(statisticRepository, threadExecutor, postExecutionThread);
    }

    @Override
    public FlushStatisticData get() {
        // Each provider is asked exactly once per get call, in repository, executor,
        // post-execution order.
        return newInstance(statisticRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

}
