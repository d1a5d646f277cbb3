/*
 * Dagger members injector that fills a ChannelNewsFragment's presenters. It keeps one Provider per
 * presenter, and injectMembers asks each provider for a value in turn and hands it to a static
 * setter; the setters can also be called one by one. The SearchNewsPresenter goes into the field
 * named feedPresenter.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.presenter.SearchNewsPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the four presenter fields of a ChannelNewsFragment from providers. The fields are
 * written directly, so they must stay non-private and keep these names.
 */
public final class SearchNewsResultFragmentMembersInjector implements MembersInjector<ChannelNewsFragment> {
  /**
   * Providers are kept rather than values, so every injectMembers call asks them again; whether
   * that yields a new presenter depends on the binding's scope.
   */
  private final Provider<SearchNewsPresenter> searchPresenterProvider;

  private final Provider<NewsReadPresenter> readStatePresenterProvider;

  private final Provider<NewsPresenter> preloadNewsPresenterProvider;

  private final Provider<ArticleCollectPresenter> collectPresenterProvider;

  public SearchNewsResultFragmentMembersInjector(
      Provider<SearchNewsPresenter> searchPresenterProvider,
      Provider<NewsReadPresenter> readStatePresenterProvider,
      Provider<NewsPresenter> preloadNewsPresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider) {
    this.searchPresenterProvider = searchPresenterProvider;
    this.readStatePresenterProvider = readStatePresenterProvider;
    this.preloadNewsPresenterProvider = preloadNewsPresenterProvider;
    this.collectPresenterProvider = collectPresenterProvider;
  }

  /**
   * Static factory that does the same as the constructor.
   */
  public static MembersInjector<ChannelNewsFragment> create(
      Provider<SearchNewsPresenter> searchPresenterProvider,
      Provider<NewsReadPresenter> readStatePresenterProvider,
      Provider<NewsPresenter> preloadNewsPresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider) {
    return new SearchNewsResultFragmentMembersInjector(searchPresenterProvider, readStatePresenterProvider, preloadNewsPresenterProvider, collectPresenterProvider);
  }

  /**
   * The annotation names the target field, and the fragment's feedPresenter must accept a
   * SearchNewsPresenter.
   */
  @InjectedFieldSignature(
      "com.prinolor.newsreader.view.ui.fragment.ChannelNewsFragment.feedPresenter"
  )
  public static void injectSearchPresenter(ChannelNewsFragment instance,
      SearchNewsPresenter searchPresenter) {
    instance.feedPresenter = searchPresenter;
  }

  @InjectedFieldSignature(
      "com.prinolor.newsreader.view.ui.fragment.ChannelNewsFragment.readStatePresenter"
  )
  public static void injectReadStatePresenter(ChannelNewsFragment instance,
      NewsReadPresenter readStatePresenter) {
    instance.readStatePresenter = readStatePresenter;
  }

  @InjectedFieldSignature(
      "com.prinolor.newsreader.view.ui.fragment.ChannelNewsFragment.preloadNewsPresenter"
  )
  public static void injectPreloadNewsPresenter(ChannelNewsFragment instance,
      NewsPresenter preloadNewsPresenter) {
    instance.preloadNewsPresenter = preloadNewsPresenter;
  }

  @InjectedFieldSignature(
      "com.prinolor.newsreader.view.ui.fragment.ChannelNewsFragment.collectPresenter"
  )
  public static void injectCollectPresenter(ChannelNewsFragment instance,
      ArticleCollectPresenter collectPresenter) {
    instance.collectPresenter = collectPresenter;
  }

  @Override
  public void injectMembers(ChannelNewsFragment instance) {
    // Fields are set in this order: feed, read state, preload, collect; a provider that throws
    // leaves the later fields unset.
    injectSearchPresenter(instance, searchPresenterProvider.get());
    injectReadStatePresenter(instance, readStatePresenterProvider.get());
    injectPreloadNewsPresenter(instance, preloadNewsPresenterProvider.get());
    injectCollectPresenter(instance, collectPresenterProvider.get());
  }
}
