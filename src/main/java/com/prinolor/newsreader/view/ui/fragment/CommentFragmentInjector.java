/*
 * Dagger members injector that gives a CommentPresenter to a CommentFragment: create or the
 * constructor keeps the provider, and injectMembers takes one instance from it per call and passes
 * it to the static setter.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.CommentPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Fills CommentFragment.presenter from the provider by direct assignment, so that field
 * cannot be private.
 */
public final class CommentFragmentInjector implements MembersInjector<CommentFragment> {
  private final Provider<CommentPresenter> presenterProvider;

  public CommentFragmentInjector(Provider<CommentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommentFragment> create(Provider<CommentPresenter> presenterProvider) {
    return new CommentFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommentFragment instance) {
    // get() runs on every injectMembers call, so whether fragments share one presenter depends on
    // the provider's scope.
    injectCommentPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.CommentFragment.presenter")
  public static void injectCommentPresenter(CommentFragment instance,
      CommentPresenter commentPresenter) {
    instance.presenter = commentPresenter;
  }
}
