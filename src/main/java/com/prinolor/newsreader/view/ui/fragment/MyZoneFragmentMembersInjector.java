/*
 * Fills the presenter field of a MyZoneFragment with a CommunityPresenter. The stored provider is
 * asked once per injectMembers call, and its result goes to the static setter, which writes the
 * field directly.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.CommunityPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MyZoneFragmentMembersInjector
    implements MembersInjector<MyZoneFragment> {
  private final Provider<CommunityPresenter> myZonePresenterProvider;

  public MyZoneFragmentMembersInjector(
      Provider<CommunityPresenter> myZonePresenterProvider) {
    this.myZonePresenterProvider = myZonePresenterProvider;
  }

  public static MembersInjector<MyZoneFragment> create(
      Provider<CommunityPresenter> myZonePresenterProvider) {
    return new MyZoneFragmentMembersInjector(myZonePresenterProvider);
  }

  @Override
  public void injectMembers(MyZoneFragment instance) {
    // There is no null check here, so whatever the provider returns, null included, is assigned.
    injectMyZonePresenter(instance, myZonePresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.MyZoneFragment.presenter")
  public static void injectMyZonePresenter(MyZoneFragment instance,
      CommunityPresenter myZonePresenter) {
    // A direct assignment, so the field must be visible to this package.
    instance.presenter = myZonePresenter;
  }
}
