/*
 * Binds GetSearchKeywords under the "getSearchKeywords" key as an unscoped UseCase, returning the
 * injected interactor itself.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetSearchKeywords;
import com.prinolor.newsreader.domain.interactor.UseCase;
import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class SearchKeywordsModule {

    @Named("getSearchKeywords")
    @Provides
    UseCase searchKeywordsUseCase(final GetSearchKeywords useCase) {
        return useCase;
    }
}
