/*
 * Dagger Factory for the generic MessagesPresenter that holds one provider per constructor
 * argument and builds a new presenter on each get(). The type argument T is only carried through
 * to the presenter's type; nothing here depends on it. The providers are kept in constructor
 * order: push, sys, reply, like-comment, context.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessagesPresenterFactory<T> implements Factory<MessagesPresenter<T>> {

    private final Provider<UseCase> pushUseCaseProvider;

    private final Provider<UseCase> sysUseCaseProvider;

    private final Provider<UseCase> replyUseCaseProvider;

    private final Provider<UseCase> likeCommentUseCaseProvider;

    private final Provider<Context> contextProvider;

    /**
     * Stores the providers without resolving them.
     */
    public MessagesPresenterFactory(Provider<UseCase> pushUseCaseProvider,
                                    Provider<UseCase> sysUseCaseProvider,
                                    Provider<UseCase> replyUseCaseProvider,
                                    Provider<UseCase> likeCommentUseCaseProvider,
                                    Provider<Context> contextProvider) {
        this.pushUseCaseProvider = pushUseCaseProvider;
        this.sysUseCaseProvider = sysUseCaseProvider;
        this.replyUseCaseProvider = replyUseCaseProvider;
        this.likeCommentUseCaseProvider = likeCommentUseCaseProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Generic static factory; T is fixed by the caller's target type.
     */
    public static <T> MessagesPresenterFactory<T> create(Provider<UseCase> pushUseCaseProvider,
                                                         Provider<UseCase> sysUseCaseProvider,
                                                         Provider<UseCase> replyUseCaseProvider,
                                                         Provider<UseCase> likeCommentUseCaseProvider,
                                                         Provider<Context> contextProvider) {
        return new MessagesPresenterFactory<T>(pushUseCaseProvider, sysUseCaseProvider, replyUseCaseProvider, likeCommentUseCaseProvider, contextProvider);
    }

    /**
     * Arguments pass straight through in the presenter constructor's order; all four share the
     * UseCase type, so a swap would still compile.
     */
    public static <T> MessagesPresenter<T> newInstance(UseCase pushUseCase,
                                                       UseCase sysUseCase,
                                                       UseCase replyUseCase,
                                                       UseCase likeCommentUseCase,
                                                       Context context) {
        return new MessagesPresenter<T>(pushUseCase, sysUseCase, replyUseCase, likeCommentUseCase, context);
    }

    @Override
    public MessagesPresenter<T> get() {
        // Each get() queries every provider once, in the order the presenter expects.
        return newInstance(pushUseCaseProvider.get(),
                sysUseCaseProvider.get(),
                replyUseCaseProvider.get(),
                likeCommentUseCaseProvider.get(),
                contextProvider.get());
    }
}
