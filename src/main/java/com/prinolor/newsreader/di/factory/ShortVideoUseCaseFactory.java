/*
 * Wraps NewsUseCaseModule.getAllShortVideoNews as a Factory of UseCase. get obtains a
 * GetAllShortVideoNews from the provider and returns whatever the module makes of it. The class
 * holds just the module and the provider, both final, and create merely forwards to the
 * constructor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetAllShortVideoNews;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortVideoUseCaseFactory implements Factory<UseCase> {
    private final NewsUseCaseModule component;
    private final Provider<GetAllShortVideoNews> provider;

    public ShortVideoUseCaseFactory(NewsUseCaseModule component,
                                    Provider<GetAllShortVideoNews> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UseCase get() {
        // Every call repeats both steps, so this factory adds no caching. An exception from the
        // provider propagates before the module is touched.
        return provideShortVideoUseCase(component, provider.get());
    }

    public static ShortVideoUseCaseFactory create(NewsUseCaseModule component,
                                                  Provider<GetAllShortVideoNews> provider) {
        return new ShortVideoUseCaseFactory(component, provider);
    }

    public static UseCase provideShortVideoUseCase(NewsUseCaseModule component,
                                                   GetAllShortVideoNews shortVideoUseCase) {
        // Static so the binding can be built without a factory instance. The module result passes
        // through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.getAllShortVideoNews(shortVideoUseCase));
    }
}
