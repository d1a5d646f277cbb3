/*
 * Binds four collection interactors to the UseCase type, each under its own @Named qualifier. Each
 * method returns its argument unchanged, so one UseCase type can stand for several interactors.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.CollectArticle;
import com.prinolor.newsreader.domain.interactor.LoadCommunityNewsCollection;
import com.prinolor.newsreader.domain.interactor.LoadNewsCollects;
import com.prinolor.newsreader.domain.interactor.UnCollectArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * None of these methods carries a scope annotation, so any reuse of instances comes from the bound
 * classes themselves.
 */
@Module
public class CollectionUseCaseModule {

    @Provides
    @Named("LoadCommunityNewsCollection")
    UseCase loadCommunityNewsCollection(LoadCommunityNewsCollection useCase) {
        return useCase;
    }

    @Provides
    @Named("collectArticle")
    UseCase collectArticle(CollectArticle useCase) {
        return useCase;
    }

    @Provides
    @Named("loadNewsCollects")
    UseCase loadNewsCollects(LoadNewsCollects userCase) {
        return userCase;
    }

    @Provides
    @Named("unCollectArticle")
    UseCase unCollectArticle(UnCollectArticle useCase) {
        return useCase;
    }

}
