/*
 * Provides the domain UserRepository by passing a data.repository.UserRepositoryImpl from the
 * provider through ApplicationModule.provideUserRepository.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.data.repository.UserRepositoryImpl;
import com.prinolor.newsreader.domain.repository.UserRepository;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepositoryFactory implements Factory<UserRepository> {
    private final ApplicationModule component;

    /**
     * Source of the implementation handed to the module on each get.
     */
    private final Provider<UserRepositoryImpl> provider;

    public UserRepositoryFactory(final ApplicationModule component, final Provider<UserRepositoryImpl> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UserRepository get() {
        // The provider is asked each time, so repeated gets share one repository only when the
        // provider or the module returns the same object.
        return provideUserRepository(component, provider.get());
    }

    public static UserRepositoryFactory create(final ApplicationModule component, final Provider<UserRepositoryImpl> provider) {
        return new UserRepositoryFactory(component, provider);
    }

    /**
     * A null module result becomes a NullPointerException from checkNotNullFromProvides.
     */
    public static UserRepository provideUserRepository(final ApplicationModule component, final UserRepositoryImpl repository) {
        // The result passes through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideUserRepository(repository));
    }
}
