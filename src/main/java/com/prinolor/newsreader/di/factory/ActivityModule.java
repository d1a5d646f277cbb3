package com.prinolor.newsreader.di.factory;

import android.app.Activity;

import com.prinolor.newsreader.internal.di.ActivityScope;

import f.h_2;
import f.i_2;

/**
 * Holds the activity given at construction, and every provideActivity call returns that same
 * object.
 */
@h_2
public class ActivityModule {

    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @ActivityScope
    @i_2
    Activity provideActivity() {
        return this.activity;
    }
}
