/*
 * Dagger module that binds the Activity given to its constructor, so components built with it can
 * inject that activity under ActivityScope.
 */
package com.prinolor.newsreader.di.factory;

import android.app.Activity;

import com.prinolor.newsreader.internal.di.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @ActivityScope
    @Provides
    Activity provideActivity() {
        return this.activity;
    }
}
