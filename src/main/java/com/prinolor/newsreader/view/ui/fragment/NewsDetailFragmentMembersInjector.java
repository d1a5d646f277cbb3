/*
 * Fills the presenter fields of DetailFragment as a Dagger MembersInjector. The four providers are
 * kept from construction, injectMembers takes one value from each in a fixed order (comment,
 * detail, preload, collect), and each value is written by its own static helper. The helpers are
 * public and static, so a field can also be set alone without an injector instance.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.CommentPresenter;
import com.prinolor.newsreader.presenter.NewsDetailPresenter;
import com.prinolor.newsreader.presenter.NewsPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class NewsDetailFragmentMembersInjector implements MembersInjector<DetailFragment> {
  /**
   * Each get() call in injectMembers asks the binding for a value, so whether instances are shared
   * between fragments depends on how each provider is scoped.
   */
  private final Provider<CommentPresenter> commentPresenterProvider;

  private final Provider<NewsDetailPresenter> collectPresenterProvider;

  private final Provider<NewsPresenter> preloadNewsPresenterProvider;

  private final Provider<ArticleCollectPresenter> collectPresenterProvider2;

  public NewsDetailFragmentMembersInjector(Provider<CommentPresenter> commentPresenterProvider,
      Provider<NewsDetailPresenter> collectPresenterProvider,
      Provider<NewsPresenter> preloadNewsPresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider2) {
    this.commentPresenterProvider = commentPresenterProvider;
    this.collectPresenterProvider = collectPresenterProvider;
    this.preloadNewsPresenterProvider = preloadNewsPresenterProvider;
    this.collectPresenterProvider2 = collectPresenterProvider2;
  }

  public static MembersInjector<DetailFragment> create(
      Provider<CommentPresenter> commentPresenterProvider,
      Provider<NewsDetailPresenter> collectPresenterProvider,
      Provider<NewsPresenter> preloadNewsPresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider2) {
    return new NewsDetailFragmentMembersInjector(commentPresenterProvider, collectPresenterProvider, preloadNewsPresenterProvider, collectPresenterProvider2);
  }

  @Override
  public void injectMembers(DetailFragment instance) {
    injectCommentPresenter(instance, commentPresenterProvider.get());
    injectNewsDetailPresenter(instance, collectPresenterProvider.get());
    injectPreloadNewsPresenter(instance, preloadNewsPresenterProvider.get());
    injectCollectPresenter(instance, collectPresenterProvider2.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.NewsDetailFragment.commentPresenter")
  public static void injectCommentPresenter(DetailFragment instance,
      CommentPresenter commentPresenter) {
    instance.commentPresenter = commentPresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.NewsDetailFragment.newsDetailPresenter")
  public static void injectNewsDetailPresenter(DetailFragment instance,
      NewsDetailPresenter newsDetailPresenter) {
    // The NewsDetailPresenter is stored in the attitudePresenter field.
    instance.attitudePresenter = newsDetailPresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.NewsDetailFragment.preloadNewsPresenter")
  public static void injectPreloadNewsPresenter(DetailFragment instance,
      NewsPresenter preloadNewsPresenter) {
    // The NewsPresenter is stored in the newsPresenter field.
    instance.newsPresenter = preloadNewsPresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.NewsDetailFragment.collectPresenter")
  public static void injectCollectPresenter(DetailFragment instance,
      ArticleCollectPresenter collectPresenter) {
    // The field must be reachable from this package, since it is written directly without
    // reflection.
    instance.collectPresenter = collectPresenter;
  }
}
