package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.DailyNewsModule;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.view.ui.activity.DailyNewsDetailActivity;

import f.d_2;

/**
 * Activity-scoped component built on AppComponent with these five modules. The ActivityScope here
 * matches the scope on DailyNewsModule's loadDailyNewsDetail binding.
 */
@ActivityScope
@d_2(
        dependencies = {AppComponent.class},
        modules = {ActivityModule.class, DailyNewsModule.class, ReadListUseCaseModule.class, CollectionUseCaseModule.class, NewsModule.class}
)
public interface DailyNewsDetailComponent2 extends ActivityComponent {
    void injectDailyNewsDetailActivity(DailyNewsDetailActivity dailyNewsDetailActivity);
}
