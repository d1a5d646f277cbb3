/*
 * Fills three presenter fields of a ReporterActivity from three providers that are stored at
 * construction. injectMembers takes one value from each provider in this order: list presenter,
 * read-state presenter, collect presenter. It hands each value to a static setter that writes a
 * single field. The static setters can also be called on their own by a caller that already holds
 * a presenter.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.NewsListPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ReporterActivityMembersInjector implements MembersInjector<ReporterActivity> {
  /**
   * Supplies the value written into the activity's reporterPresenter field, not a field of the
   * same name.
   */
  private final Provider<NewsListPresenter> moreNewsPresenterProvider;

  private final Provider<NewsReadPresenter> readStatePresenterProvider;

  private final Provider<ArticleCollectPresenter> collectPresenterProvider;

  public ReporterActivityMembersInjector(Provider<NewsListPresenter> moreNewsPresenterProvider,
      Provider<NewsReadPresenter> readStatePresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider) {
    this.moreNewsPresenterProvider = moreNewsPresenterProvider;
    this.readStatePresenterProvider = readStatePresenterProvider;
    this.collectPresenterProvider = collectPresenterProvider;
  }

  public static MembersInjector<ReporterActivity> create(
      Provider<NewsListPresenter> moreNewsPresenterProvider,
      Provider<NewsReadPresenter> readStatePresenterProvider,
      Provider<ArticleCollectPresenter> collectPresenterProvider) {
    return new ReporterActivityMembersInjector(
        moreNewsPresenterProvider, readStatePresenterProvider, collectPresenterProvider);
  }

  @Override
  public void injectMembers(ReporterActivity instance) {
    // Each provider is asked once per injection, so injecting the same activity twice asks every
    // provider again and overwrites the earlier presenters.
    injectMoreNewsPresenter(instance, moreNewsPresenterProvider.get());
    injectReadStatePresenter(instance, readStatePresenterProvider.get());
    injectCollectPresenter(instance, collectPresenterProvider.get());
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.ReporterActivity.reporterPresenter")
  public static void injectMoreNewsPresenter(
      ReporterActivity instance, NewsListPresenter moreNewsPresenter) {
    instance.reporterPresenter = moreNewsPresenter;
  }

  /**
   * Writes the read-state presenter into the field named newsPresenter, which is the field the
   * annotation names.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.ReporterActivity.newsPresenter")
  public static void injectReadStatePresenter(
      ReporterActivity instance, NewsReadPresenter readStatePresenter) {
    instance.newsPresenter = readStatePresenter;
  }

  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.ReporterActivity.favoritePresenter")
  public static void injectCollectPresenter(
      ReporterActivity instance, ArticleCollectPresenter collectPresenter) {
    instance.favoritePresenter = collectPresenter;
  }
}
