/*
 * Fills two fields of a LeaderCategoryNewsActivity: presenter receives a NewsListPresenter and
 * statisticsHelper a NewsReadPresenter, each drawn from a provider held since construction.
 * injectMembers fetches both and hands them to static setters in that order. Unlike the
 * base-activity injectors, this one has no type parameter.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.NewsListPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LeaderCategoryNewsActivityMembersInjector implements MembersInjector<LeaderCategoryNewsActivity> {
    private final Provider<NewsListPresenter> newsListPresenterProvider;

    /**
     * Supplies the value written into statisticsHelper, not into a field named for read state.
     */
    private final Provider<NewsReadPresenter> newsReadPresenterProvider;

    public LeaderCategoryNewsActivityMembersInjector(
            Provider<NewsListPresenter> newsListPresenterProvider,
            Provider<NewsReadPresenter> newsReadPresenterProvider) {
        this.newsListPresenterProvider = newsListPresenterProvider;
        this.newsReadPresenterProvider = newsReadPresenterProvider;
    }

    public static MembersInjector<LeaderCategoryNewsActivity> create(
            Provider<NewsListPresenter> newsListPresenterProvider, Provider<NewsReadPresenter> newsReadPresenterProvider) {
        return new LeaderCategoryNewsActivityMembersInjector(newsListPresenterProvider, newsReadPresenterProvider);
    }

    @Override
    public void injectMembers(LeaderCategoryNewsActivity instance) {
        // The list presenter is stored before the read presenter is even fetched.
        injectMoreNewsPresenter(instance, newsListPresenterProvider.get());
        injectReadStatePresenter(instance, newsReadPresenterProvider.get());
    }

    /**
     * The signature string names presenter and must change along with any rename of that
     * field.
     */
    @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.LeaderCategoryNewsActivity.presenter")
    public static void injectMoreNewsPresenter(LeaderCategoryNewsActivity instance, NewsListPresenter moreNewsPresenter) {
        instance.presenter = moreNewsPresenter;
    }

    /**
     * The annotation string names statisticsHelper, the field this method assigns.
     */
    @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.LeaderCategoryNewsActivity.statisticsHelper")
    public static void injectReadStatePresenter(LeaderCategoryNewsActivity instance, NewsReadPresenter readStatePresenter) {
        instance.statisticsHelper = readStatePresenter;
    }
}
