/*
 * Injects four collaborators into a DailyNewsDetailActivity, each from its own provider:
 * newsPresenter receives a DailyNewsDetailPresenter, dataManager a NewsPresenter, imageCache a
 * NewsReadPresenter and favoriteManager an ArticleCollectPresenter. The constructor and create
 * take the providers in that same order. injectMembers walks them in that order, fetching one
 * value per provider and passing it to the matching static setter. Swapping two provider arguments
 * would not compile, because each Provider has a distinct type argument.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.DailyNewsDetailPresenter;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class DailyNewsDetailActivityMembersInjector implements MembersInjector<DailyNewsDetailActivity> {
  /**
   * Source for newsPresenter; its values are DailyNewsDetailPresenter, not the NewsPresenter type
   * held by dataManager.
   */
  private final Provider<DailyNewsDetailPresenter> dailyNewsDetailPresenterProvider;

  /**
   * The type is NewsPresenter and the value is stored in dataManager; the provider name follows
   * the presenter's preloading role, not the type.
   */
  private final Provider<NewsPresenter> preloadNewsPresenterProvider;

  /**
   * Feeds the imageCache field, whose type must accept a NewsReadPresenter for the assignment
   * below to compile.
   */
  private final Provider<NewsReadPresenter> readStatePresenterProvider;

  /**
   * Feeds favoriteManager with an ArticleCollectPresenter.
   */
  private final Provider<ArticleCollectPresenter> collectPresenterProvider;

  public DailyNewsDetailActivityMembersInjector(
      Provider<DailyNewsDetailPresenter> dailyNewsDetailPresenterProvider,
      Provider<NewsPresenter> preloadNewsPresenterProvider,
      Provider<NewsReadPresenter> readStatePresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider) {
    this.dailyNewsDetailPresenterProvider = dailyNewsDetailPresenterProvider;
    this.preloadNewsPresenterProvider = preloadNewsPresenterProvider;
    this.readStatePresenterProvider = readStatePresenterProvider;
    this.collectPresenterProvider = collectPresenterProvider;
  }

  public static MembersInjector<DailyNewsDetailActivity> create(
      Provider<DailyNewsDetailPresenter> dailyNewsDetailPresenterProvider,
      Provider<NewsPresenter> preloadNewsPresenterProvider,
      Provider<NewsReadPresenter> readStatePresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider) {
    return new DailyNewsDetailActivityMembersInjector(dailyNewsDetailPresenterProvider, preloadNewsPresenterProvider, readStatePresenterProvider, collectPresenterProvider);
  }

  @Override
  public void injectMembers(DailyNewsDetailActivity instance) {
    // The order is detail presenter, NewsPresenter, read presenter, collect presenter; an
    // exception from any get() leaves the later fields unset.
    injectDailyNewsDetailPresenter(instance, dailyNewsDetailPresenterProvider.get());
    injectPreloadNewsPresenter(instance, preloadNewsPresenterProvider.get());
    injectReadStatePresenter(instance, readStatePresenterProvider.get());
    injectCollectPresenter(instance, collectPresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.DailyNewsDetailActivity.newsPresenter")
  public static void injectDailyNewsDetailPresenter(DailyNewsDetailActivity instance,
      DailyNewsDetailPresenter dailyNewsDetailPresenter) {
    instance.newsPresenter = dailyNewsDetailPresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.DailyNewsDetailActivity.dataManager")
  public static void injectPreloadNewsPresenter(DailyNewsDetailActivity instance,
      NewsPresenter preloadNewsPresenter) {
    instance.dataManager = preloadNewsPresenter;
  }

  /**
   * Writes the read presenter into imageCache; the annotation string has to keep naming that
   * field.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.DailyNewsDetailActivity.imageCache")
  public static void injectReadStatePresenter(DailyNewsDetailActivity instance,
      NewsReadPresenter readStatePresenter) {
    instance.imageCache = readStatePresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.DailyNewsDetailActivity.favoriteManager")
  public static void injectCollectPresenter(DailyNewsDetailActivity instance,
      ArticleCollectPresenter collectPresenter) {
    instance.favoriteManager = collectPresenter;
  }
}
