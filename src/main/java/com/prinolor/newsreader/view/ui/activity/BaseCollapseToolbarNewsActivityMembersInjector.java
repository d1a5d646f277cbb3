/*
 * Fills the two presenter fields of a BaseCollapseToolbarNewsActivity: presenter gets a
 * NewsListPresenter and readStateManager gets a NewsReadPresenter, each taken from its own
 * provider. The static inject methods do the writes and are public and generic, so another
 * injector can call them for a subclass instance, as the MoreNews injector does.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.NewsListPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * T only ties the injector to one parameterization of the activity; no member here reads it.
 */
public final class BaseCollapseToolbarNewsActivityMembersInjector<T> implements MembersInjector<BaseCollapseToolbarNewsActivity<T>> {
  private final Provider<NewsListPresenter> newsListPresenterProvider;

  private final Provider<NewsReadPresenter> newsReadPresenterProvider;

  public BaseCollapseToolbarNewsActivityMembersInjector(
      Provider<NewsListPresenter> newsListPresenterProvider, Provider<NewsReadPresenter> newsReadPresenterProvider) {
    this.newsListPresenterProvider = newsListPresenterProvider;
    this.newsReadPresenterProvider = newsReadPresenterProvider;
  }

  /**
   * T is inferred at the call site, so one factory serves every parameterization.
   */
  public static <T> MembersInjector<BaseCollapseToolbarNewsActivity<T>> create(
      Provider<NewsListPresenter> newsListPresenterProvider, Provider<NewsReadPresenter> newsReadPresenterProvider) {
    return new BaseCollapseToolbarNewsActivityMembersInjector<T>(newsListPresenterProvider, newsReadPresenterProvider);
  }

  @Override
  public void injectMembers(BaseCollapseToolbarNewsActivity<T> instance) {
    // The list presenter is fetched and stored first; the read presenter's get() runs only after
    // that field is set.
    injectMoreNewsPresenter(instance, newsListPresenterProvider.get());
    injectReadStatePresenter(instance, newsReadPresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.BaseCollapseToolbarNewsActivity.presenter")
  public static <T> void injectMoreNewsPresenter(BaseCollapseToolbarNewsActivity<T> instance,
      NewsListPresenter moreNewsPresenter) {
    instance.presenter = moreNewsPresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.BaseCollapseToolbarNewsActivity.readStateManager")
  public static <T> void injectReadStatePresenter(BaseCollapseToolbarNewsActivity<T> instance,
      NewsReadPresenter readStatePresenter) {
    instance.readStateManager = readStatePresenter;
  }
}
