/*
 * Binds SubscribeArticle as the UseCase named subscribeArticle; unscoped, so each injection gets a
 * new interactor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.SubscribeArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;

import javax.inject.Named;

import dagger.Module;
import dagger.Provides;

@Module
public class SubscribeArticleModule {
    @Named("subscribeArticle")
    @Provides
    UseCase provideSubscribeArticle(SubscribeArticle subscribeArticle) {
        return subscribeArticle;
    }
}
