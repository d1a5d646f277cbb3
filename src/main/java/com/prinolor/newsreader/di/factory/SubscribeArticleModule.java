package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.SubscribeArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;

import javax.inject.Named;

import f.h_2;
import f.i_2;

/**
 * Binds SubscribeArticle as a UseCase. Injection sites must ask for exactly subscribeArticle, and
 * the binding has no scope annotation.
 */
@h_2
public class SubscribeArticleModule {
    @Named("subscribeArticle")
    @i_2
    UseCase provideSubscribeArticle(SubscribeArticle subscribeArticle) {
        return subscribeArticle;
    }
}
