/*
 * Sets PrivacySettingActivity.privacyRepository to a CommunityPresenter taken from a provider on
 * each injection, through the public static injectMyZonePresenter.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.CommunityPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PrivacySettingActivityMembersInjector implements MembersInjector<PrivacySettingActivity> {
  private final Provider<CommunityPresenter> communityPresenterProvider;

  public PrivacySettingActivityMembersInjector(
      Provider<CommunityPresenter> communityPresenterProvider) {
    this.communityPresenterProvider = communityPresenterProvider;
  }

  public static MembersInjector<PrivacySettingActivity> create(
      Provider<CommunityPresenter> communityPresenterProvider) {
    return new PrivacySettingActivityMembersInjector(communityPresenterProvider);
  }

  @Override
  public void injectMembers(PrivacySettingActivity instance) {
    // The provider is consulted before the activity is touched, so a null instance fails only at
    // the assignment.
    injectMyZonePresenter(instance, communityPresenterProvider.get());
  }

  /**
   * Uses the same CommunityPresenter type as the my-post and report-list injectors, written here
   * into privacyRepository.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.PrivacySettingActivity.privacyRepository")
  public static void injectMyZonePresenter(PrivacySettingActivity instance,
      CommunityPresenter myZonePresenter) {
    instance.privacyRepository = myZonePresenter;
  }
}
