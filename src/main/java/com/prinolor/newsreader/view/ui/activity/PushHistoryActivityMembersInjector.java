/*
 * Sets PushHistoryActivity.messagePresenter to a MessagesPresenter parameterized with MessageInfo,
 * fetched from a provider each time injectMembers runs, via the public static
 * injectMessagesPresenter.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.domain.MessageInfo;
import com.prinolor.newsreader.presenter.MessagesPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PushHistoryActivityMembersInjector implements MembersInjector<PushHistoryActivity> {
  /**
   * The type argument MessageInfo is part of the binding; a provider of MessagesPresenter with
   * another element type will not fit this constructor.
   */
  private final Provider<MessagesPresenter<MessageInfo>> messagesPresenterProvider;

  public PushHistoryActivityMembersInjector(
      Provider<MessagesPresenter<MessageInfo>> messagesPresenterProvider) {
    this.messagesPresenterProvider = messagesPresenterProvider;
  }

  public static MembersInjector<PushHistoryActivity> create(
      Provider<MessagesPresenter<MessageInfo>> messagesPresenterProvider) {
    return new PushHistoryActivityMembersInjector(messagesPresenterProvider);
  }

  @Override
  public void injectMembers(PushHistoryActivity instance) {
    injectMessagesPresenter(instance, messagesPresenterProvider.get());
  }

  /**
   * The string must keep matching messagePresenter if the field is renamed.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.PushHistoryActivity.messagePresenter")
  public static void injectMessagesPresenter(PushHistoryActivity instance,
      MessagesPresenter<MessageInfo> messagePresenter) {
    instance.messagePresenter = messagePresenter;
  }
}
