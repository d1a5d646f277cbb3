/*
 * Injects three collaborators into a LeaderNewsActivity: loadPresenter gets a NewsListPresenter2,
 * recordHelper a NewsReadPresenter and shareHelper an ArticleCollectPresenter. The providers are
 * fixed at construction in that order. injectMembers fetches from each in the same order and
 * passes the value to a public static setter that does the single assignment.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.NewsListPresenter2;
import com.prinolor.newsreader.presenter.NewsReadPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LeaderNewsActivityMembersInjector implements MembersInjector<LeaderNewsActivity> {
    /**
     * Typed for NewsListPresenter2 even though the field name drops the 2; it feeds loadPresenter.
     */
    private final Provider<NewsListPresenter2> newsListPresenterProvider;

    private final Provider<NewsReadPresenter> newsReadPresenterProvider;

    /**
     * Feeds shareHelper, which receives an ArticleCollectPresenter.
     */
    private final Provider<ArticleCollectPresenter> collectPresenterProvider;

    public LeaderNewsActivityMembersInjector(
            Provider<NewsListPresenter2> newsListPresenterProvider,
            Provider<NewsReadPresenter> newsReadPresenterProvider,
            Provider<ArticleCollectPresenter> collectPresenterProvider) {
        this.newsListPresenterProvider = newsListPresenterProvider;
        this.newsReadPresenterProvider = newsReadPresenterProvider;
        this.collectPresenterProvider = collectPresenterProvider;
    }

    public static MembersInjector<LeaderNewsActivity> create(
            Provider<NewsListPresenter2> newsListPresenterProvider,
            Provider<NewsReadPresenter> newsReadPresenterProvider,
            Provider<ArticleCollectPresenter> collectPresenterProvider) {
        return new LeaderNewsActivityMembersInjector(newsListPresenterProvider, newsReadPresenterProvider, collectPresenterProvider);
    }

    @Override
    public void injectMembers(LeaderNewsActivity instance) {
        // The sequence is loadPresenter, recordHelper, shareHelper; an exception from one get()
        // leaves the following fields untouched.
        injectNewsListPresenter(instance, newsListPresenterProvider.get());
        injectReadStatePresenter(instance, newsReadPresenterProvider.get());
        injectCollectPresenter(instance, collectPresenterProvider.get());
    }

    /**
     * Writes loadPresenter; the string must be updated along with that field's name.
     */
    @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.LeaderNewsActivity.loadPresenter")
    public static void injectNewsListPresenter(LeaderNewsActivity instance, NewsListPresenter2 newsListPresenter) {
        instance.loadPresenter = newsListPresenter;
    }

    @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.LeaderNewsActivity.recordHelper")
    public static void injectReadStatePresenter(LeaderNewsActivity instance, NewsReadPresenter readStatePresenter) {
        instance.recordHelper = readStatePresenter;
    }

    /**
     * The annotation must keep naming shareHelper, the field actually assigned.
     */
    @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.LeaderNewsActivity.shareHelper")
    public static void injectCollectPresenter(LeaderNewsActivity instance, ArticleCollectPresenter collectPresenter) {
        instance.shareHelper = collectPresenter;
    }
}
