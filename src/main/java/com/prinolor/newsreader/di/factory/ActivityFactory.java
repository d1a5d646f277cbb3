package com.prinolor.newsreader.di.factory;

import android.app.Activity;

import f.l.g_2;
import f.l.p;

/**
 * Provider for the activity held by ActivityModule. get() returns the module's stored object each
 * time instead of building one. UserDynamicComponentImpl wraps this provider before storing it.
 */
public final class ActivityFactory implements g_2<Activity> {
    private final ActivityModule activityModule;

    public ActivityFactory(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    public static Activity proxyProvideActivity(ActivityModule instance) {
        return p.f(instance.provideActivity());
    }

    public static ActivityFactory create(ActivityModule activityModule) {
        return new ActivityFactory(activityModule);
    }

    @Override
    public Activity get() {
        return proxyProvideActivity(this.activityModule);
    }
}
