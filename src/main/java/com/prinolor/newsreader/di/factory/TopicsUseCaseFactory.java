/*
 * Produces the UseCase returned by NewsUseCaseModule.topics for a GetTopics obtained from the
 * provider, exposing it through Dagger's Factory interface.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetTopics;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicsUseCaseFactory implements Factory<UseCase> {
    private final NewsUseCaseModule component;

    private final Provider<GetTopics> provider;

    public TopicsUseCaseFactory(final NewsUseCaseModule component, final Provider<GetTopics> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UseCase get() {
        // The lookup runs on every call and precedes the module call, so provider failures surface
        // first and nothing is cached.
        return provideTopicsUseCase(component, provider.get());
    }

    public static TopicsUseCaseFactory create(final NewsUseCaseModule component, final Provider<GetTopics> provider) {
        return new TopicsUseCaseFactory(component, provider);
    }

    /**
     * A null from topics is turned into a NullPointerException by checkNotNullFromProvides.
     */
    public static UseCase provideTopicsUseCase(final NewsUseCaseModule component, final GetTopics topics) {
        // The result passes through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.topics(topics));
    }
}
