/*
 * Declares an activity-scoped Dagger component that depends on AppComponent and injects
 * SplashActivity using the activity, home-config and splash modules.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.HomeConfigModule;
import com.prinolor.newsreader.di.factory.SplashModule;
import com.prinolor.newsreader.view.ui.activity.SplashActivity;

@ActivityScope
@dagger.Component(
dependencies = {AppComponent.class},
modules = {ActivityModule.class, HomeConfigModule.class, SplashModule.class}
)
public interface SplashComponent extends ActivityComponent {
    // Fills the given SplashActivity's injected members in place.
    void injectSplashActivity(SplashActivity instance);
}
