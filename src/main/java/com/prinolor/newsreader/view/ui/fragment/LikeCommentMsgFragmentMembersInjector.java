/*
 * Fills the presenter field of a LikeCommentFragment for Dagger. The constructor or create stores
 * a provider of comment-item message presenters. Each injectMembers call takes one presenter from
 * that provider and passes it to the static setter, which assigns the field directly.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.presenter.MessagesPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LikeCommentMsgFragmentMembersInjector
    implements MembersInjector<LikeCommentFragment> {
  private final Provider<MessagesPresenter<CommentItem>> messagePresenterProvider;

  public LikeCommentMsgFragmentMembersInjector(
      Provider<MessagesPresenter<CommentItem>> messagePresenterProvider) {
    this.messagePresenterProvider = messagePresenterProvider;
  }

  public static MembersInjector<LikeCommentFragment> create(
      Provider<MessagesPresenter<CommentItem>> messagePresenterProvider) {
    return new LikeCommentMsgFragmentMembersInjector(messagePresenterProvider);
  }

  @Override
  public void injectMembers(LikeCommentFragment instance) {
    // Asks the provider afresh on every call, so injecting the same fragment twice sets the field
    // again.
    injectMessagePresenter(instance, messagePresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.LikeCommentFragment.presenter")
  public static void injectMessagePresenter(LikeCommentFragment instance,
      MessagesPresenter<CommentItem> messagePresenter) {
    // A plain field write, so presenter must not be private to LikeCommentFragment.
    instance.presenter = messagePresenter;
  }
}
