/*
 * Produces the "sendLikeVideo" UseCase of ReadListUseCaseModule. get takes a SendLikeArticle from
 * the provider and routes it through sendLikeArticleUseCase, which returns its argument unchanged.
 * The fields are final and set only in the constructor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.SendLikeArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendLikeArticleUseCaseFactory2 implements Factory<UseCase> {
    private final ReadListUseCaseModule component;

    private final Provider<SendLikeArticle> provider;

    public SendLikeArticleUseCaseFactory2(final ReadListUseCaseModule component, final Provider<SendLikeArticle> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UseCase get() {
        // Nothing is cached here; each get performs a new provider lookup.
        return provideSendLikeArticleUseCase(component, provider.get());
    }

    public static SendLikeArticleUseCaseFactory2 create(final ReadListUseCaseModule component, final Provider<SendLikeArticle> provider) {
        return new SendLikeArticleUseCaseFactory2(component, provider);
    }

    /**
     * A null result makes checkNotNullFromProvides throw NullPointerException.
     */
    public static UseCase provideSendLikeArticleUseCase(final ReadListUseCaseModule component, final SendLikeArticle useCase) {
        // The result passes through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.sendLikeArticleUseCase(useCase));
    }
}
