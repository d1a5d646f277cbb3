package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.domain.MessageInfo;
import com.prinolor.newsreader.presenter.MessagesPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Dagger members injector for SysNotifyMsgFragment. It writes the package-private messagePresenter
 * field directly, so it must stay in the same package as the fragment.
 */
public final class SysNotifyMsgFragmentInjector implements MembersInjector<SysNotifyMsgFragment> {
  private final Provider<MessagesPresenter<MessageInfo>> messagePresenterProvider;

  public SysNotifyMsgFragmentInjector(Provider<MessagesPresenter<MessageInfo>> messagePresenterProvider) {
    this.messagePresenterProvider = messagePresenterProvider;
  }

  public static MembersInjector<SysNotifyMsgFragment> create(Provider<MessagesPresenter<MessageInfo>> messagePresenterProvider) {
    return new SysNotifyMsgFragmentInjector(messagePresenterProvider);
  }

  @Override
  public void injectMembers(SysNotifyMsgFragment instance) {
    // The provider is asked on every injection, so each fragment gets whatever the provider yields
    // at that moment.
    injectMessagePresenter(instance, messagePresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.SysNotifyMsgFragment.messagePresenter")
  public static void injectMessagePresenter(SysNotifyMsgFragment instance,
      MessagesPresenter<MessageInfo> messagePresenter) {
    instance.messagePresenter = messagePresenter;
  }
}
