/*
 * Dagger factory for StatisticRepositoryImpl. Each get() asks its three providers for a Context, a
 * LocalDataStore and a ThreadExecutor and passes them to newInstance, so every call yields a new
 * repository with its own empty buffer of pending records. create() wraps the providers in a new
 * factory.
 */
package com.prinolor.newsreader.repository;

import android.content.Context;

import com.prinolor.newsreader.localdb.LocalDataStore;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatisticRepositoryFactory implements Factory<StatisticRepositoryImpl> {
    private final Provider<Context> contextProvider;

    private final Provider<LocalDataStore> dataSourceProvider;

    private final Provider<ThreadExecutor> executorProvider;

    public StatisticRepositoryFactory(Provider<Context> contextProvider,
                                      Provider<LocalDataStore> dataSourceProvider,
                                      Provider<ThreadExecutor> executorProvider) {
        this.contextProvider = contextProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public StatisticRepositoryImpl get() {
        return newInstance(contextProvider.get(), dataSourceProvider.get(), executorProvider.get());
    }

    public static StatisticRepositoryFactory create(Provider<Context> contextProvider,
                                                    Provider<LocalDataStore> dataSourceProvider,
                                                    Provider<ThreadExecutor> executorProvider) {
        return new StatisticRepositoryFactory(contextProvider, dataSourceProvider, executorProvider);
    }

    /**
     * Builds the repository directly. A null Context, store or executor fails with
     * IllegalArgumentException from the constructor, so this path has the same preconditions as
     * get().
     */
    public static StatisticRepositoryImpl newInstance(Context context, LocalDataStore dataSource,
                                                      ThreadExecutor executor) {
        return new StatisticRepositoryImpl(context, dataSource, executor);
    }
}
