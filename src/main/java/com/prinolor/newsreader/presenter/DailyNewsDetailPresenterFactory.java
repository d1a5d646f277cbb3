/*
 * Dagger factory that builds a DailyNewsDetailPresenter from a use case provider and a context
 * provider, reading both on each get call; newInstance is the direct constructor call that get
 * uses.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DailyNewsDetailPresenterFactory implements Factory<DailyNewsDetailPresenter> {
    private final Provider<UseCase> useCaseProvider;
    private final Provider<Context> contextProvider;

    public DailyNewsDetailPresenterFactory(Provider<UseCase> useCaseProvider, Provider<Context> contextProvider) {
        this.useCaseProvider = useCaseProvider;
        this.contextProvider = contextProvider;
    }

    public static DailyNewsDetailPresenterFactory create(Provider<UseCase> useCaseProvider, Provider<Context> contextProvider) {
        return new DailyNewsDetailPresenterFactory(useCaseProvider, contextProvider);
    }

    public static DailyNewsDetailPresenter newInstance(UseCase useCase, Context context) {
        return new DailyNewsDetailPresenter(useCase, context);
    }

    @Override
    public DailyNewsDetailPresenter get() {
        // The use case comes first and the context second, matching the presenter constructor.
        return newInstance(this.useCaseProvider.get(), this.contextProvider.get());
    }
}
