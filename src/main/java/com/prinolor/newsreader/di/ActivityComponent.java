/*
 * Dagger component for one activity's graph; it builds on AppComponent and exposes the Activity
 * from ActivityModule to the components that extend it.
 */
package com.prinolor.newsreader.di;

import android.app.Activity;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.di.factory.ActivityModule;

@ActivityScope
@dagger.Component(modules = ActivityModule.class, dependencies = AppComponent.class)
public interface ActivityComponent {
    //Exposed to sub-graphs.
    Activity getActivity();
}
