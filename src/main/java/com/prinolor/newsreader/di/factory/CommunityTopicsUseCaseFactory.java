/*
 * Produces a UseCase by handing a GetCommunityTopics to CommunityNewsUseCaseModule.loadTopics.
 * Each get requests a new interactor from the provider and returns whatever the module makes of
 * it, with no caching here. The static proxy lets a caller run that step directly with a module
 * and interactor it already has.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetCommunityTopics;
import com.prinolor.newsreader.domain.interactor.UseCase;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunityTopicsUseCaseFactory implements Factory<UseCase> {
    private final CommunityNewsUseCaseModule communityModule;
    private final Provider<GetCommunityTopics> getCommunityTopicsProvider;

    public CommunityTopicsUseCaseFactory(CommunityNewsUseCaseModule communityModule, Provider<GetCommunityTopics> getCommunityTopicsProvider) {
        this.communityModule = communityModule;
        this.getCommunityTopicsProvider = getCommunityTopicsProvider;
    }

    public static CommunityTopicsUseCaseFactory create(CommunityNewsUseCaseModule communityModule, Provider<GetCommunityTopics> getCommunityTopicsProvider) {
        return new CommunityTopicsUseCaseFactory(communityModule, getCommunityTopicsProvider);
    }

    public static UseCase proxyProvideCommunityTopicsUseCase(CommunityNewsUseCaseModule instance, GetCommunityTopics getCommunityTopics) {
        // A null result from loadTopics is turned into a NullPointerException instead of being
        // returned.
        return Preconditions.checkNotNullFromProvides(instance.loadTopics(getCommunityTopics));
    }

    @Override
    public UseCase get() {
        // The provider is read before the module is called, so a failing provider stops the call
        // before loadTopics runs.
        return proxyProvideCommunityTopicsUseCase(communityModule, getCommunityTopicsProvider.get());
    }
}
