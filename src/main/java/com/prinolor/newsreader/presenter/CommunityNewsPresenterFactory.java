/*
 * Builds CommunityNewsPresenter instances for Dagger from four providers and asks each provider
 * for a value on every get call. create wraps the providers, and newInstance is the plain
 * constructor call that get delegates to. The argument order follows the presenter constructor:
 * topics, community news, topic news, then the context.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommunityNewsPresenterFactory implements Factory<CommunityNewsPresenter> {
    private final Provider<UseCase> loadTopicsProvider;
    private final Provider<UseCase> loadCommunityNewsProvider;
    private final Provider<UseCase> loadCommunityTopicNewsProvider;
    private final Provider<Context> contextProvider;

    public CommunityNewsPresenterFactory(Provider<UseCase> loadTopicsProvider, Provider<UseCase> loadCommunityNewsProvider, Provider<UseCase> loadCommunityTopicNewsProvider, Provider<Context> contextProvider) {
        this.loadTopicsProvider = loadTopicsProvider;
        this.loadCommunityNewsProvider = loadCommunityNewsProvider;
        this.loadCommunityTopicNewsProvider = loadCommunityTopicNewsProvider;
        this.contextProvider = contextProvider;
    }

    public static CommunityNewsPresenterFactory create(Provider<UseCase> loadTopicsProvider, Provider<UseCase> loadCommunityNewsProvider, Provider<UseCase> loadCommunityTopicNewsProvider, Provider<Context> contextProvider) {
        return new CommunityNewsPresenterFactory(loadTopicsProvider, loadCommunityNewsProvider, loadCommunityTopicNewsProvider, contextProvider);
    }

    public static CommunityNewsPresenter newInstance(UseCase loadTopics, UseCase loadCommunityNews, UseCase loadCommunityTopicNews, Context context) {
        return new CommunityNewsPresenter(loadTopics, loadCommunityNews, loadCommunityTopicNews, context);
    }

    @Override
    public CommunityNewsPresenter get() {
        // Each call fetches new values from all four providers, so how those providers are bound
        // decides whether presenters share use cases.
        return newInstance(this.loadTopicsProvider.get(), this.loadCommunityNewsProvider.get(), this.loadCommunityTopicNewsProvider.get(), this.contextProvider.get());
    }
}
