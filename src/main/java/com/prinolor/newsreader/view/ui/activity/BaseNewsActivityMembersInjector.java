/*
 * Fills the two presenter fields of a BaseNewsActivity: newsPresenter receives a NewsListPresenter
 * and readRecorder a NewsReadPresenter, each obtained from its own provider at injection time. The
 * providers are held from construction, and injectMembers fetches one value per field and passes
 * it to the matching static setter, which performs the assignment.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.NewsListPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Takes the same pair of provider types as the collapse-toolbar injector, but the writes land in
 * BaseNewsActivity's newsPresenter and readRecorder fields.
 */
public final class BaseNewsActivityMembersInjector<T>  implements MembersInjector<BaseNewsActivity<T>> {
  private final Provider<NewsListPresenter> newsListPresenterProvider;

  private final Provider<NewsReadPresenter> newsReadPresenterProvider;

  public BaseNewsActivityMembersInjector(
      Provider<NewsListPresenter> newsListPresenterProvider, Provider<NewsReadPresenter> newsReadPresenterProvider) {
    this.newsListPresenterProvider = newsListPresenterProvider;
    this.newsReadPresenterProvider = newsReadPresenterProvider;
  }

  public static <T> MembersInjector<BaseNewsActivity<T>> create(
      Provider<NewsListPresenter> newsListPresenterProvider, Provider<NewsReadPresenter> newsReadPresenterProvider) {
    return new BaseNewsActivityMembersInjector<T>(newsListPresenterProvider, newsReadPresenterProvider);
  }

  @Override
  public void injectMembers(BaseNewsActivity<T> instance) {
    // Values come from the providers at each call, so injecting an activity a second time
    // overwrites both fields with whatever the providers return then.
    injectMoreNewsPresenter(instance, newsListPresenterProvider.get());
    injectReadStatePresenter(instance, newsReadPresenterProvider.get());
  }

  /**
   * Static and generic so that a subclass injector can reuse it; the signature string must follow
   * any rename of newsPresenter.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.BaseNewsActivity.newsPresenter")
  public static <T> void injectMoreNewsPresenter(BaseNewsActivity<T> instance,
      NewsListPresenter moreNewsPresenter) {
    instance.newsPresenter = moreNewsPresenter;
  }

  /**
   * Accepts any value, null included, and stores it into readRecorder without checking it.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.BaseNewsActivity.readRecorder")
  public static <T> void injectReadStatePresenter(BaseNewsActivity<T> instance,
      NewsReadPresenter readStatePresenter) {
    instance.readRecorder = readStatePresenter;
  }
}
