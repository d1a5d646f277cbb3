/*
 * Dagger members injector that takes a CommentPresenter from its provider and writes it into a
 * ShortVideoCommentsFragment's presenter field.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.CommentPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets the presenter field of a ShortVideoCommentsFragment. The field is written directly,
 * so it must stay non-private with this name.
 */
public final class ShortVideoCommentsFragmentMembersInjector implements MembersInjector<ShortVideoCommentsFragment> {
  /**
   * Kept as a provider, so each injectMembers call asks it again.
   */
  private final Provider<CommentPresenter> commentPresenterProvider;

  public ShortVideoCommentsFragmentMembersInjector(
      Provider<CommentPresenter> commentPresenterProvider) {
    this.commentPresenterProvider = commentPresenterProvider;
  }

  public static MembersInjector<ShortVideoCommentsFragment> create(
      Provider<CommentPresenter> commentPresenterProvider) {
    return new ShortVideoCommentsFragmentMembersInjector(commentPresenterProvider);
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.ShortVideoCommentsFragment.presenter")
  public static void injectCommentPresenter(ShortVideoCommentsFragment instance,
      CommentPresenter commentPresenter) {
    instance.presenter = commentPresenter;
  }

  @Override
  public void injectMembers(ShortVideoCommentsFragment instance) {
    // The static setter can also be called on its own to set a presenter by hand.
    injectCommentPresenter(instance, commentPresenterProvider.get());
  }
}
