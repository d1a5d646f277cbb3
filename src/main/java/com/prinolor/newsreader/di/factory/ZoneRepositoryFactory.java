package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.repository.UserRepository2;
import com.prinolor.newsreader.data.store.UserRepository2Impl;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies UserRepository2 through AppModule.provideUserRepository2, backed by
 * UserRepository2Impl.
 */
public final class ZoneRepositoryFactory implements Factory<UserRepository2> {
    private final AppModule component;

    private final Provider<UserRepository2Impl> provider;

    public ZoneRepositoryFactory(final AppModule component, final Provider<UserRepository2Impl> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UserRepository2 get() {
        // The provider is queried on each call, so sharing depends on its scope.
        return provideZoneRepository(component, provider.get());
    }

    public static ZoneRepositoryFactory create(final AppModule component, final Provider<UserRepository2Impl> provider) {
        return new ZoneRepositoryFactory(component, provider);
    }

    public static UserRepository2 provideZoneRepository(final AppModule component, final UserRepository2Impl repository) {
        // The result passes through dagger.internal.Preconditions.f.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideUserRepository2(repository));
    }
}
