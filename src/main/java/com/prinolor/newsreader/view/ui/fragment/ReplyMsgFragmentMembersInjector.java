/*
 * Fills ReplyMsgFragment's single MessagesPresenter<CommentItem> field as a Dagger
 * MembersInjector. injectMembers takes one value from the stored provider and writes it with the
 * public static helper, which can also be called on its own.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.presenter.MessagesPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ReplyMsgFragmentMembersInjector implements MembersInjector<ReplyMsgFragment> {
  private final Provider<MessagesPresenter<CommentItem>> messagePresenterProvider;

  public ReplyMsgFragmentMembersInjector(
      Provider<MessagesPresenter<CommentItem>> messagePresenterProvider) {
    this.messagePresenterProvider = messagePresenterProvider;
  }

  public static MembersInjector<ReplyMsgFragment> create(
      Provider<MessagesPresenter<CommentItem>> messagePresenterProvider) {
    return new ReplyMsgFragmentMembersInjector(messagePresenterProvider);
  }

  @Override
  public void injectMembers(ReplyMsgFragment instance) {
    injectMessagePresenter(instance, messagePresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.ReplyMsgFragment.messagePresenter")
  public static void injectMessagePresenter(ReplyMsgFragment instance,
      MessagesPresenter<CommentItem> messagePresenter) {
    // The field is written directly, so it must stay visible from this package.
    instance.messagePresenter = messagePresenter;
  }
}
