/*
 * Sets UserInfoActivity.userInfoPresenter to an AccountPresenter fetched from a provider whenever
 * injectMembers runs, via the public static injectAccountPresenter.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.AccountPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class UserInfoActivityMembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<AccountPresenter> accountPresenterProvider;

  public UserInfoActivityMembersInjector(Provider<AccountPresenter> accountPresenterProvider) {
    this.accountPresenterProvider = accountPresenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<AccountPresenter> accountPresenterProvider) {
    return new UserInfoActivityMembersInjector(accountPresenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    // Each call asks the provider again, so reinjection overwrites userInfoPresenter.
    injectAccountPresenter(instance, accountPresenterProvider.get());
  }

  /**
   * The parameter type is written fully qualified, but it is the same AccountPresenter imported
   * above.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.UserInfoActivity.userInfoPresenter")
  public static void injectAccountPresenter(UserInfoActivity instance,
      com.prinolor.newsreader.presenter.AccountPresenter accountPresenter) {
    instance.userInfoPresenter = accountPresenter;
  }
}
