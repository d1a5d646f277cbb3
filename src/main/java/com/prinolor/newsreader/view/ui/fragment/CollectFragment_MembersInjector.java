/*
 * Fills the three presenter fields of a CollectFragment from Dagger providers. injectMembers pulls
 * one instance from each provider and hands it to a static setter, and that setter writes the
 * matching field directly. The static setters can be called without an injector instance. Because
 * the fields are assigned directly, they must stay non-private and keep the names given in each
 * InjectedFieldSignature.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.CollectionPresenter;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.presenter.SubscribePresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CollectFragment_MembersInjector implements MembersInjector<CollectFragment> {
  private final Provider<CollectionPresenter> collectListPresenterProvider;

  private final Provider<SubscribePresenter> subscribePresenterProvider;

  private final Provider<NewsPresenter> preloadNewsPresenterProvider;

  public CollectFragment_MembersInjector(
      Provider<CollectionPresenter> collectListPresenterProvider,
      Provider<SubscribePresenter> subscribePresenterProvider,
      Provider<NewsPresenter> preloadNewsPresenterProvider) {
    this.collectListPresenterProvider = collectListPresenterProvider;
    this.subscribePresenterProvider = subscribePresenterProvider;
    this.preloadNewsPresenterProvider = preloadNewsPresenterProvider;
  }

  /**
   * Factory form of the constructor. The providers are only stored, not queried, so no presenter
   * is obtained until injectMembers runs.
   */
  public static MembersInjector<CollectFragment> create(
      Provider<CollectionPresenter> collectListPresenterProvider,
      Provider<SubscribePresenter> subscribePresenterProvider,
      Provider<NewsPresenter> preloadNewsPresenterProvider) {
    return new CollectFragment_MembersInjector(collectListPresenterProvider, subscribePresenterProvider, preloadNewsPresenterProvider);}

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.CollectFragment.collectPresenter")
  public static void injectCollectListPresenter(CollectFragment instance,
      CollectionPresenter collectListPresenter) {
    // The collection presenter goes into the field named collectPresenter.
    instance.collectPresenter = collectListPresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.CollectFragment.newsPresenter")
  public static void injectPreloadNewsPresenter(CollectFragment instance,
      NewsPresenter preloadNewsPresenter) {
    instance.newsPresenter = preloadNewsPresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.CollectFragment.communityPresenter")
  public static void injectSubscribePresenter(CollectFragment instance,
      SubscribePresenter subscribePresenter) {
    instance.communityPresenter = subscribePresenter;
  }

  /**
   * Calls get() once per provider on every injection, so whether fragments share a presenter
   * depends on each provider's scope. The order is the collection presenter, then the subscribe
   * presenter, then the news presenter.
   */
  @Override
  public void injectMembers(CollectFragment instance) {
    injectCollectListPresenter(instance, collectListPresenterProvider.get());
    injectSubscribePresenter(instance, subscribePresenterProvider.get());
    injectPreloadNewsPresenter(instance, preloadNewsPresenterProvider.get());
  }
}
