/*
 * Supplies the domain UploadRepository by handing a data.repository.UploadRepositoryImpl from the
 * provider to ApplicationModule.provideUploadRepository, then returns the module's result.
 * Construction stores the module and provider, and create only forwards to the constructor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.repository.UploadRepository;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadRepositoryFactory implements Factory<UploadRepository> {
    private final ApplicationModule component;

    private final Provider<com.prinolor.newsreader.data.repository.UploadRepositoryImpl> provider;

    public UploadRepositoryFactory(final ApplicationModule component, final Provider<com.prinolor.newsreader.data.repository.UploadRepositoryImpl> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UploadRepository get() {
        // The lookup and module call happen on every get with no caching here, and a failure in
        // the provider surfaces before the module is reached.
        return provideUploadRepository(component, provider.get());
    }

    public static UploadRepositoryFactory create(final ApplicationModule component, final Provider<com.prinolor.newsreader.data.repository.UploadRepositoryImpl> provider) {
        return new UploadRepositoryFactory(component, provider);
    }

    /**
     * If the module returns null, checkNotNullFromProvides throws NullPointerException.
     */
    public static UploadRepository provideUploadRepository(final ApplicationModule component, final com.prinolor.newsreader.data.repository.UploadRepositoryImpl repository) {
        // Static so the binding can be built without an instance. The result passes through
        // checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideUploadRepository(repository));
    }
}
