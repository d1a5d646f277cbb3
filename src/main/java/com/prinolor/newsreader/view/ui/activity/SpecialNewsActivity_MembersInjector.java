/*
 * Dagger members injector for SpecialNewsActivity that fills three presenter fields from three
 * providers. Two of the fields are inherited and are set through BaseNewsActivityMembersInjector's
 * static setters. The third, subscribePresenter, belongs to this class and is set through
 * injectSubscribeNewsPresenter.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.NewsListPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.presenter.SubscribePresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SpecialNewsActivity_MembersInjector
  implements MembersInjector<SpecialNewsActivity>
{
  /**
   * Feeds the inherited NewsListPresenter field, not a field declared on SpecialNewsActivity.
   */
  private final Provider<NewsListPresenter> moreNewsPresenterProvider;
  /**
   * Its NewsReadPresenter goes into the inherited field set by injectReadStatePresenter.
   */
  private final Provider<NewsReadPresenter> newsPresenterProvider;
  /**
   * Supplies the only field declared on SpecialNewsActivity itself.
   */
  private final Provider<SubscribePresenter> subscribeNewsPresenterProvider;
  
  public SpecialNewsActivity_MembersInjector(Provider<NewsListPresenter> moreNewsPresenterProvider, Provider<NewsReadPresenter> newsPresenterProvider, Provider<SubscribePresenter> subscribeNewsPresenterProvider)
  {
    this.moreNewsPresenterProvider = moreNewsPresenterProvider;
    this.newsPresenterProvider = newsPresenterProvider;
    this.subscribeNewsPresenterProvider = subscribeNewsPresenterProvider;
  }
  
  public static MembersInjector<SpecialNewsActivity> create(Provider<NewsListPresenter> moreNewsPresenterProvider, Provider<NewsReadPresenter> newsPresenterProvider, Provider<SubscribePresenter> subscribeNewsPresenterProvider)
  {
    return new SpecialNewsActivity_MembersInjector(moreNewsPresenterProvider, newsPresenterProvider, subscribeNewsPresenterProvider);
  }
  
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.SpecialNewsActivity.subscribePresenter")
  public static void injectSubscribeNewsPresenter(SpecialNewsActivity instance, SubscribePresenter subscribeNewsPresenter)
  {
    // Requires subscribePresenter to be non-private, since this class writes it directly from the
    // same package.
    instance.subscribePresenter = subscribeNewsPresenter;
  }
  
  /**
   * Base-class fields are set first, then subscribePresenter. Each provider is asked once per
   * call.
   */
  @Override
  public void injectMembers(SpecialNewsActivity instance)
  {
    // Reuses the base activity's setters rather than writing inherited fields here, so
    // SpecialNewsActivity gets exactly the base wiring.
    BaseNewsActivityMembersInjector.injectMoreNewsPresenter(instance, moreNewsPresenterProvider.get());
    BaseNewsActivityMembersInjector.injectReadStatePresenter(instance, newsPresenterProvider.get());
    injectSubscribeNewsPresenter(instance, subscribeNewsPresenterProvider.get());
  }
}
