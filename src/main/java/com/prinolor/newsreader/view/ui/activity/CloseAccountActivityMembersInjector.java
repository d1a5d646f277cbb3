/*
 * Sets CloseAccountActivity.signPresenter to an AccountPresenter drawn from a provider each time
 * injectMembers runs. The static injectAccountPresenter does the assignment and can be called
 * directly with a ready value.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.AccountPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CloseAccountActivityMembersInjector implements MembersInjector<CloseAccountActivity> {
  private final Provider<AccountPresenter> accountPresenterProvider;

  public CloseAccountActivityMembersInjector(Provider<AccountPresenter> accountPresenterProvider) {
    this.accountPresenterProvider = accountPresenterProvider;
  }

  public static MembersInjector<CloseAccountActivity> create(
      Provider<AccountPresenter> accountPresenterProvider) {
    return new CloseAccountActivityMembersInjector(accountPresenterProvider);
  }

  @Override
  public void injectMembers(CloseAccountActivity instance) {
    injectAccountPresenter(instance, accountPresenterProvider.get());
  }

  /**
   * The target field is signPresenter, though the method name says account; the annotation string
   * must stay equal to that field's full name.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.CloseAccountActivity.signPresenter")
  public static void injectAccountPresenter(CloseAccountActivity instance,
      AccountPresenter accountPresenter) {
    instance.signPresenter = accountPresenter;
  }
}
