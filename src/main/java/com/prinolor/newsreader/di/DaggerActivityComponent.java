/*
 * Implements ActivityComponent through its nested Builder. An ActivityModule and an AppComponent
 * must both be set before build, which checks them and wires a single memoized Activity provider.
 * getActivity then returns that same Activity for the life of this component instance.
 */
package com.prinolor.newsreader.di;

import android.app.Activity;

import com.prinolor.newsreader.di.factory.ActivityFactory;
import com.prinolor.newsreader.di.factory.ActivityModule;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent {
  private Provider<Activity> activityProvider;

  private DaggerActivityComponent(ActivityModule activityModuleParam, AppComponent appComponentParam) {
    initialize(activityModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ActivityModule activityModuleParam, final AppComponent appComponentParam) {
    // DoubleCheck caches the first result, so repeated getActivity calls yield one instance,
    // matching the ActivityScope on the interface.
    this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder activityModule(ActivityModule activityModule) {
      // Null is rejected here with NullPointerException, not later at build time.
      this.activityModule = dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ActivityComponent build() {
      // Throws IllegalStateException naming the module or component whose setter was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerActivityComponent(activityModule, appComponent);
    }
  }
}
