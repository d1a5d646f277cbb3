/*
 * Dagger Factory that builds a SplashPresenter from one use case provider and one context
 * provider, creating a fresh presenter from the providers' current values on every get().
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashPresenterFactory implements Factory<SplashPresenter> {

    private final Provider<UseCase> useCaseProvider;

    private final Provider<Context> contextProvider;

    public SplashPresenterFactory(Provider<UseCase> useCaseProvider,
                                  Provider<Context> contextProvider) {
        this.useCaseProvider = useCaseProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Static creation path equivalent to the constructor.
     */
    public static SplashPresenterFactory create(Provider<UseCase> loadSplashProvider,
                                                Provider<Context> contextProvider) {
        return new SplashPresenterFactory(loadSplashProvider, contextProvider);
    }

    public static SplashPresenter newInstance(UseCase loadSplashUseCase, Context context) {
        return new SplashPresenter(loadSplashUseCase, context);
    }

    @Override
    public SplashPresenter get() {
        // Delegates to newInstance with one value pulled from each provider.
        return newInstance(useCaseProvider.get(), contextProvider.get());
    }
}
