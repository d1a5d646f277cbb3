/*
 * Dagger factory for UserRepositoryImpl. Each get() draws a Context, a LocalDataStore and a
 * ThreadExecutor from its providers and builds a repository through newInstance. Because the
 * static fields of UserRepositoryImpl are shared, every instance built here reads and writes the
 * same user state. create() wraps the providers in a new factory.
 */
package com.prinolor.newsreader.repository;

import android.content.Context;

import com.prinolor.newsreader.localdb.LocalDataStore;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<UserRepositoryImpl> {
    private final Provider<Context> contextProvider;

    private final Provider<LocalDataStore> dataSourceProvider;

    private final Provider<ThreadExecutor> executorProvider;

    public UserRepositoryFactory(Provider<Context> contextProvider,
                                 Provider<LocalDataStore> dataSourceProvider,
                                 Provider<ThreadExecutor> executorProvider) {
        this.contextProvider = contextProvider;
        this.dataSourceProvider = dataSourceProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public UserRepositoryImpl get() {
        return newInstance(contextProvider.get(), dataSourceProvider.get(), executorProvider.get());
    }

    public static UserRepositoryFactory create(Provider<Context> contextProvider,
                                               Provider<LocalDataStore> dataSourceProvider,
                                               Provider<ThreadExecutor> executorProvider) {
        return new UserRepositoryFactory(contextProvider, dataSourceProvider, executorProvider);
    }

    /**
     * Direct construction path; a null Context, store or executor still fails with
     * IllegalArgumentException from the constructor.
     */
    public static UserRepositoryImpl newInstance(Context context, LocalDataStore dataSource,
                                                 ThreadExecutor executor) {
        return new UserRepositoryImpl(context, dataSource, executor);
    }
}
