/*
 * Activity-scoped Dagger graph for the community screens: the topic detail, topic selection and
 * all-topics activities plus the community and community news list fragments. It merges the
 * community, read-list, news and activity modules with AppComponent. Because it extends
 * ActivityComponent, callers can read getActivity from it.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CommunityNewsUseCaseModule;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.view.ui.activity.AllTopicsActivity;
import com.prinolor.newsreader.view.ui.activity.CommunityTopicDetailActivity;
import com.prinolor.newsreader.view.ui.activity.SelectTopicActivity;
import com.prinolor.newsreader.view.ui.fragment.CommunityFragment;
import com.prinolor.newsreader.view.ui.fragment.CommunityNewsListFragment;

/**
 * 社区的组件
 */
@ActivityScope
@dagger.Component(modules = {CommunityNewsUseCaseModule.class, ReadListUseCaseModule.class, NewsModule.class, ActivityModule.class}, dependencies = AppComponent.class)
public interface CommunityComponent extends ActivityComponent{
    void inject(CommunityTopicDetailActivity communityTopicDetailActivity);
    // CommunityNewsListFragment can also be injected through SearchComponent. The host's choice of
    // component decides which module instances fill its fields.
    void inject(CommunityNewsListFragment communityNewsListFragment);
    void inject(CommunityFragment communityFragment);
    void inject(SelectTopicActivity selectTopicActivity);
    void inject(AllTopicsActivity allTopicsActivity);
}
