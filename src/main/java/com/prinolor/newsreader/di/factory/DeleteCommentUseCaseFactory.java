/*
 * Serves the "deleteComment" binding from CommentUseCaseModule. get obtains a DeleteComment from
 * the provider, passes it to the module's deleteCommentUseCase and returns the result as a
 * UseCase. Both fields are set once in the constructor and never change.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.DeleteComment;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteCommentUseCaseFactory implements Factory<UseCase> {
    private final CommentUseCaseModule component;

    private final Provider<DeleteComment> provider;

    public DeleteCommentUseCaseFactory(final CommentUseCaseModule component, final Provider<DeleteComment> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UseCase get() {
        // The provider is consulted anew on each call, so that provider decides whether repeated
        // gets return one instance or many.
        return provideDeleteCommentUseCase(component, provider.get());
    }

    public static DeleteCommentUseCaseFactory create(final CommentUseCaseModule component, final Provider<DeleteComment> provider) {
        return new DeleteCommentUseCaseFactory(component, provider);
    }

    public static UseCase provideDeleteCommentUseCase(final CommentUseCaseModule component, final DeleteComment deleteCommentUseCase) {
        // Static entry point usable without a factory instance. The result passes through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.deleteCommentUseCase(deleteCommentUseCase));
    }
}
