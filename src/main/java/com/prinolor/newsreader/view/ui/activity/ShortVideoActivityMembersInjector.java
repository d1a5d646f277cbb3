/*
 * Writes a NewsListPresenter into the presenter field of a ShortVideoActivity. injectMembers draws
 * one value from the stored provider and passes it to the static setter, which is the only place
 * this class assigns the field. Callers that already hold a presenter can use the setter directly
 * and skip the provider.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.NewsListPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ShortVideoActivityMembersInjector implements MembersInjector<ShortVideoActivity> {
  private final Provider<NewsListPresenter> moreNewsPresenterProvider;

  public ShortVideoActivityMembersInjector(
      Provider<NewsListPresenter> moreNewsPresenterProvider) {
    this.moreNewsPresenterProvider = moreNewsPresenterProvider;
  }

  public static MembersInjector<ShortVideoActivity> create(
      Provider<NewsListPresenter> moreNewsPresenterProvider) {
    return new ShortVideoActivityMembersInjector(moreNewsPresenterProvider);
  }

  @Override
  public void injectMembers(ShortVideoActivity instance) {
    // The provider is consulted once per call, so repeated injection replaces the field.
    injectMoreNewsPresenter(instance, moreNewsPresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.ShortVideoActivity.presenter")
  public static void injectMoreNewsPresenter(
      ShortVideoActivity instance, NewsListPresenter moreNewsPresenter) {
    instance.presenter = moreNewsPresenter;
  }
}
