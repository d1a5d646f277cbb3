package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.presenter.SearchNewsPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills the four presenter fields of a SearchNewsResultFragment from providers. The fields are
 * written directly, so they must stay non-private and keep these names.
 */
public final class SearchNewsResultFragmentMembersInjector implements MembersInjector<SearchNewsResultFragment> {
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
   * Equivalent to the constructor. The providers are only stored here; none is called until
   * injectMembers.
   */
  public static MembersInjector<SearchNewsResultFragment> create(
      Provider<SearchNewsPresenter> searchPresenterProvider,
      Provider<NewsReadPresenter> readStatePresenterProvider,
      Provider<NewsPresenter> preloadNewsPresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider) {
    return new SearchNewsResultFragmentMembersInjector(searchPresenterProvider, readStatePresenterProvider, preloadNewsPresenterProvider, collectPresenterProvider);
  }

  /**
   * Lets one field be set without a provider. The annotation names the exact field this method
   * writes.
   */
  @InjectedFieldSignature(
      "com.prinolor.newsreader.view.ui.fragment.SearchNewsResultFragment.searchPresenter"
  )
  public static void injectSearchPresenter(SearchNewsResultFragment instance,
      SearchNewsPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }

  @InjectedFieldSignature(
      "com.prinolor.newsreader.view.ui.fragment.SearchNewsResultFragment.readStatePresenter"
  )
  public static void injectReadStatePresenter(SearchNewsResultFragment instance,
      NewsReadPresenter readStatePresenter) {
    instance.readStatePresenter = readStatePresenter;
  }

  @InjectedFieldSignature(
      "com.prinolor.newsreader.view.ui.fragment.SearchNewsResultFragment.preloadNewsPresenter"
  )
  public static void injectPreloadNewsPresenter(SearchNewsResultFragment instance,
      NewsPresenter preloadNewsPresenter) {
    instance.preloadNewsPresenter = preloadNewsPresenter;
  }

  @InjectedFieldSignature(
      "com.prinolor.newsreader.view.ui.fragment.SearchNewsResultFragment.collectPresenter"
  )
  public static void injectCollectPresenter(SearchNewsResultFragment instance,
      ArticleCollectPresenter collectPresenter) {
    instance.collectPresenter = collectPresenter;
  }

  /**
   * Calls get() on every provider for each injection, so each fragment receives whatever instance
   * its provider yields at that moment. Fields are set in declaration order.
   */
  @Override
  public void injectMembers(SearchNewsResultFragment instance) {
    injectSearchPresenter(instance, searchPresenterProvider.get());
    injectReadStatePresenter(instance, readStatePresenterProvider.get());
    injectPreloadNewsPresenter(instance, preloadNewsPresenterProvider.get());
    injectCollectPresenter(instance, collectPresenterProvider.get());
  }
}
