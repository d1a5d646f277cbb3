/*
 * Fragment-scoped Dagger graph for the photos fragment and the detail fragment. It combines the
 * activity, news, comment and collection modules with AppComponent. It exposes no getters, so the
 * graph is reachable only through these two inject methods.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.FragmentScope;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.CommentUseCaseModule;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.view.ui.fragment.DetailFragment;
import com.prinolor.newsreader.view.ui.fragment.PhotosFragment;

/**
 * Photos组注射器
 */
@FragmentScope
@dagger.Component(modules = {ActivityModule.class, NewsModule.class,CommentUseCaseModule.class, CollectionUseCaseModule.class}, dependencies = AppComponent.class)
public interface PhotosComponent{
    void inject(PhotosFragment photosFragment);

    void inject(DetailFragment detailFragment);
}
