/*
 * Sets EditNickNameActivity.presenter to an AccountPresenter fetched from a provider on each
 * injectMembers call, through the public static injectAccountPresenter.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.AccountPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class EditNickNameActivityMembersInjector implements MembersInjector<EditNickNameActivity> {
  private final Provider<AccountPresenter> accountPresenterProvider;

  public EditNickNameActivityMembersInjector(Provider<AccountPresenter> accountPresenterProvider) {
    this.accountPresenterProvider = accountPresenterProvider;
  }

  public static MembersInjector<EditNickNameActivity> create(
      Provider<AccountPresenter> accountPresenterProvider) {
    return new EditNickNameActivityMembersInjector(accountPresenterProvider);
  }

  @Override
  public void injectMembers(EditNickNameActivity instance) {
    // If the provider yields null, null is stored; nothing here checks the value.
    injectAccountPresenter(instance, accountPresenterProvider.get());
  }

  /**
   * Uses the same AccountPresenter type as the close-account and user-info injectors, but writes
   * it into a field called presenter.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.EditNickNameActivity.presenter")
  public static void injectAccountPresenter(EditNickNameActivity instance,
      AccountPresenter accountPresenter) {
    instance.presenter = accountPresenter;
  }
}
