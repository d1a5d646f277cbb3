/*
 * Turns a LoadDailyNewsDetail into the UseCase that DailyNewsModule binds as loadDailyNewsDetail.
 * Each get takes a new interactor from the provider and calls the module method; nothing is cached
 * here, so the activity scope only takes effect if a component wraps this factory in a caching
 * provider.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.LoadDailyNewsDetail;
import com.prinolor.newsreader.domain.interactor.UseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DailyNewsUseCaseFactory implements Factory<UseCase> {
    private final DailyNewsModule dailyNewsModule;
    private final Provider<LoadDailyNewsDetail> loadDailyNewsDetailProvider;

    public DailyNewsUseCaseFactory(DailyNewsModule dailyNewsModule, Provider<LoadDailyNewsDetail> loadDailyNewsDetailProvider) {
        this.dailyNewsModule = dailyNewsModule;
        this.loadDailyNewsDetailProvider = loadDailyNewsDetailProvider;
    }

    public static DailyNewsUseCaseFactory create(DailyNewsModule dailyNewsModule, Provider<LoadDailyNewsDetail> loadDailyNewsDetailProvider) {
        return new DailyNewsUseCaseFactory(dailyNewsModule, loadDailyNewsDetailProvider);
    }

    public static UseCase proxyProvideLoadDailyNewsDetail(DailyNewsModule instance, LoadDailyNewsDetail loadDailyNewsDetail) {
        // Since the module returns its argument, a null interactor reaches this check and throws a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.provideLoadDailyNewsDetail(loadDailyNewsDetail));
    }

    @Override
    public UseCase get() {
        // Two calls fetch two interactors from the provider unless that provider caches.
        return proxyProvideLoadDailyNewsDetail(dailyNewsModule, loadDailyNewsDetailProvider.get());
    }
}
