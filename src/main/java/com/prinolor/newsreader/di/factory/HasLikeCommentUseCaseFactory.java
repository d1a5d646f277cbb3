/*
 * Produces the "hasLikeComment" UseCase by passing a HasLikeComment from the provider through
 * CommentUseCaseModule.hasLikeCommentUseCase. The factory holds only the module and the provider,
 * and create is a static shorthand for its constructor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.HasLikeComment;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasLikeCommentUseCaseFactory implements Factory<UseCase> {
    private final CommentUseCaseModule component;

    private final Provider<HasLikeComment> provider;

    public HasLikeCommentUseCaseFactory(final CommentUseCaseModule component, final Provider<HasLikeComment> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UseCase get() {
        // The dependency lookup happens before the module call and is repeated on every get.
        return provideHasLikeCommentUseCase(component, provider.get());
    }

    public static HasLikeCommentUseCaseFactory create(final CommentUseCaseModule component, final Provider<HasLikeComment> provider) {
        return new HasLikeCommentUseCaseFactory(component, provider);
    }

    /**
     * If the module method returns null, checkNotNullFromProvides throws NullPointerException, so
     * get never hands back null.
     */
    public static UseCase provideHasLikeCommentUseCase(final CommentUseCaseModule component, final HasLikeComment useCase) {
        // The result passes through checkNotNullFromProvides before it is returned.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.hasLikeCommentUseCase(useCase));
    }
}
