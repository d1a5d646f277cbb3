/*
 * Supplies the UseCase built by ReadListUseCaseModule.setReadListItemUseCase from a
 * SetReadListItem drawn from the provider. The factory keeps only its module and provider, and
 * create is a static alias of the constructor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.SetReadListItem;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 收藏
 */
public final class SetReadListItemUseCaseFactory implements Factory<UseCase> {
    private final ReadListUseCaseModule component;

    private final Provider<SetReadListItem> provider;

    public SetReadListItemUseCaseFactory(final ReadListUseCaseModule component, final Provider<SetReadListItem> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UseCase get() {
        // The provider is asked on each call, so sharing across gets depends on the provider. The
        // module call follows only after the lookup succeeds.
        return provideSetReadListItemUseCase(component, provider.get());
    }

    public static SetReadListItemUseCaseFactory create(final ReadListUseCaseModule component, final Provider<SetReadListItem> provider) {
        return new SetReadListItemUseCaseFactory(component, provider);
    }

    public static UseCase provideSetReadListItemUseCase(final ReadListUseCaseModule component, final SetReadListItem setCollectionUseCase) {
        // Backs the "setReadListItem" binding. The result passes through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.setReadListItemUseCase(setCollectionUseCase));
    }
}
