package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.CommunityPresenter;

import f.g_2;
import f.l.i_2;

import javax.inject.Provider;

public final class MyZoneFragmentMembersInjector
    implements g_2<MyZoneFragment> {
  private final Provider<CommunityPresenter> myZonePresenterProvider;

  public MyZoneFragmentMembersInjector(
      Provider<CommunityPresenter> myZonePresenterProvider) {
    this.myZonePresenterProvider = myZonePresenterProvider;
  }

  public static g_2<MyZoneFragment> create(
      Provider<CommunityPresenter> myZonePresenterProvider) {
    return new MyZoneFragmentMembersInjector(myZonePresenterProvider);
  }

  @Override
  public void injectMembers(MyZoneFragment instance) {
    // Queried per injection, not cached here, so each fragment gets the provider's current value.
    injectMyZonePresenter(instance, myZonePresenterProvider.get());
  }

  @i_2("com.prinolor.newsreader.view.ui.fragment.MyZoneFragment.myZonePresenter")
  public static void injectMyZonePresenter(MyZoneFragment instance,
      CommunityPresenter myZonePresenter) {
    // Direct write needs the field non-private within this package; repeated injection overwrites
    // the previous presenter.
    instance.myZonePresenter = myZonePresenter;
  }
}
