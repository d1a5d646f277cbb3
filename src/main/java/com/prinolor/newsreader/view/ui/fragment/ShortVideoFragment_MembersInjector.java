/*
 * Injects a ShortVideoFragment's two presenter fields from Dagger providers. injectMembers takes
 * one instance from each provider and passes it to a static setter, which assigns the field named
 * in its InjectedFieldSignature. The target fields must stay non-private and keep those names.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.CommentPresenter;
import com.prinolor.newsreader.presenter.NewsDetailPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ShortVideoFragment_MembersInjector implements MembersInjector<ShortVideoFragment> {
  private final Provider<CommentPresenter> commentPresenterProvider;

  private final Provider<NewsDetailPresenter> newsDetailPresenterProvider;

  public ShortVideoFragment_MembersInjector(Provider<CommentPresenter> commentPresenterProvider,
      Provider<NewsDetailPresenter> newsDetailPresenterProvider) {
    this.commentPresenterProvider = commentPresenterProvider;
    this.newsDetailPresenterProvider = newsDetailPresenterProvider;
  }

  public static MembersInjector<ShortVideoFragment> create(
      Provider<CommentPresenter> commentPresenterProvider,
      Provider<NewsDetailPresenter> newsDetailPresenterProvider) {
    return new ShortVideoFragment_MembersInjector(commentPresenterProvider, newsDetailPresenterProvider);}

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.ShortVideoFragment.presenter")
  public static void injectCommentPresenter(ShortVideoFragment instance,
      CommentPresenter commentPresenter) {
    // The comment presenter is written to the field named presenter.
    instance.presenter = commentPresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.ShortVideoFragment.attitudePresenter")
  public static void injectNewsDetailPresenter(ShortVideoFragment instance,
      NewsDetailPresenter newsDetailPresenter) {
    // The news-detail presenter is written to attitudePresenter.
    instance.attitudePresenter = newsDetailPresenter;
  }

  @Override
  public void injectMembers(ShortVideoFragment instance) {
    // get() is called once per provider on each injection, and the comment presenter is set first.
    injectCommentPresenter(instance, commentPresenterProvider.get());
    injectNewsDetailPresenter(instance, newsDetailPresenterProvider.get());
  }
}
