/*
 * Activity-scoped Dagger graph for the news section's activities: the topics, special news,
 * reporter, more-news and leader-category screens. It supplies the news, collection,
 * subscribe-article and read-list use-case modules, together with ActivityModule and what
 * AppComponent exposes.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.NewsUseCaseModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.di.factory.SubscribeArticleModule;
import com.prinolor.newsreader.view.ui.activity.LeaderCategoryNewsActivity;
import com.prinolor.newsreader.view.ui.activity.MoreNewsActivity;
import com.prinolor.newsreader.view.ui.activity.ReporterActivity;
import com.prinolor.newsreader.view.ui.activity.SpecialNewsActivity;
import com.prinolor.newsreader.view.ui.activity.TopicsActivity;

/**
 * 新闻版块下的Activity的注入器
 */
@ActivityScope
@dagger.Component(modules = {ActivityModule.class, NewsUseCaseModule.class, CollectionUseCaseModule.class, SubscribeArticleModule.class, ReadListUseCaseModule.class},
    dependencies = AppComponent.class)
public interface NewsActivitiesComponent extends ActivityComponent{
    // Each overload fills only the fields of its exact declared class and supertypes, so a new
    // activity needs its own overload here.
    void inject(TopicsActivity topicsActivity);
    void inject(SpecialNewsActivity specialNewsActivity);
    void inject(ReporterActivity reporterActivity);
    void inject(MoreNewsActivity moreNewsActivity);
    void inject(LeaderCategoryNewsActivity leaderCategoryNewsActivity);
}
