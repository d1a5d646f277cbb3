/*
 * Provides the "loadReplyMeComments" UseCase. get obtains a GetReplyMeComments from the provider
 * and passes it to CommentUseCaseModule.replyMeCommentsUseCase, which returns it unchanged as a
 * UseCase. State is limited to the two final references set in the constructor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetReplyMeComments;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReplyMeCommentsUseCaseFactory implements Factory<UseCase> {
    private final CommentUseCaseModule component;

    private final Provider<GetReplyMeComments> provider;

    public ReplyMeCommentsUseCaseFactory(final CommentUseCaseModule component, final Provider<GetReplyMeComments> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UseCase get() {
        // The lookup comes first, so a failure building GetReplyMeComments surfaces before the
        // module is called. No result is cached between calls.
        return provideReplyMeCommentsUseCase(component, provider.get());
    }

    public static ReplyMeCommentsUseCaseFactory create(final CommentUseCaseModule component, final Provider<GetReplyMeComments> provider) {
        return new ReplyMeCommentsUseCaseFactory(component, provider);
    }

    public static UseCase provideReplyMeCommentsUseCase(final CommentUseCaseModule component, final GetReplyMeComments useCase) {
        // The result passes through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.replyMeCommentsUseCase(useCase));
    }
}
