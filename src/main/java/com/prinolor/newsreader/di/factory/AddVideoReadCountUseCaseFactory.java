/*
 * Adapts ReadListUseCaseModule's addVideoReadCountUseCase binding to Dagger's Factory contract.
 * get pulls an AddVideoReadCount from the provider, hands it to the module and returns the result
 * as a UseCase. The factory holds only its two final references and caches nothing.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.AddVideoReadCount;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 视频阅读次数
 */
public final class AddVideoReadCountUseCaseFactory implements Factory<UseCase> {
    private final ReadListUseCaseModule component;

    private final Provider<AddVideoReadCount> provider;

    public AddVideoReadCountUseCaseFactory(final ReadListUseCaseModule component, final Provider<AddVideoReadCount> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UseCase get() {
        // The provider is asked on every call, so what each get yields is whatever the provider
        // supplies at that moment. Any sharing of instances across calls depends on that provider,
        // not on this factory.
        return provideAddVideoReadCountUseCase(component, provider.get());
    }

    public static AddVideoReadCountUseCaseFactory create(final ReadListUseCaseModule component, final Provider<AddVideoReadCount> provider) {
        return new AddVideoReadCountUseCaseFactory(component, provider);
    }

    public static UseCase provideAddVideoReadCountUseCase(final ReadListUseCaseModule component, final AddVideoReadCount setCollectionUseCase) {
        // Backs the "addVideoReadCount" binding. The result passes through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.addVideoReadCountUseCase(setCollectionUseCase));
    }
}
