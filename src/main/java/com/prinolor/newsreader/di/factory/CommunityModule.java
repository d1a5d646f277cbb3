/*
 * Binds PostCommunityNews and PostReportContent as UseCase under the names postCommunityNews and
 * report. Both carry @ActivityScope, so a component with that scope keeps one instance of each for
 * its lifetime.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.PostCommunityNews;
import com.prinolor.newsreader.domain.interactor.PostReportContent;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.internal.di.ActivityScope;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class CommunityModule {

    @ActivityScope
    @Provides
    @Named("postCommunityNews")
    UseCase provideCommunityNews(PostCommunityNews getCommentDetail) {
        return getCommentDetail;
    }

    @ActivityScope
    @Provides
    @Named("report")
    UseCase provideReport(PostReportContent postReportContent) {
        return postReportContent;
    }
}
