/*
 * Activity-scoped Dagger graph for the home NewsFragment. It assembles the channel,
 * search-keyword, popup-window, collection and home-config modules with ActivityModule and
 * AppComponent. Although it injects a fragment, it carries ActivityScope, so a scoped binding
 * lives as long as this component instance.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.ChannelModule;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.HomeConfigModule;
import com.prinolor.newsreader.di.factory.PopupWindowModule;
import com.prinolor.newsreader.di.factory.SearchKeywordsModule;
import com.prinolor.newsreader.view.ui.fragment.NewsFragment;

/**
 * 首页Fragment的注射器
 */
@ActivityScope
@dagger.Component(modules = {ActivityModule.class, ChannelModule.class, SearchKeywordsModule.class, PopupWindowModule.class, CollectionUseCaseModule.class, HomeConfigModule.class}, dependencies = AppComponent.class)
public interface NewsFragmentComponent extends ActivityComponent{
     void inject(NewsFragment newsFragment);
}
