/*
 * Supplies the UseCase produced by NewsUseCaseModule.getColumnNews, feeding it a GetColumnNews
 * drawn from the injected provider on each get. The static create and provide methods let callers
 * build the factory, or the binding itself, without touching the constructor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetColumnNews;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColumnNewsUseCaseFactory implements Factory<UseCase> {
    private final NewsUseCaseModule component;
    private final Provider<GetColumnNews> provider;

    public ColumnNewsUseCaseFactory(NewsUseCaseModule component,
                                    Provider<GetColumnNews> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UseCase get() {
        // Nothing is cached here. Two get calls mean two provider lookups and two module calls,
        // and a provider failure is raised before the module is reached.
        return provideColumnNewsUseCase(component, provider.get());
    }

    public static ColumnNewsUseCaseFactory create(NewsUseCaseModule component,
                                                  Provider<GetColumnNews> provider) {
        return new ColumnNewsUseCaseFactory(component, provider);
    }

    public static UseCase provideColumnNewsUseCase(NewsUseCaseModule component,
                                                   GetColumnNews columnNewsUseCase) {
        // The module result passes through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.getColumnNews(columnNewsUseCase));
    }
}
