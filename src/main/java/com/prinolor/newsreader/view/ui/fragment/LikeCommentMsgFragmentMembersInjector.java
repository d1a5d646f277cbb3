package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.presenter.MessagesPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LikeCommentMsgFragmentMembersInjector
    implements MembersInjector<LikeCommentMsgFragment> {
  private final Provider<MessagesPresenter<CommentItem>> messagePresenterProvider;

  public LikeCommentMsgFragmentMembersInjector(
      Provider<MessagesPresenter<CommentItem>> messagePresenterProvider) {
    this.messagePresenterProvider = messagePresenterProvider;
  }

  public static MembersInjector<LikeCommentMsgFragment> create(
      Provider<MessagesPresenter<CommentItem>> messagePresenterProvider) {
    return new LikeCommentMsgFragmentMembersInjector(messagePresenterProvider);
  }

  @Override
  public void injectMembers(LikeCommentMsgFragment instance) {
    // The provider is queried on every injection rather than once at construction, so each
    // fragment gets whatever it supplies at that moment.
    injectMessagePresenter(instance, messagePresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.LikeCommentMsgFragment.messagePresenter")
  public static void injectMessagePresenter(LikeCommentMsgFragment instance,
      MessagesPresenter<CommentItem> messagePresenter) {
    // Direct field write: the field must stay non-private, and a repeated call replaces the
    // earlier presenter.
    instance.messagePresenter = messagePresenter;
  }
}
