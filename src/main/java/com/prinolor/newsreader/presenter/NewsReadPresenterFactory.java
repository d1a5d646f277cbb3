/*
 * Dagger factory for NewsReadPresenter. Its providers follow the constructor's order: the context
 * first, then the setReadListItem, sendLikeVideo and addVideoReadCount use cases. get reads each
 * provider anew and passes the values to newInstance, which calls the presenter constructor
 * directly.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsReadPresenterFactory implements Factory<NewsReadPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<UseCase> setReadListItemProvider;
    private final Provider<UseCase> sendLikeVideoProvider;
    private final Provider<UseCase> addVideoReadCountProvider;

    public NewsReadPresenterFactory(Provider<Context> contextProvider, Provider<UseCase> setReadListItemProvider, Provider<UseCase> sendLikeVideoProvider, Provider<UseCase> addVideoReadCountProvider) {
        this.contextProvider = contextProvider;
        this.setReadListItemProvider = setReadListItemProvider;
        this.sendLikeVideoProvider = sendLikeVideoProvider;
        this.addVideoReadCountProvider = addVideoReadCountProvider;
    }

    public static NewsReadPresenterFactory create(Provider<Context> contextProvider, Provider<UseCase> setReadListItemProvider, Provider<UseCase> sendLikeVideoProvider, Provider<UseCase> addVideoReadCountProvider) {
        return new NewsReadPresenterFactory(contextProvider, setReadListItemProvider, sendLikeVideoProvider, addVideoReadCountProvider);
    }

    public static NewsReadPresenter newInstance(Context context, UseCase setReadListItem, UseCase sendLikeVideo, UseCase addVideoReadCount) {
        return new NewsReadPresenter(context, setReadListItem, sendLikeVideo, addVideoReadCount);
    }

    @Override
    public NewsReadPresenter get() {
        // All three use cases share the UseCase type, so the compiler cannot catch swapped
        // arguments; only the order here decides which use case lands in which role.
        return newInstance(this.contextProvider.get(), this.setReadListItemProvider.get(), this.sendLikeVideoProvider.get(), this.addVideoReadCountProvider.get());
    }
}
