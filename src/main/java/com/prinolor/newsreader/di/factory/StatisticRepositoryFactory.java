/*
 * Supplies the domain StatisticRepository by passing a data.repository.StatisticRepositoryImpl
 * from the provider to ApplicationModule.provideStatisticRepository. This is a different
 * implementation type from the one ReaderRepositoryFactory feeds to
 * provideCachedStatisticRepository, and the two bindings return different interfaces.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.repository.StatisticRepository;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatisticRepositoryFactory implements Factory<StatisticRepository> {
    private final ApplicationModule component;

    private final Provider<com.prinolor.newsreader.data.repository.StatisticRepositoryImpl> provider;

    public StatisticRepositoryFactory(final ApplicationModule component, final Provider<com.prinolor.newsreader.data.repository.StatisticRepositoryImpl> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public StatisticRepository get() {
        // The provider is asked on every call and the module's answer is returned as is; the
        // factory itself caches nothing.
        return provideStatisticRepository(component, provider.get());
    }

    public static StatisticRepositoryFactory create(final ApplicationModule component, final Provider<com.prinolor.newsreader.data.repository.StatisticRepositoryImpl> provider) {
        return new StatisticRepositoryFactory(component, provider);
    }

    /**
     * If the module returns null, checkNotNullFromProvides throws NullPointerException.
     */
    public static StatisticRepository provideStatisticRepository(final ApplicationModule component, final com.prinolor.newsreader.data.repository.StatisticRepositoryImpl repository) {
        // The module result passes through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideStatisticRepository(repository));
    }
}
