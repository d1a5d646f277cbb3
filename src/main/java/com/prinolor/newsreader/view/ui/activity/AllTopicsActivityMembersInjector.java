/*
 * Sets the topicPresenter field of an AllTopicsActivity to the CommunityNewsPresenter obtained
 * from a provider. The constructor or create captures the provider once. Each injectMembers call
 * asks it for a value and hands that value to the static injectTopicPresenter, which does the only
 * write.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.CommunityNewsPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AllTopicsActivityMembersInjector implements MembersInjector<AllTopicsActivity> {
  private final Provider<CommunityNewsPresenter> communityNewsPresenterProvider;

  public AllTopicsActivityMembersInjector(
      Provider<CommunityNewsPresenter> communityNewsPresenterProvider) {
    this.communityNewsPresenterProvider = communityNewsPresenterProvider;
  }

  public static MembersInjector<AllTopicsActivity> create(
      Provider<CommunityNewsPresenter> communityNewsPresenterProvider) {
    return new AllTopicsActivityMembersInjector(communityNewsPresenterProvider);
  }

  @Override
  public void injectMembers(AllTopicsActivity instance) {
    // The provider is queried before the write, so a null instance still triggers get() and then
    // fails with a NullPointerException at the assignment.
    injectTopicPresenter(instance, communityNewsPresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.AllTopicsActivity.topicPresenter")
  public static void injectTopicPresenter(AllTopicsActivity instance,
      CommunityNewsPresenter communityPresenter) {
    instance.topicPresenter = communityPresenter;
  }
}
