/*
 * Fragment-scoped Dagger graph that injects CollectFragment. It combines the collection,
 * subscribe-article, news and read-list modules with what AppComponent exposes. A scoped binding
 * lives as long as the component instance it belongs to.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.FragmentScope;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.di.factory.SubscribeArticleModule;
import com.prinolor.newsreader.view.ui.fragment.CollectFragment;

/**
 * 收藏页面的注入器
 */
@FragmentScope
@dagger.Component(modules = {CollectionUseCaseModule.class, SubscribeArticleModule.class, NewsModule.class, ReadListUseCaseModule.class},
    dependencies = AppComponent.class)
public interface CollectComponent{
    void inject(CollectFragment collectFragment);
}
