/*
 * Sets MyReportListActivity.reportRepository to a CommunityPresenter pulled from a provider on
 * every injectMembers call; the static injectMyZonePresenter makes the assignment.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.CommunityPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MyReportListActivityMembersInjector implements MembersInjector<MyReportListActivity> {
  private final Provider<CommunityPresenter> communityPresenterProvider;

  public MyReportListActivityMembersInjector(
      Provider<CommunityPresenter> communityPresenterProvider) {
    this.communityPresenterProvider = communityPresenterProvider;
  }

  public static MembersInjector<MyReportListActivity> create(
      Provider<CommunityPresenter> communityPresenterProvider) {
    return new MyReportListActivityMembersInjector(communityPresenterProvider);
  }

  @Override
  public void injectMembers(MyReportListActivity instance) {
    // Reinjecting the same activity replaces reportRepository with whatever the provider returns
    // at that moment.
    injectMyZonePresenter(instance, communityPresenterProvider.get());
  }

  /**
   * The annotation string must equal the field's full name, reportRepository.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.MyReportListActivity.reportRepository")
  public static void injectMyZonePresenter(MyReportListActivity instance,
      CommunityPresenter myZonePresenter) {
    instance.reportRepository = myZonePresenter;
  }
}
