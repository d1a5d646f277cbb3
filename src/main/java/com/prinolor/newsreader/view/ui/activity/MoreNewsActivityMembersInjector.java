/*
 * Injects a MoreNewsActivity by reusing the collapse-toolbar base injector for the inherited
 * presenter and readStateManager fields, then setting the activity's own collectPresenter. It
 * holds the base injector's two providers plus an ArticleCollectPresenter provider. injectMembers
 * calls the base class's public static setters directly rather than going through a base injector
 * instance.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.NewsListPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class MoreNewsActivityMembersInjector  implements MembersInjector<MoreNewsActivity> {
  private final Provider<NewsListPresenter> newsListPresenterProvider;

  private final Provider<NewsReadPresenter> newsReadPresenterProvider;

  private final Provider<ArticleCollectPresenter> collectPresenterProvider;

  public MoreNewsActivityMembersInjector(
      Provider<NewsListPresenter> newsListPresenterProvider,
      Provider<NewsReadPresenter> newsReadPresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider) {
    this.newsListPresenterProvider = newsListPresenterProvider;
    this.newsReadPresenterProvider = newsReadPresenterProvider;
    this.collectPresenterProvider = collectPresenterProvider;
  }

  public static MembersInjector<MoreNewsActivity> create(
      Provider<NewsListPresenter> newsListPresenterProvider,
      Provider<NewsReadPresenter> newsReadPresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider) {
    return new MoreNewsActivityMembersInjector(newsListPresenterProvider, newsReadPresenterProvider,
        collectPresenterProvider);
  }

  @Override
  public void injectMembers(MoreNewsActivity instance) {
    // These calls compile only because MoreNewsActivity is a BaseCollapseToolbarNewsActivity of
    // some type argument; the inherited fields are set before the class's own field.
    BaseCollapseToolbarNewsActivityMembersInjector.injectMoreNewsPresenter(instance, newsListPresenterProvider.get());
    BaseCollapseToolbarNewsActivityMembersInjector.injectReadStatePresenter(instance, newsReadPresenterProvider.get());
    injectCollectPresenter(instance, collectPresenterProvider.get());
  }

  /**
   * The only field declared on MoreNewsActivity itself that this injector writes.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.MoreNewsActivity.collectPresenter")
  public static void injectCollectPresenter(MoreNewsActivity instance,
      ArticleCollectPresenter collectPresenter) {
    instance.collectPresenter = collectPresenter;
  }
}
