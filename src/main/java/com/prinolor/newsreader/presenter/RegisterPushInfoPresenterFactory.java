/*
 * Dagger factory that builds a RegisterPushPresenter from one use case provider and one context
 * provider; get reads both each time and delegates to newInstance.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPushInfoPresenterFactory implements Factory<RegisterPushPresenter> {
    private final Provider<UseCase> useCaseProvider;
    private final Provider<Context> contextProvider;

    public RegisterPushInfoPresenterFactory(Provider<UseCase> useCaseProvider, Provider<Context> contextProvider) {
        this.useCaseProvider = useCaseProvider;
        this.contextProvider = contextProvider;
    }

    public static RegisterPushInfoPresenterFactory create(Provider<UseCase> useCaseProvider, Provider<Context> contextProvider) {
        return new RegisterPushInfoPresenterFactory(useCaseProvider, contextProvider);
    }

    public static RegisterPushPresenter newInstance(UseCase useCase, Context context) {
        return new RegisterPushPresenter(useCase, context);
    }

    @Override
    public RegisterPushPresenter get() {
        // The use case comes first and the context second, matching the presenter constructor.
        return newInstance(this.useCaseProvider.get(), this.contextProvider.get());
    }
}
