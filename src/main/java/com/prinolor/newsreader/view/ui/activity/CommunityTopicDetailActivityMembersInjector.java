/*
 * Fills two fields of a CommunityTopicDetailActivity: presenter gets a CommunityNewsPresenter and
 * repository gets a NewsReadPresenter. The constructor or create captures both providers.
 * injectMembers pulls one value from each and delegates to a public static setter per field, so
 * callers holding ready values can skip the providers.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.CommunityNewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class CommunityTopicDetailActivityMembersInjector implements MembersInjector<CommunityTopicDetailActivity> {
  private final Provider<CommunityNewsPresenter> communityNewsPresenterProvider;

  /**
   * Supplies the value stored in the activity's repository field, not a field named after read
   * state.
   */
  private final Provider<NewsReadPresenter> newsReadPresenterProvider;

  public CommunityTopicDetailActivityMembersInjector(
      Provider<CommunityNewsPresenter> communityNewsPresenterProvider, Provider<NewsReadPresenter> newsReadPresenterProvider) {
    this.communityNewsPresenterProvider = communityNewsPresenterProvider;
    this.newsReadPresenterProvider = newsReadPresenterProvider;
  }

  public static MembersInjector<CommunityTopicDetailActivity> create(
      Provider<CommunityNewsPresenter> communityNewsPresenterProvider, Provider<NewsReadPresenter> newsReadPresenterProvider) {
    return new CommunityTopicDetailActivityMembersInjector(communityNewsPresenterProvider, newsReadPresenterProvider);
  }

  @Override
  public void injectMembers(CommunityTopicDetailActivity instance) {
    // The community presenter is set first; the read presenter is fetched only after that
    // assignment succeeds.
    injectCommunityPresenter(instance, communityNewsPresenterProvider.get());
    injectReadStatePresenter(instance, newsReadPresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.CommunityTopicDetailActivity.presenter")
  public static void injectCommunityPresenter(CommunityTopicDetailActivity instance,
      CommunityNewsPresenter communityPresenter) {
    instance.presenter = communityPresenter;
  }

  /**
   * The annotation string names repository, the field actually written, and must track that field
   * if it is renamed.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.CommunityTopicDetailActivity.repository")
  public static void injectReadStatePresenter(CommunityTopicDetailActivity instance,
      NewsReadPresenter readStatePresenter) {
    instance.repository = readStatePresenter;
  }
}
