/*
 * Dagger members injector for UserDynamicFragment. On each injectMembers call it takes one
 * UserDynamicPresenter and one CommentPresenter from their providers and assigns them directly to
 * the fields of the same names, so both fields must stay non-private.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.CommentPresenter;
import com.prinolor.newsreader.presenter.UserDynamicPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class UserDynamicFragmentInjector implements MembersInjector<UserDynamicFragment> {
  private final Provider<UserDynamicPresenter> userDynamicPresenterProvider;

  private final Provider<CommentPresenter> commentPresenterProvider;

  public UserDynamicFragmentInjector(Provider<UserDynamicPresenter> userDynamicPresenterProvider,
      Provider<CommentPresenter> commentPresenterProvider) {
    this.userDynamicPresenterProvider = userDynamicPresenterProvider;
    this.commentPresenterProvider = commentPresenterProvider;
  }

  public static MembersInjector<UserDynamicFragment> create(
      Provider<UserDynamicPresenter> userDynamicPresenterProvider,
      Provider<CommentPresenter> commentPresenterProvider) {
    return new UserDynamicFragmentInjector(userDynamicPresenterProvider, commentPresenterProvider);
  }

  @Override
  public void injectMembers(UserDynamicFragment instance) {
    // UserDynamicFragment.initData uses both fields right after its component inject call, so each
    // field must be set here before that call returns.
    injectUserDynamicPresenter(instance, userDynamicPresenterProvider.get());
    injectCommentPresenter(instance, commentPresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.UserDynamicFragment.userDynamicPresenter")
  public static void injectUserDynamicPresenter(UserDynamicFragment instance,
      UserDynamicPresenter userDynamicPresenter) {
    instance.userDynamicPresenter = userDynamicPresenter;
  }

  /**
   * The static setters are public, so a presenter can be placed without going through the
   * providers.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.UserDynamicFragment.commentPresenter")
  public static void injectCommentPresenter(UserDynamicFragment instance,
      CommentPresenter commentPresenter) {
    instance.commentPresenter = commentPresenter;
  }
}
