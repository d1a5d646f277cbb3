/*
 * Dagger members injector that copies an AccountPresenter from its provider into
 * SignActivity.presenter each time injectMembers runs. The static setter does the actual
 * assignment and can also be called directly.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.AccountPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SignActivity_MembersInjector
  implements MembersInjector<SignActivity>
{
  private final Provider<AccountPresenter> signPresenterProvider;
  
  public SignActivity_MembersInjector(Provider<AccountPresenter> signPresenterProvider)
  {
    this.signPresenterProvider = signPresenterProvider;
  }
  
  public static MembersInjector<SignActivity> create(Provider<AccountPresenter> signPresenterProvider)
  {
    return new SignActivity_MembersInjector(signPresenterProvider);
  }
  
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.SignActivity.presenter")
  public static void injectSignPresenter(SignActivity instance, AccountPresenter signPresenter)
  {
    // A plain package-level field write, so SignActivity.presenter has to stay non-private for
    // this to compile.
    instance.presenter = signPresenter;
  }
  
  @Override
  public void injectMembers(SignActivity instance)
  {
    // get() is called on every injection, so injecting twice may assign a different instance,
    // depending on the provider's binding.
    injectSignPresenter(instance, signPresenterProvider.get());
  }
}
