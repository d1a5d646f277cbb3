/*
 * Supplies UserRepository2 by passing a com.prinolor.newsreader.repository.UserRepositoryImpl from
 * the provider to ApplicationModule.provideCachedUserRepository. That implementation is a
 * different class from the data.repository.UserRepositoryImpl used by UserRepositoryFactory, even
 * though the two share a simple name.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.repository.UserRepository2;
import com.prinolor.newsreader.repository.UserRepositoryImpl;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies UserRepository2 through AppModule.provideUserRepository2, backed by
 * UserRepositoryImpl.
 */
public final class ZoneRepositoryFactory implements Factory<UserRepository2> {
    private final ApplicationModule component;

    private final Provider<UserRepositoryImpl> provider;

    public ZoneRepositoryFactory(final ApplicationModule component, final Provider<UserRepositoryImpl> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UserRepository2 get() {
        // Every call performs a new provider lookup followed by the module call; this factory
        // caches nothing itself.
        return provideZoneRepository(component, provider.get());
    }

    public static ZoneRepositoryFactory create(final ApplicationModule component, final Provider<UserRepositoryImpl> provider) {
        return new ZoneRepositoryFactory(component, provider);
    }

    /**
     * A null from provideCachedUserRepository causes checkNotNullFromProvides to throw
     * NullPointerException.
     */
    public static UserRepository2 provideZoneRepository(final ApplicationModule component, final UserRepositoryImpl repository) {
        // The result passes through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideCachedUserRepository(repository));
    }
}
