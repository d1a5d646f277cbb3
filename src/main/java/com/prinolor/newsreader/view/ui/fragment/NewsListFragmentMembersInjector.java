/*
 * Fills NewsListFragment's four dependency fields as a Dagger MembersInjector. The providers are
 * kept from construction. injectMembers takes one value from each in this order: list presenter,
 * preload presenter, read-state presenter, collect presenter. Each value is assigned by a public
 * static helper that writes the package-visible field directly.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.NewsListPresenter2;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NewsListFragmentMembersInjector implements MembersInjector<NewsListFragment> {
  /**
   * The provider names describe the presenter types; the fields they end up in on the fragment
   * carry different names, listed at each helper.
   */
  private final Provider<NewsListPresenter2> listPresenterProvider;

  private final Provider<NewsPresenter> preloadNewsPresenterProvider;

  private final Provider<NewsReadPresenter> readStatePresenterProvider;

  private final Provider<ArticleCollectPresenter> collectPresenterProvider;

  public NewsListFragmentMembersInjector(Provider<NewsListPresenter2> listPresenterProvider,
      Provider<NewsPresenter> preloadNewsPresenterProvider,
      Provider<NewsReadPresenter> readStatePresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider) {
    this.listPresenterProvider = listPresenterProvider;
    this.preloadNewsPresenterProvider = preloadNewsPresenterProvider;
    this.readStatePresenterProvider = readStatePresenterProvider;
    this.collectPresenterProvider = collectPresenterProvider;
  }

  public static MembersInjector<NewsListFragment> create(
      Provider<NewsListPresenter2> listPresenterProvider,
      Provider<NewsPresenter> preloadNewsPresenterProvider,
      Provider<NewsReadPresenter> readStatePresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider) {
    return new NewsListFragmentMembersInjector(listPresenterProvider, preloadNewsPresenterProvider, readStatePresenterProvider, collectPresenterProvider);
  }

  @Override
  public void injectMembers(NewsListFragment instance) {
    injectListPresenter(instance, listPresenterProvider.get());
    injectPreloadNewsPresenter(instance, preloadNewsPresenterProvider.get());
    injectReadStatePresenter(instance, readStatePresenterProvider.get());
    injectCollectPresenter(instance, collectPresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.NewsListFragment.listPresenter")
  public static void injectListPresenter(NewsListFragment instance,
      NewsListPresenter2 listPresenter) {
    // The NewsListPresenter2 is stored in newsLoader.
    instance.newsLoader = listPresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.NewsListFragment.preloadNewsPresenter")
  public static void injectPreloadNewsPresenter(NewsListFragment instance,
      NewsPresenter preloadNewsPresenter) {
    // The NewsPresenter is stored in newsCache.
    instance.newsCache = preloadNewsPresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.NewsListFragment.readStatePresenter")
  public static void injectReadStatePresenter(NewsListFragment instance,
      NewsReadPresenter readStatePresenter) {
    // The NewsReadPresenter is stored in dataSource.
    instance.dataSource = readStatePresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.NewsListFragment.collectPresenter")
  public static void injectCollectPresenter(NewsListFragment instance,
      ArticleCollectPresenter collectPresenter) {
    // The ArticleCollectPresenter is stored in shareManager.
    instance.shareManager = collectPresenter;
  }
}
