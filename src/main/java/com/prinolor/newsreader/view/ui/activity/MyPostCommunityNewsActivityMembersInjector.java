/*
 * Sets MyPostCommunityNewsActivity.postRepository to a CommunityPresenter fetched from a provider
 * each time injectMembers runs. The write is done by the public static injectMyZonePresenter.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.CommunityPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MyPostCommunityNewsActivityMembersInjector implements MembersInjector<MyPostCommunityNewsActivity> {
  private final Provider<CommunityPresenter> communityPresenterProvider;

  public MyPostCommunityNewsActivityMembersInjector(
      Provider<CommunityPresenter> communityPresenterProvider) {
    this.communityPresenterProvider = communityPresenterProvider;
  }

  public static MembersInjector<MyPostCommunityNewsActivity> create(
      Provider<CommunityPresenter> communityPresenterProvider) {
    return new MyPostCommunityNewsActivityMembersInjector(communityPresenterProvider);
  }

  @Override
  public void injectMembers(MyPostCommunityNewsActivity instance) {
    // A null from the provider is stored as is.
    injectMyZonePresenter(instance, communityPresenterProvider.get());
  }

  /**
   * The method name stays injectMyZonePresenter although it writes postRepository; the annotation
   * string is what names the field and must follow renames.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.MyPostCommunityNewsActivity.postRepository")
  public static void injectMyZonePresenter(MyPostCommunityNewsActivity instance,
      CommunityPresenter myZonePresenter) {
    instance.postRepository = myZonePresenter;
  }
}
