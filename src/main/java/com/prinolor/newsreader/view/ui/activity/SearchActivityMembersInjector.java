/*
 * Gives a SearchActivity its two presenters. injectMembers takes one value from the search
 * provider, then one from the community provider, and passes each to a static setter that assigns
 * one field. Note the field names: the SearchNewsPresenter lands in hotKeyPresenter and the
 * CommunityNewsPresenter lands in searchPresenter.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.CommunityNewsPresenter;
import com.prinolor.newsreader.presenter.SearchNewsPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SearchActivityMembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchNewsPresenter> searchPresenterProvider;

  private final Provider<CommunityNewsPresenter> communityPresenterProvider;

  public SearchActivityMembersInjector(
      Provider<SearchNewsPresenter> searchPresenterProvider,
      Provider<CommunityNewsPresenter> communityPresenterProvider) {
    this.searchPresenterProvider = searchPresenterProvider;
    this.communityPresenterProvider = communityPresenterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchNewsPresenter> searchPresenterProvider,
      Provider<CommunityNewsPresenter> communityPresenterProvider) {
    return new SearchActivityMembersInjector(searchPresenterProvider, communityPresenterProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // The search provider is asked before the community provider, and both are asked again on
    // every call.
    injectSearchPresenter(instance, searchPresenterProvider.get());
    injectCommunityPresenter(instance, communityPresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.SearchActivity.hotKeyPresenter")
  public static void injectSearchPresenter(SearchActivity instance, SearchNewsPresenter searchPresenter) {
    instance.hotKeyPresenter = searchPresenter;
  }

  /**
   * Despite its name, this setter targets searchPresenter, the field listed in the annotation.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.SearchActivity.searchPresenter")
  public static void injectCommunityPresenter(
      SearchActivity instance, CommunityNewsPresenter communityPresenter) {
    instance.searchPresenter = communityPresenter;
  }
}
