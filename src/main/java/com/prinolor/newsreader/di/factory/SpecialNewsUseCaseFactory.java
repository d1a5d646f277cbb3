/*
 * Produces the UseCase that NewsUseCaseModule.specialNews returns for a GetSpecialNews drawn from
 * the provider. The factory stores the module and provider once and performs the lookup and the
 * module call together inside get.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetSpecialNews;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpecialNewsUseCaseFactory implements Factory<UseCase> {
    private final NewsUseCaseModule component;
    private final Provider<GetSpecialNews> provider;

    public SpecialNewsUseCaseFactory(NewsUseCaseModule component,
                                     Provider<GetSpecialNews> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UseCase get() {
        // No result is kept between calls, so repeated gets share an instance only when the
        // provider and module return the same one.
        return provideSpecialNewsUseCase(component, provider.get());
    }

    public static SpecialNewsUseCaseFactory create(NewsUseCaseModule component,
                                                   Provider<GetSpecialNews> provider) {
        return new SpecialNewsUseCaseFactory(component, provider);
    }

    /**
     * A null from specialNews makes checkNotNullFromProvides throw NullPointerException rather
     * than return it.
     */
    public static UseCase provideSpecialNewsUseCase(NewsUseCaseModule component,
                                                    GetSpecialNews specialNews) {
        // Static so generated code can call it without an instance. The result passes through
        // checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.specialNews(specialNews));
    }
}
