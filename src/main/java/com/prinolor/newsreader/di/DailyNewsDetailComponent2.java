/*
 * Declares the Dagger component for one DailyNewsDetailActivity under ActivityScope. Shared
 * objects come from AppComponent, and the activity, daily-news, read-list, collection and news
 * modules add screen-level bindings.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.DailyNewsModule;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.view.ui.activity.DailyNewsDetailActivity;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = {AppComponent.class},
        modules = {ActivityModule.class, DailyNewsModule.class, ReadListUseCaseModule.class, CollectionUseCaseModule.class, NewsModule.class}
)
public interface DailyNewsDetailComponent2 extends ActivityComponent {
    // Call this once the component is built, passing the activity; Dagger fills its injectable
    // members from these modules and from what AppComponent exposes.
    void injectDailyNewsDetailActivity(DailyNewsDetailActivity dailyNewsDetailActivity);
}
