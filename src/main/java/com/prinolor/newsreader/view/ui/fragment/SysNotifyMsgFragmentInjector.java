/*
 * Supplies MessageListFragment with a MessagesPresenter typed for MessageInfo, taken from the
 * provider on every injectMembers call.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.domain.MessageInfo;
import com.prinolor.newsreader.presenter.MessagesPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector for MessageListFragment. It writes the package-private messagePresenter
 * field directly, so it must stay in the same package as the fragment.
 */
public final class SysNotifyMsgFragmentInjector implements MembersInjector<MessageListFragment> {
  /**
   * The generic type must match the fragment field, MessagesPresenter<MessageInfo>, because the
   * setter assigns it without conversion.
   */
  private final Provider<MessagesPresenter<MessageInfo>> messagePresenterProvider;

  public SysNotifyMsgFragmentInjector(Provider<MessagesPresenter<MessageInfo>> messagePresenterProvider) {
    this.messagePresenterProvider = messagePresenterProvider;
  }

  public static MembersInjector<MessageListFragment> create(Provider<MessagesPresenter<MessageInfo>> messagePresenterProvider) {
    return new SysNotifyMsgFragmentInjector(messagePresenterProvider);
  }

  @Override
  public void injectMembers(MessageListFragment instance) {
    // There is one get() per injection. The static setter is public, so a presenter can also be
    // placed without the provider.
    injectMessagePresenter(instance, messagePresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.MessageListFragment.messagePresenter")
  public static void injectMessagePresenter(MessageListFragment instance,
      MessagesPresenter<MessageInfo> messagePresenter) {
    instance.messagePresenter = messagePresenter;
  }
}
