/*
 * Dagger Factory that builds a HomePresenter from a use case provider and a context provider,
 * creating a new presenter on every get().
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenterFactory implements Factory<HomePresenter> {
    private final Provider<UseCase> useCaseProvider;

    private final Provider<Context> contextProvider;

    public HomePresenterFactory(Provider<UseCase> useCaseProvider, Provider<Context> contextProvider) {
        this.useCaseProvider = useCaseProvider;
        this.contextProvider = contextProvider;
    }

    public static HomePresenterFactory create(Provider<UseCase> newsUseCaseProvider, Provider<Context> contextProvider) {
        return new HomePresenterFactory(newsUseCaseProvider, contextProvider);
    }

    /**
     * Direct construction path that get() uses; the use case goes into the constructor's
     * loadHomeConfig parameter.
     */
    public static HomePresenter newInstance(UseCase UseCase, Context context) {
        return new HomePresenter(UseCase, context);
    }

    @Override
    public HomePresenter get() {
        return newInstance(useCaseProvider.get(), contextProvider.get());
    }
}
