/*
 * Fills PhotosFragment's three presenter fields as a Dagger MembersInjector. injectMembers takes
 * one comment, one collect and one detail presenter from the stored providers, in that order, and
 * writes each through a public static helper. A helper can also be called alone to set a single
 * field.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.CommentPresenter;
import com.prinolor.newsreader.presenter.NewsDetailPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PhotosFragmentMembersInjector implements MembersInjector<PhotosFragment> {
  private final Provider<CommentPresenter> commentPresenterProvider;

  private final Provider<ArticleCollectPresenter> collectPresenterProvider;

  private final Provider<NewsDetailPresenter> newsDetailPresenterProvider;

  public PhotosFragmentMembersInjector(Provider<CommentPresenter> commentPresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider,
      Provider<NewsDetailPresenter> newsDetailPresenterProvider) {
    this.commentPresenterProvider = commentPresenterProvider;
    this.collectPresenterProvider = collectPresenterProvider;
    this.newsDetailPresenterProvider = newsDetailPresenterProvider;
  }

  public static MembersInjector<PhotosFragment> create(
      Provider<CommentPresenter> commentPresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider,
      Provider<NewsDetailPresenter> newsDetailPresenterProvider) {
    return new PhotosFragmentMembersInjector(commentPresenterProvider, collectPresenterProvider, newsDetailPresenterProvider);
  }

  @Override
  public void injectMembers(PhotosFragment instance) {
    injectCommentPresenter(instance, commentPresenterProvider.get());
    injectCollectPresenter(instance, collectPresenterProvider.get());
    injectNewsDetailPresenter(instance, newsDetailPresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.PhotosFragment.commentPresenter")
  public static void injectCommentPresenter(PhotosFragment instance,
      CommentPresenter commentPresenter) {
    // The field is written directly, so it has to be visible from this package.
    instance.commentPresenter = commentPresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.PhotosFragment.collectPresenter")
  public static void injectCollectPresenter(PhotosFragment instance,
      ArticleCollectPresenter collectPresenter) {
    instance.collectPresenter = collectPresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.PhotosFragment.newsDetailPresenter")
  public static void injectNewsDetailPresenter(PhotosFragment instance,
      NewsDetailPresenter newsDetailPresenter) {
    // The NewsDetailPresenter is stored in the attitudePresenter field.
    instance.attitudePresenter = newsDetailPresenter;
  }
}
