/*
 * Backs the "getSearchKeywords" binding of SearchKeywordsModule. get pulls a GetSearchKeywords
 * from the provider and passes it to searchKeywordsUseCase, which returns the same object typed as
 * UseCase. The factory keeps no state beyond the module and provider references.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetSearchKeywords;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchKeywordsUseCaseFactory implements Factory<UseCase> {
    private final SearchKeywordsModule component;

    private final Provider<GetSearchKeywords> provider;

    public SearchKeywordsUseCaseFactory(final SearchKeywordsModule component, final Provider<GetSearchKeywords> provider) {
        this.component = component;
        this.provider = provider;
    }

    @Override
    public UseCase get() {
        // Each call repeats the lookup and the module call, so no result is remembered between
        // gets. Provider failures surface before the module runs.
        return provideSearchKeywordsUseCase(component, provider.get());
    }

    public static SearchKeywordsUseCaseFactory create(final SearchKeywordsModule component, final Provider<GetSearchKeywords> provider) {
        return new SearchKeywordsUseCaseFactory(component, provider);
    }

    public static UseCase provideSearchKeywordsUseCase(final SearchKeywordsModule component, final GetSearchKeywords searchKeywordsUseCase) {
        // Static so the binding can be built without a factory instance. The result passes through
        // checkNotNullFromProvides.
        return dagger.internal.Preconditions.checkNotNullFromProvides(component.searchKeywordsUseCase(searchKeywordsUseCase));
    }
}
