/*
 * Yields the application held by ApplicationModule as Context. get() calls provideContext on every
 * request, and checkNotNullFromProvides throws NullPointerException if that returns null. No
 * provider is needed because the binding has no dependencies.
 */
package com.prinolor.newsreader.di.factory;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return proxyProvideContext(module);
  }

  public static ContextFactory create(ApplicationModule module) {
    return new ContextFactory(module);
  }

  public static Context proxyProvideContext(ApplicationModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
