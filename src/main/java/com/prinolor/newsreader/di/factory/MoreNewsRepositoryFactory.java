/*
 * Turns a MoreNewsRepositoryImpl into the MoreNewsRepository exposed by ApplicationModule. Each
 * get asks the provider for an implementation and passes it to the module's provide method,
 * caching nothing. The static proxy runs the same conversion for an implementation the caller
 * already holds.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.data.repository.MoreNewsRepositoryImpl;
import com.prinolor.newsreader.domain.repository.MoreNewsRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoreNewsRepositoryFactory implements Factory<MoreNewsRepository> {
    private final ApplicationModule repositoryModule;
    private final Provider<MoreNewsRepositoryImpl> moreNewsApiProvider;

    public MoreNewsRepositoryFactory(ApplicationModule repositoryModule, Provider<MoreNewsRepositoryImpl> moreNewsApiProvider) {
        this.repositoryModule = repositoryModule;
        this.moreNewsApiProvider = moreNewsApiProvider;
    }

    public static MoreNewsRepositoryFactory create(ApplicationModule repositoryModule, Provider<MoreNewsRepositoryImpl> moreNewsApiProvider) {
        return new MoreNewsRepositoryFactory(repositoryModule, moreNewsApiProvider);
    }

    public static MoreNewsRepository proxyProvideMoreNewsRepository(ApplicationModule instance, MoreNewsRepositoryImpl moreNewsApi) {
        // A null repository from the module becomes a NullPointerException here rather than
        // reaching the injected class.
        return Preconditions.checkNotNullFromProvides(instance.provideMoreNewsRepository(moreNewsApi));
    }

    @Override
    public MoreNewsRepository get() {
        // The provider is queried on every call, so any single-instance guarantee must come from
        // how that provider is built.
        return proxyProvideMoreNewsRepository(this.repositoryModule, moreNewsApiProvider.get());
    }
}
