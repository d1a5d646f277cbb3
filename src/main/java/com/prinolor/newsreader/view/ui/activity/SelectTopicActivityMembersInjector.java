/*
 * Assigns the single CommunityNewsPresenter field, presenter, of a SelectTopicActivity. The
 * constructor or create stores one provider, and injectMembers asks it for a value on each call.
 * The static setter does the assignment, so it can also be used alone with a presenter already in
 * hand.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.CommunityNewsPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SelectTopicActivityMembersInjector implements MembersInjector<SelectTopicActivity> {
  private final Provider<CommunityNewsPresenter> communityPresenterProvider;

  public SelectTopicActivityMembersInjector(
      Provider<CommunityNewsPresenter> communityPresenterProvider) {
    this.communityPresenterProvider = communityPresenterProvider;
  }

  public static MembersInjector<SelectTopicActivity> create(
      Provider<CommunityNewsPresenter> communityPresenterProvider) {
    return new SelectTopicActivityMembersInjector(communityPresenterProvider);
  }

  @Override
  public void injectMembers(SelectTopicActivity instance) {
    // A second call asks the provider again and replaces the earlier presenter.
    injectCommunityPresenter(instance, communityPresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.SelectTopicActivity.presenter")
  public static void injectCommunityPresenter(
      SelectTopicActivity instance, CommunityNewsPresenter communityPresenter) {
    instance.presenter = communityPresenter;
  }
}
