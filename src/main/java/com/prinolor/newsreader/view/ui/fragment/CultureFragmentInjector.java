/*
 * Dagger members injector for CultureFragment: injectMembers takes one instance from each of four
 * providers and passes it to a matching static setter. The setter names follow the presenter
 * types, while the fields they write have other names, which each @InjectedFieldSignature records.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.presenter.NewsListPresenter2;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Injects four presenters into CultureFragment: NewsListPresenter2 as newsPresenter, the
 * NewsPresenter kept as newsCache, the read state presenter and the article collect
 * presenter. Every field is written by plain assignment, so none may be private.
 */
public final class CultureFragmentInjector implements MembersInjector<CultureFragment> {
  /**
   * Source for the newsPresenter field.
   */
  private final Provider<NewsListPresenter2> listPresenterProvider;

  /**
   * Source for the newsCache field.
   */
  private final Provider<NewsPresenter> preloadNewsPresenterProvider;

  /**
   * Source for the listPresenter field.
   */
  private final Provider<NewsReadPresenter> readStatePresenterProvider;

  /**
   * Source for the shareManager field.
   */
  private final Provider<ArticleCollectPresenter> collectPresenterProvider;

  public CultureFragmentInjector(Provider<NewsListPresenter2> listPresenterProvider,
      Provider<NewsPresenter> preloadNewsPresenterProvider,
      Provider<NewsReadPresenter> readStatePresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider) {
    this.listPresenterProvider = listPresenterProvider;
    this.preloadNewsPresenterProvider = preloadNewsPresenterProvider;
    this.readStatePresenterProvider = readStatePresenterProvider;
    this.collectPresenterProvider = collectPresenterProvider;
  }

  public static MembersInjector<CultureFragment> create(
      Provider<NewsListPresenter2> listPresenterProvider,
      Provider<NewsPresenter> preloadNewsPresenterProvider,
      Provider<NewsReadPresenter> readStatePresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider) {
    return new CultureFragmentInjector(listPresenterProvider, preloadNewsPresenterProvider, readStatePresenterProvider, collectPresenterProvider);
  }

  @Override
  public void injectMembers(CultureFragment instance) {
    // The providers are called in declaration order on every injection, so each field gets
    // whatever instance its provider's scope yields. No setter reads another setter's field.
    injectListPresenter(instance, listPresenterProvider.get());
    injectPreloadNewsPresenter(instance, preloadNewsPresenterProvider.get());
    injectReadStatePresenter(instance, readStatePresenterProvider.get());
    injectCollectPresenter(instance, collectPresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.CultureFragment.newsPresenter")
  public static void injectListPresenter(CultureFragment instance,
      NewsListPresenter2 listPresenter) {
    instance.newsPresenter = listPresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.CultureFragment.newsCache")
  public static void injectPreloadNewsPresenter(CultureFragment instance,
      NewsPresenter preloadNewsPresenter) {
    instance.newsCache = preloadNewsPresenter;
  }

  /**
   * Here the NewsReadPresenter goes into the field named listPresenter, while the
   * NewsListPresenter2 is held in newsPresenter.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.CultureFragment.listPresenter")
  public static void injectReadStatePresenter(CultureFragment instance,
      NewsReadPresenter readStatePresenter) {
    instance.listPresenter = readStatePresenter;
  }

  /**
   * The ArticleCollectPresenter is stored in shareManager, so code in CultureFragment reaches it
   * by that name.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.CultureFragment.shareManager")
  public static void injectCollectPresenter(CultureFragment instance,
      ArticleCollectPresenter collectPresenter) {
    instance.shareManager = collectPresenter;
  }
}
