/*
 * Dagger factory for PostCommunityNewsPresenter. It keeps providers for the post, upload and
 * report use cases and for the context, in the presenter constructor's order. get reads every
 * provider each time and hands the values to newInstance, which calls the constructor directly.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostCommunityNewsPresenterFactory implements Factory<PostCommunityNewsPresenter> {
    private final Provider<UseCase> postCommunityNewsProvider;
    private final Provider<UseCase> uploadFileProvider;
    private final Provider<UseCase> reportProvider;
    private final Provider<Context> contextProvider;

    public PostCommunityNewsPresenterFactory(Provider<UseCase> postCommunityNewsProvider, Provider<UseCase> uploadFileProvider, Provider<UseCase> reportProvider, Provider<Context> contextProvider) {
        this.postCommunityNewsProvider = postCommunityNewsProvider;
        this.uploadFileProvider = uploadFileProvider;
        this.reportProvider = reportProvider;
        this.contextProvider = contextProvider;
    }

    public static PostCommunityNewsPresenterFactory create(Provider<UseCase> postCommunityNewsProvider, Provider<UseCase> uploadFileProvider, Provider<UseCase> reportProvider, Provider<Context> contextProvider) {
        return new PostCommunityNewsPresenterFactory(postCommunityNewsProvider, uploadFileProvider, reportProvider, contextProvider);
    }

    public static PostCommunityNewsPresenter newInstance(UseCase postCommunityNews, UseCase uploadFile, UseCase report, Context context) {
        return new PostCommunityNewsPresenter(postCommunityNews, uploadFile, report, context);
    }

    @Override
    public PostCommunityNewsPresenter get() {
        // The three use cases share one type, so argument order alone decides which one becomes
        // the post, upload and report use case.
        return newInstance(this.postCommunityNewsProvider.get(), this.uploadFileProvider.get(), this.reportProvider.get(), this.contextProvider.get());
    }
}
