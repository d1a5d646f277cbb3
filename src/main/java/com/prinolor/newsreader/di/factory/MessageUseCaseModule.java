/*
 * Binds four message interactors to UseCase, each under its own @Named string, and each method
 * returns its argument unchanged. Each binding is @ActivityScope, so within one component of that
 * scope a given name yields the same UseCase instance on every injection.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetLikeCommentMessages;
import com.prinolor.newsreader.domain.interactor.GetPushMessages;
import com.prinolor.newsreader.domain.interactor.GetReplyMessages;
import com.prinolor.newsreader.domain.interactor.GetSysMessages;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.internal.di.ActivityScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class MessageUseCaseModule {

    /**
     * Injection points must match these name strings exactly; a name that matches no binding is
     * reported by Dagger as a missing binding at build time.
     */
    @ActivityScope
    @Provides
    @Named("loadSysMessages")
    UseCase loadSysMessages(GetSysMessages useCase) {
        return useCase;
    }

    @ActivityScope
    @Provides
    @Named("loadPushMessages")
    UseCase loadPushMessages(GetPushMessages useCase) {
        return useCase;
    }

    @ActivityScope
    @Provides
    @Named("loadLikeCommentMessages")
    UseCase loadLikeCommentMessages(GetLikeCommentMessages useCase) {
        return useCase;
    }

    @ActivityScope
    @Provides
    @Named("loadReplyMessages")
    UseCase loadReplyMessages(GetReplyMessages useCase) {
        return useCase;
    }

}
