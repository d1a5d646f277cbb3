/*
 * Dagger members injector that fills the presenter field of a ShortVideoListActivity with a
 * NewsListPresenter. injectMembers pulls one instance from the stored provider and hands it to the
 * static setter. Other injectors can call that setter on its own when they already hold a
 * presenter.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.NewsListPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets ShortVideoListActivity's presenter from a provider.
 */
public final class ShortVideoListActivity_MembersInjector
  implements MembersInjector<ShortVideoListActivity>
{
  /**
   * Read once per injectMembers call. Whether activities share one presenter depends only on how
   * this provider was bound.
   */
  private final Provider<NewsListPresenter> moreNewsPresenterProvider;
  
  public ShortVideoListActivity_MembersInjector(Provider<NewsListPresenter> moreNewsPresenterProvider)
  {
    this.moreNewsPresenterProvider = moreNewsPresenterProvider;
  }
  
  public static MembersInjector<ShortVideoListActivity> create(Provider<NewsListPresenter> moreNewsPresenterProvider)
  {
    return new ShortVideoListActivity_MembersInjector(moreNewsPresenterProvider);
  }
  
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.ShortVideoListActivity.presenter")
  public static void injectMoreNewsPresenter(ShortVideoListActivity instance, NewsListPresenter moreNewsPresenter)
  {
    // Direct field write, so presenter must not be private in ShortVideoListActivity for this
    // same-package class to reach it.
    instance.presenter = moreNewsPresenter;
  }
  
  @Override
  public void injectMembers(ShortVideoListActivity instance)
  {
    injectMoreNewsPresenter(instance, moreNewsPresenterProvider.get());
  }
}
