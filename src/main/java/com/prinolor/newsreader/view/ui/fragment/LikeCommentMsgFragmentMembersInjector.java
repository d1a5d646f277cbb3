package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.presenter.MessagesPresenter;

import f.g_2;
import f.l.i_2;

import javax.inject.Provider;

public final class LikeCommentMsgFragmentMembersInjector
    implements g_2<LikeCommentMsgFragment> {
  private final Provider<MessagesPresenter<CommentItem>> messagePresenterProvider;

  public LikeCommentMsgFragmentMembersInjector(
      Provider<MessagesPresenter<CommentItem>> messagePresenterProvider) {
    this.messagePresenterProvider = messagePresenterProvider;
  }

  public static g_2<LikeCommentMsgFragment> create(
      Provider<MessagesPresenter<CommentItem>> messagePresenterProvider) {
    return new LikeCommentMsgFragmentMembersInjector(messagePresenterProvider);
  }

  @Override
  public void injectMembers(LikeCommentMsgFragment instance) {
    // The provider is queried on every injection rather than once at construction, so each
    // fragment gets whatever it supplies at that moment.
    injectMessagePresenter(instance, messagePresenterProvider.get());
  }

  @i_2("com.prinolor.newsreader.view.ui.fragment.LikeCommentMsgFragment.messagePresenter")
  public static void injectMessagePresenter(LikeCommentMsgFragment instance,
      MessagesPresenter<CommentItem> messagePresenter) {
    // Direct field write: the field must stay non-private, and a repeated call replaces the
    // earlier presenter.
    instance.messagePresenter = messagePresenter;
  }
}
