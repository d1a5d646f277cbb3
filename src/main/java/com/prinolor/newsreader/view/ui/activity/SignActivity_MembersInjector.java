package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.AccountPresenter;

import f.g_2;
import f.l.i_2;

import javax.inject.Provider;

/**
 * Sets SignActivity's signPresenter from a provider.
 */
public final class SignActivity_MembersInjector
  implements g_2<SignActivity>
{
  private final Provider<AccountPresenter> signPresenterProvider;
  
  public SignActivity_MembersInjector(Provider<AccountPresenter> signPresenterProvider)
  {
    this.signPresenterProvider = signPresenterProvider;
  }
  
  public static g_2<SignActivity> create(Provider<AccountPresenter> signPresenterProvider)
  {
    return new SignActivity_MembersInjector(signPresenterProvider);
  }
  
  /**
   * Writes the field directly, so signPresenter must stay visible to this package.
   */
  @i_2("com.prinolor.newsreader.view.ui.activity.SignActivity.signPresenter")
  public static void injectSignPresenter(SignActivity instance, AccountPresenter signPresenter)
  {
    instance.signPresenter = signPresenter;
  }
  
  @Override
  public void injectMembers(SignActivity instance)
  {
    injectSignPresenter(instance, signPresenterProvider.get());
  }
}
