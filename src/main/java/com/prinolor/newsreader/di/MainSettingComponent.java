/*
 * Declares an activity-scoped Dagger component that depends on AppComponent and injects
 * MainActivity and SettingActivity using the activity, update and push-info modules.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.PushInfoModule;
import com.prinolor.newsreader.di.factory.UpdateModule;
import com.prinolor.newsreader.view.ui.activity.MainActivity;
import com.prinolor.newsreader.view.ui.activity.SettingActivity;

@ActivityScope
@dagger.Component(
dependencies = {AppComponent.class},
modules = {ActivityModule.class, UpdateModule.class, PushInfoModule.class}
)
public interface MainSettingComponent extends ActivityComponent {
    // Both methods fill the given activity in place and return nothing.
    void injectMainActivity(MainActivity mainActivity);

    void inject(SettingActivity settingActivity);
}
