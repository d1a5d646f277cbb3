/*
 * Supplies the domain PostExecutionThread from a MainPostExecutionThread taken from the provider
 * and passed through ApplicationModule.providePostExecutionThread. get() calls the static provide
 * method, which throws a NullPointerException if the module returns null; create is shorthand for
 * the constructor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PostExecutionThreadFactory implements Factory<PostExecutionThread> {
  private final ApplicationModule module;

  /**
   * Holds the concrete class from the app package, so callers of get() depend only on the domain
   * interface.
   */
  private final Provider<com.prinolor.newsreader.MainPostExecutionThread> provider;

  public PostExecutionThreadFactory(ApplicationModule module,
      Provider<com.prinolor.newsreader.MainPostExecutionThread> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PostExecutionThread get() {
    return providePostExecutionThread(module, provider.get());
  }

  public static PostExecutionThreadFactory create(ApplicationModule module,
      Provider<com.prinolor.newsreader.MainPostExecutionThread> provider) {
    return new PostExecutionThreadFactory(module, provider);
  }

  public static PostExecutionThread providePostExecutionThread(ApplicationModule instance,
      com.prinolor.newsreader.MainPostExecutionThread postExecutionThread) {
    return Preconditions.checkNotNullFromProvides(instance.providePostExecutionThread(postExecutionThread));
  }
}
