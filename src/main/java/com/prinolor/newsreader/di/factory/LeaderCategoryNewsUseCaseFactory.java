/*
 * Wraps NewsUseCaseModule.getLeaderCategoryNews as a Factory of UseCase. Each get fetches a
 * GetLeaderCategoryNews from the provider and lets the module turn it into the UseCase it returns.
 * Both references are final and set only by the constructor, which create simply calls.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetLeaderCategoryNews;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeaderCategoryNewsUseCaseFactory implements Factory<UseCase> {
    private final NewsUseCaseModule component;
    private final Provider<GetLeaderCategoryNews> provider;

    public LeaderCategoryNewsUseCaseFactory(NewsUseCaseModule component,
                                            Provider<GetLeaderCategoryNews> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UseCase get() {
        // Nothing is memoised, so each get repeats the provider lookup and the module call. A
        // provider exception propagates before the module is invoked.
        return provideLeaderCategoryNewsUseCase(component, provider.get());
    }

    public static LeaderCategoryNewsUseCaseFactory create(NewsUseCaseModule component,
                                                          Provider<GetLeaderCategoryNews> provider) {
        return new LeaderCategoryNewsUseCaseFactory(component, provider);
    }

    public static UseCase provideLeaderCategoryNewsUseCase(NewsUseCaseModule component,
                                                           GetLeaderCategoryNews columnNewsUseCase) {
        // Static so generated code can build the binding without an instance. The result passes
        // through checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.getLeaderCategoryNews(columnNewsUseCase));
    }
}
