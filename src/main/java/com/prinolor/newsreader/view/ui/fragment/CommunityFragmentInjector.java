/*
 * Dagger members injector that assigns a CommunityNewsPresenter to
 * CommunityFragment.newsPresenter, taking an instance from the provider on each injectMembers
 * call.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.CommunityNewsPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets CommunityFragment.newsPresenter from its provider by direct assignment, so the field
 * must stay visible within this package.
 */
public final class CommunityFragmentInjector implements MembersInjector<CommunityFragment> {
  private final Provider<CommunityNewsPresenter> presenterProvider;

  public CommunityFragmentInjector(Provider<CommunityNewsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CommunityFragment> create(Provider<CommunityNewsPresenter> presenterProvider) {
    return new CommunityFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CommunityFragment instance) {
    // The setter's name differs from the field it writes. The annotation on the setter records the
    // full field name, which must match the field in CommunityFragment.
    injectCommunityPresenter(instance, presenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.CommunityFragment.newsPresenter")
  public static void injectCommunityPresenter(CommunityFragment instance,
      CommunityNewsPresenter communityPresenter) {
    instance.newsPresenter = communityPresenter;
  }
}
