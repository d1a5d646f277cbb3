/*
 * Binds six news interactors to the UseCase type, each under a @Named string that injection points
 * must match exactly. Every method returns its argument unchanged and is @ActivityScope, so within
 * one component of that scope each name gives back a single shared UseCase instance.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetAllShortVideoNews;
import com.prinolor.newsreader.domain.interactor.GetColumnNews;
import com.prinolor.newsreader.domain.interactor.GetLeaderCategoryNews;
import com.prinolor.newsreader.domain.interactor.GetReporterDetail;
import com.prinolor.newsreader.domain.interactor.GetSpecialNews;
import com.prinolor.newsreader.domain.interactor.GetTopics;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.internal.di.ActivityScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class NewsUseCaseModule {

    /**
     * All six methods share the return type UseCase, so the qualifier is the only thing telling
     * Dagger which interactor is meant; two methods with the same name string would clash.
     */
    @ActivityScope
    @Provides
    @Named("topics")
    UseCase topics(GetTopics useCase) {
        return useCase;
    }

    @ActivityScope
    @Provides
    @Named("specialNews")
    UseCase specialNews(GetSpecialNews useCase) {
        return useCase;
    }

    @ActivityScope
    @Provides
    @Named("getAllShortVideoNews")
    UseCase getAllShortVideoNews(GetAllShortVideoNews useCase) {
        return useCase;
    }

    @ActivityScope
    @Provides
    @Named("getReporterDetail")
    UseCase getReporterDetail(GetReporterDetail useCase) {
        return useCase;
    }

    @ActivityScope
    @Provides
    @Named("getLeaderCategoryNews")
    UseCase getLeaderCategoryNews(GetLeaderCategoryNews useCase) {
        return useCase;
    }

    @ActivityScope
    @Provides
    @Named("getColumnNews")
    UseCase getColumnNews(GetColumnNews useCase) {
        return useCase;
    }

}
