/*
 * Gives a SettingActivity its UpdateVersionPresenter. It stores one provider, takes a value from
 * it in injectMembers and writes that value through a static setter into the field named
 * settingPresenter. create and the public constructor build the same object, so either can be
 * used.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.UpdateVersionPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SettingActivityMembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<UpdateVersionPresenter> updateVersionPresenterProvider;

  public SettingActivityMembersInjector(
      Provider<UpdateVersionPresenter> updateVersionPresenterProvider) {
    this.updateVersionPresenterProvider = updateVersionPresenterProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<UpdateVersionPresenter> updateVersionPresenterProvider) {
    return new SettingActivityMembersInjector(updateVersionPresenterProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // A new value is requested on every injection, and the previous value of settingPresenter is
    // overwritten.
    injectUpdateVersionPresenter(instance, updateVersionPresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.SettingActivity.settingPresenter")
  public static void injectUpdateVersionPresenter(
      SettingActivity instance, UpdateVersionPresenter updateVersionPresenter) {
    instance.settingPresenter = updateVersionPresenter;
  }
}
