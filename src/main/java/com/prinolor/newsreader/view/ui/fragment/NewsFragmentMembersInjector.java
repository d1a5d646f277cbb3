/*
 * Fills NewsFragment's two presenter fields as a Dagger MembersInjector. injectMembers takes one
 * ChannelPresenter and one HomePresenter from the stored providers, channel first, and writes each
 * one through a public static helper that can also be called on its own.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.ChannelPresenter;
import com.prinolor.newsreader.presenter.HomePresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NewsFragmentMembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<ChannelPresenter> newsPresenterProvider;

  private final Provider<HomePresenter> homeConfigPresenterProvider;

  public NewsFragmentMembersInjector(Provider<ChannelPresenter> newsPresenterProvider,
      Provider<HomePresenter> homeConfigPresenterProvider) {
    this.newsPresenterProvider = newsPresenterProvider;
    this.homeConfigPresenterProvider = homeConfigPresenterProvider;
  }

  public static MembersInjector<NewsFragment> create(
      Provider<ChannelPresenter> newsPresenterProvider,
      Provider<HomePresenter> homeConfigPresenterProvider) {
    return new NewsFragmentMembersInjector(newsPresenterProvider, homeConfigPresenterProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    injectNewsPresenter(instance, newsPresenterProvider.get());
    injectHomeConfigPresenter(instance, homeConfigPresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.NewsFragment.newsPresenter")
  public static void injectNewsPresenter(NewsFragment instance, ChannelPresenter newsPresenter) {
    // The ChannelPresenter is stored in the field named presenter.
    instance.presenter = newsPresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.NewsFragment.homeConfigPresenter")
  public static void injectHomeConfigPresenter(NewsFragment instance,
      HomePresenter homeConfigPresenter) {
    // The HomePresenter is stored in the field named subPresenter.
    instance.subPresenter = homeConfigPresenter;
  }
}
