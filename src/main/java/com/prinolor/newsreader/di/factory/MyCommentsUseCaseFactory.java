/*
 * Turns a GetMyComments from the provider into the "loadMyComments" UseCase via
 * CommentUseCaseModule.myCommentsUseCase, which returns its argument unchanged. The static create
 * and provide methods offer the same construction and binding without needing an instance.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetMyComments;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyCommentsUseCaseFactory implements Factory<UseCase> {
    private final CommentUseCaseModule component;

    private final Provider<GetMyComments> provider;

    public MyCommentsUseCaseFactory(final CommentUseCaseModule component, final Provider<GetMyComments> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UseCase get() {
        // Every call performs a fresh provider lookup, so repeated results are shared only if the
        // provider shares them.
        return provideMyCommentsUseCase(component, provider.get());
    }

    public static MyCommentsUseCaseFactory create(final CommentUseCaseModule component, final Provider<GetMyComments> provider) {
        return new MyCommentsUseCaseFactory(component, provider);
    }

    public static UseCase provideMyCommentsUseCase(final CommentUseCaseModule component, final GetMyComments useCase) {
        // The result passes through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.myCommentsUseCase(useCase));
    }
}
