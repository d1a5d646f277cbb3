/*
 * Supplies StatisticRepository2 by passing a StatisticRepositoryImpl from the
 * com.prinolor.newsreader.repository package to
 * ApplicationModule.provideCachedStatisticRepository. That implementation class is distinct from
 * the data.repository one used by StatisticRepositoryFactory, so the two factories build from
 * different types.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.repository.StatisticRepository2;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderRepositoryFactory implements Factory<StatisticRepository2> {
    private final ApplicationModule component;

    private final Provider<com.prinolor.newsreader.repository.StatisticRepositoryImpl> provider;

    public ReaderRepositoryFactory(final ApplicationModule component, final Provider<com.prinolor.newsreader.repository.StatisticRepositoryImpl> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public StatisticRepository2 get() {
        // The provider is consulted on every call and whatever the module returns is passed on;
        // this factory caches nothing itself.
        return provideReaderRepository(component, provider.get());
    }

    public static ReaderRepositoryFactory create(final ApplicationModule component, final Provider<com.prinolor.newsreader.repository.StatisticRepositoryImpl> provider) {
        return new ReaderRepositoryFactory(component, provider);
    }

    public static StatisticRepository2 provideReaderRepository(final ApplicationModule component, final com.prinolor.newsreader.repository.StatisticRepositoryImpl repository) {
        // The module's result passes through checkNotNullFromProvides before it is returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideCachedStatisticRepository(repository));
    }
}
