/*
 * Supplies the domain UpdateRepository by passing a data.repository.UpdateRepositoryImpl from the
 * provider to ApplicationModule.provideUpdateRepository. The class holds only those two final
 * references and exposes create as a static shorthand for its constructor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.repository.UpdateRepository;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateRepositoryFactory implements Factory<UpdateRepository> {
    private final ApplicationModule component;

    /**
     * Yields the concrete implementation that the module adapts to the UpdateRepository interface.
     */
    private final Provider<com.prinolor.newsreader.data.repository.UpdateRepositoryImpl> provider;

    public UpdateRepositoryFactory(final ApplicationModule component, final Provider<com.prinolor.newsreader.data.repository.UpdateRepositoryImpl> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UpdateRepository get() {
        // Each get repeats the provider lookup and the module call. Since this factory caches
        // nothing, any single shared repository must come from the provider or the module.
        return provideUpdateRepository(component, provider.get());
    }

    public static UpdateRepositoryFactory create(final ApplicationModule component, final Provider<com.prinolor.newsreader.data.repository.UpdateRepositoryImpl> provider) {
        return new UpdateRepositoryFactory(component, provider);
    }

    public static UpdateRepository provideUpdateRepository(final ApplicationModule component, final com.prinolor.newsreader.data.repository.UpdateRepositoryImpl repository) {
        // Static so the binding can be built without a factory instance. The result passes through
        // checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.provideUpdateRepository(repository));
    }
}
