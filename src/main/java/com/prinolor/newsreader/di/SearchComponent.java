/*
 * Activity-scoped Dagger graph for the search page: SearchActivity plus its channel-news and
 * community-news-list fragments. It combines the activity, news, read-list, search-keyword,
 * subscribe-article, collection and community-news modules with AppComponent, and extends
 * ActivityComponent.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.CommunityNewsUseCaseModule;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.di.factory.SearchKeywordsModule;
import com.prinolor.newsreader.di.factory.SubscribeArticleModule;
import com.prinolor.newsreader.view.ui.activity.SearchActivity;
import com.prinolor.newsreader.view.ui.fragment.ChannelNewsFragment;
import com.prinolor.newsreader.view.ui.fragment.CommunityNewsListFragment;

/**
 * 搜索的页面的注入器
 */
@ActivityScope
@dagger.Component(modules = {ActivityModule.class, NewsModule.class, ReadListUseCaseModule.class, SearchKeywordsModule.class,
    SubscribeArticleModule.class, CollectionUseCaseModule.class,
    CommunityNewsUseCaseModule.class}, dependencies = AppComponent.class)
public interface SearchComponent extends ActivityComponent{
    // CommunityNewsListFragment can also be injected through CommunityComponent, which offers a
    // different module set around CommunityNewsUseCaseModule.
    void inject(CommunityNewsListFragment communityNewsListFragment);
    void inject(ChannelNewsFragment channelNewsFragment);
    void inject(SearchActivity searchActivity);
}
