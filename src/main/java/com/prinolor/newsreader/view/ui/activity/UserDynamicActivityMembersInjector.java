/*
 * Sets UserDynamicActivity.presenter to a UserDynamicPresenter obtained from a provider on each
 * injectMembers call, through the public static injectUserDynamicPresenter.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.UserDynamicPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class UserDynamicActivityMembersInjector implements MembersInjector<UserDynamicActivity> {
  private final Provider<UserDynamicPresenter> userDynamicPresenterProvider;

  public UserDynamicActivityMembersInjector(
      Provider<UserDynamicPresenter> userDynamicPresenterProvider) {
    this.userDynamicPresenterProvider = userDynamicPresenterProvider;
  }

  public static MembersInjector<UserDynamicActivity> create(
      Provider<UserDynamicPresenter> userDynamicPresenterProvider) {
    return new UserDynamicActivityMembersInjector(userDynamicPresenterProvider);
  }

  @Override
  public void injectMembers(UserDynamicActivity instance) {
    // The value is not checked before storing; a null from the provider is assigned unchanged.
    injectUserDynamicPresenter(instance, userDynamicPresenterProvider.get());
  }

  /**
   * The string equals the full name of presenter and must be updated if that field is renamed.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.UserDynamicActivity.presenter")
  public static void injectUserDynamicPresenter(UserDynamicActivity instance,
      UserDynamicPresenter userDynamicPresenter) {
    instance.presenter = userDynamicPresenter;
  }
}
