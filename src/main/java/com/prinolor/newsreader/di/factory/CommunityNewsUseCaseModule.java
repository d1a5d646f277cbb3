/*
 * Exposes three community-news interactors as UseCase bindings told apart by @Named qualifiers,
 * and each method returns the injected interactor unchanged. No scope annotation is applied, so
 * unlike the account bindings these are not cached at this level and may yield a new object per
 * request.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetCommunityNews;
import com.prinolor.newsreader.domain.interactor.GetCommunityTopicNews;
import com.prinolor.newsreader.domain.interactor.GetCommunityTopics;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class CommunityNewsUseCaseModule {

    @Provides
    @Named("loadCommunityNews")
    UseCase loadCommunityNews(GetCommunityNews getCommunityNews) {
        return getCommunityNews;
    }

    @Provides
    @Named("loadTopics")
    UseCase loadTopics(GetCommunityTopics getCommunityTopics) {
        return getCommunityTopics;
    }

    @Provides
    @Named("loadCommunityTopicNews")
    UseCase loadCommunityTopicNews(GetCommunityTopicNews getCommunityTopicNews) {
        return getCommunityTopicNews;
    }

}
