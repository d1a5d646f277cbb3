/*
 * Backs the "loadComments" binding. get asks the provider for a LoadComments and passes it through
 * CommentUseCaseModule.loadCommentsUseCase, which hands the same object back as a UseCase.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.LoadComments;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadCommentsUseCaseFactory implements Factory<UseCase> {
    private final CommentUseCaseModule component;

    private final Provider<LoadComments> provider;

    public LoadCommentsUseCaseFactory(final CommentUseCaseModule component, final Provider<LoadComments> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UseCase get() {
        // Each call repeats the lookup, so this factory adds no caching of its own.
        return provideLoadCommentsUseCase(component, provider.get());
    }

    public static LoadCommentsUseCaseFactory create(final CommentUseCaseModule component, final Provider<LoadComments> provider) {
        return new LoadCommentsUseCaseFactory(component, provider);
    }

    /**
     * If the module method returns null, checkNotNullFromProvides throws NullPointerException
     * instead of returning it.
     */
    public static UseCase provideLoadCommentsUseCase(final CommentUseCaseModule component, final LoadComments loadCommentsUseCase) {
        // The result passes through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.loadCommentsUseCase(loadCommentsUseCase));
    }
}
