package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.NewsListPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.presenter.SubscribePresenter;

import f.g_2;
import f.l.i_2;

import javax.inject.Provider;

/**
 * Fills SpecialNewsActivity's presenters: two fields from the shared base injector and one of its
 * own.
 */
public final class SpecialNewsActivity_MembersInjector
  implements g_2<SpecialNewsActivity>
{
  private final Provider<NewsListPresenter> moreNewsPresenterProvider;
  private final Provider<NewsReadPresenter> newsPresenterProvider;
  private final Provider<SubscribePresenter> subscribeNewsPresenterProvider;
  
  public SpecialNewsActivity_MembersInjector(Provider<NewsListPresenter> moreNewsPresenterProvider, Provider<NewsReadPresenter> newsPresenterProvider, Provider<SubscribePresenter> subscribeNewsPresenterProvider)
  {
    this.moreNewsPresenterProvider = moreNewsPresenterProvider;
    this.newsPresenterProvider = newsPresenterProvider;
    this.subscribeNewsPresenterProvider = subscribeNewsPresenterProvider;
  }
  
  public static g_2<SpecialNewsActivity> create(Provider<NewsListPresenter> moreNewsPresenterProvider, Provider<NewsReadPresenter> newsPresenterProvider, Provider<SubscribePresenter> subscribeNewsPresenterProvider)
  {
    return new SpecialNewsActivity_MembersInjector(moreNewsPresenterProvider, newsPresenterProvider, subscribeNewsPresenterProvider);
  }
  
  @i_2("com.prinolor.newsreader.view.ui.activity.SpecialNewsActivity.subscribeNewsPresenter")
  public static void injectSubscribeNewsPresenter(SpecialNewsActivity instance, SubscribePresenter subscribeNewsPresenter)
  {
    instance.subscribeNewsPresenter = subscribeNewsPresenter;
  }
  
  /**
   * Base-class fields are set first, then subscribeNewsPresenter. Each provider is asked once per
   * call.
   */
  @Override
  public void injectMembers(SpecialNewsActivity instance)
  {
    BaseNewsActivityMembersInjector.injectMoreNewsPresenter(instance, moreNewsPresenterProvider.get());
    BaseNewsActivityMembersInjector.injectNewsPresenter(instance, newsPresenterProvider.get());
    injectSubscribeNewsPresenter(instance, subscribeNewsPresenterProvider.get());
  }
}
