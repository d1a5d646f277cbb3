/*
 * Activity-scoped Dagger graph for the personal-area screens: the MyZone fragment and the
 * privacy-setting, posted-community-news and report-list activities. Its bindings come from
 * ActivityModule and CommunityZoneUseCaseModule plus AppComponent's getters. Extending
 * ActivityComponent exposes the Activity.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CommunityZoneUseCaseModule;
import com.prinolor.newsreader.view.ui.activity.MyPostCommunityNewsActivity;
import com.prinolor.newsreader.view.ui.activity.MyReportListActivity;
import com.prinolor.newsreader.view.ui.activity.PrivacySettingActivity;
import com.prinolor.newsreader.view.ui.fragment.MyZoneFragment;

/**
 * 我的页面下的页面的注射器
 */
@ActivityScope
@dagger.Component(modules = {ActivityModule.class, CommunityZoneUseCaseModule.class}, dependencies = AppComponent.class)
public interface MyZoneComponent extends ActivityComponent{
    void inject(MyZoneFragment myZoneFragment);
    void inject(PrivacySettingActivity privacySettingActivity);
    void inject(MyPostCommunityNewsActivity myPostCommunityNewsActivity);
    void inject(MyReportListActivity myReportListActivity);
}
