/*
 * Supplies the Activity held by an ActivityModule through Dagger's Factory interface. It calls the
 * module on every get and rejects a null result; UserDynamicComponentImpl wraps it in DoubleCheck
 * to keep one instance.
 */
package com.prinolor.newsreader.di.factory;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
    private final ActivityModule activityModule;

    public ActivityFactory(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    /**
     * Throws a NullPointerException if the module was built with a null activity.
     */
    public static Activity proxyProvideActivity(ActivityModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideActivity());
    }

    public static ActivityFactory create(ActivityModule activityModule) {
        return new ActivityFactory(activityModule);
    }

    @Override
    public Activity get() {
        return proxyProvideActivity(this.activityModule);
    }
}
