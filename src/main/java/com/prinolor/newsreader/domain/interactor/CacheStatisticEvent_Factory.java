/*
 * Dagger factory producing CacheStatisticEvent instances. The constructor stores three providers;
 * create is the static entry that does the same; get draws a StatisticRepository, ThreadExecutor
 * and PostExecutionThread from them and delegates to newInstance, which invokes the use case's
 * constructor. No instance is cached, so every get returns a freshly constructed use case.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.StatisticRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheStatisticEvent_Factory implements Factory<CacheStatisticEvent> {
    private final Provider<StatisticRepository> statisticRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public CacheStatisticEvent_Factory(Provider<StatisticRepository> statisticRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.statisticRepositoryProvider = statisticRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static CacheStatisticEvent_Factory create(Provider<StatisticRepository> statisticRepositoryProvider,
            Provider<ThreadExecutor> threadExecutorProvider,
            Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new CacheStatisticEvent_Factory(statisticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Builds directly from plain dependencies; parameter order mirrors the constructor, so
     * reordering one requires reordering the other.
     */
    public static CacheStatisticEvent newInstance(StatisticRepository statisticRepository, ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread) {
        return new CacheStatisticEvent(statisticRepository, threadExecutor, postExecutionThread);
    }

    @Override
    public CacheStatisticEvent get() {
        // Provider get calls run in argument order on each invocation, and any provider failure
        // propagates out of this method.
        return newInstance(statisticRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

}
