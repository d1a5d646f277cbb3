/*
 * Builds the UseCase returned by NewsUseCaseModule.getReporterDetail, feeding it a
 * GetReporterDetail taken from the provider on each get. The factory does not change after
 * construction: it stores only the module and the provider.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetReporterDetail;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReporterDetailUseCaseFactory implements Factory<UseCase> {
    /**
     * This module's getReporterDetail method does the actual mapping to UseCase.
     */
    private final NewsUseCaseModule component;

    private final Provider<GetReporterDetail> provider;

    public ReporterDetailUseCaseFactory(final NewsUseCaseModule component, final Provider<GetReporterDetail> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UseCase get() {
        // Because the provider is queried on each call, repeated gets may return different objects
        // unless the provider itself shares one.
        return provideReporterDetailUseCase(component, provider.get());
    }

    public static ReporterDetailUseCaseFactory create(final NewsUseCaseModule component, final Provider<GetReporterDetail> provider) {
        return new ReporterDetailUseCaseFactory(component, provider);
    }

    public static UseCase provideReporterDetailUseCase(final NewsUseCaseModule component, final GetReporterDetail detailUseCase) {
        // Static entry point. The module result passes through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.getReporterDetail(detailUseCase));
    }
}
