/*
 * Fragment-scoped Dagger graph for the home page's sub-column lists: the culture, news list and
 * government service fragments, plus LeaderNewsActivity. It merges the news, subscribe-article,
 * collection and read-list modules with AppComponent. It neither extends ActivityComponent nor
 * declares getters, so it serves only as an injector.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.FragmentScope;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.di.factory.SubscribeArticleModule;
import com.prinolor.newsreader.view.ui.activity.LeaderNewsActivity;
import com.prinolor.newsreader.view.ui.fragment.CultureFragment;
import com.prinolor.newsreader.view.ui.fragment.GovServiceFragment;
import com.prinolor.newsreader.view.ui.fragment.NewsListFragment;

/**
 * 首页Fragment下的子栏目列表的注入器
 */
@FragmentScope
@dagger.Component(modules = {NewsModule.class, SubscribeArticleModule.class, CollectionUseCaseModule.class, ReadListUseCaseModule.class}, dependencies = AppComponent.class)
public interface NewsListComponent{
    void inject(CultureFragment cultureFragment);
    void inject(NewsListFragment newsListFragment);
    void inject(LeaderNewsActivity leaderNewsActivity);
    void inject(GovServiceFragment govServiceFragment);
}
