/*
 * Dagger members injector for CommunityNewsListFragment that holds two providers. injectMembers
 * takes one instance from each provider and writes it through that provider's own static setter.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.CommunityNewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Injects the community presenter, and the NewsReadPresenter stored as newsRepository, into
 * CommunityNewsListFragment. Both fields are assigned directly.
 */
public final class CommunityNewsListFragmentInjector implements MembersInjector<CommunityNewsListFragment> {
  /**
   * Supplies the value written to the fragment's presenter field.
   */
  private final Provider<CommunityNewsPresenter> communityPresenterProvider;

  /**
   * Supplies the NewsReadPresenter written to the fragment's newsRepository field.
   */
  private final Provider<NewsReadPresenter> readStatePresenterProvider;

  public CommunityNewsListFragmentInjector(Provider<CommunityNewsPresenter> communityPresenterProvider,
      Provider<NewsReadPresenter> readStatePresenterProvider) {
    this.communityPresenterProvider = communityPresenterProvider;
    this.readStatePresenterProvider = readStatePresenterProvider;
  }

  public static MembersInjector<CommunityNewsListFragment> create(
      Provider<CommunityNewsPresenter> communityPresenterProvider,
      Provider<NewsReadPresenter> readStatePresenterProvider) {
    return new CommunityNewsListFragmentInjector(communityPresenterProvider, readStatePresenterProvider);
  }

  @Override
  public void injectMembers(CommunityNewsListFragment instance) {
    // The community presenter is set before the read state presenter. The setters do not read each
    // other's fields, so this order only fixes when each provider's get() runs.
    injectCommunityPresenter(instance, communityPresenterProvider.get());
    injectReadStatePresenter(instance, readStatePresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.CommunityNewsListFragment.presenter")
  public static void injectCommunityPresenter(CommunityNewsListFragment instance,
      CommunityNewsPresenter communityPresenter) {
    instance.presenter = communityPresenter;
  }

  /**
   * The annotation records newsRepository as the field this setter writes, and it must match the
   * field's name in CommunityNewsListFragment.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.CommunityNewsListFragment.newsRepository")
  public static void injectReadStatePresenter(CommunityNewsListFragment instance,
      NewsReadPresenter readStatePresenter) {
    instance.newsRepository = readStatePresenter;
  }
}
