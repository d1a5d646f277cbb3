/*
 * Produces the UseCase that NewsModule binds as checkNewsUpdated. Each get takes a fresh
 * CheckNewsContentUpdate from the provider and passes it through the module's provide method,
 * caching nothing. The static proxy runs the same step for an interactor the caller already holds.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.CheckNewsContentUpdate;
import com.prinolor.newsreader.domain.interactor.UseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckNewsContentUpdateUseCaseFactory implements Factory<UseCase> {
    private final NewsModule newsModule;
    private final Provider<CheckNewsContentUpdate> checkNewsContentUpdateProvider;

    public CheckNewsContentUpdateUseCaseFactory(NewsModule newsModule, Provider<CheckNewsContentUpdate> checkNewsContentUpdateProvider) {
        this.newsModule = newsModule;
        this.checkNewsContentUpdateProvider = checkNewsContentUpdateProvider;
    }

    public static CheckNewsContentUpdateUseCaseFactory create(NewsModule newsModule, Provider<CheckNewsContentUpdate> checkNewsContentUpdateProvider) {
        return new CheckNewsContentUpdateUseCaseFactory(newsModule, checkNewsContentUpdateProvider);
    }

    /**
     * Throws a NullPointerException if the module returns null; with NewsModule returning its
     * argument, that happens only when the interactor passed in is null.
     */
    public static UseCase proxyProvideCheckNewsContentUpdate(NewsModule instance, CheckNewsContentUpdate checkNewsContentUpdate) {
        return Preconditions.checkNotNullFromProvides(instance.provideCheckNewsContentUpdated(checkNewsContentUpdate));
    }

    @Override
    public UseCase get() {
        // Each get asks the provider again, so whether instances repeat depends on how that
        // provider is scoped.
        return proxyProvideCheckNewsContentUpdate(newsModule, checkNewsContentUpdateProvider.get());
    }
}
