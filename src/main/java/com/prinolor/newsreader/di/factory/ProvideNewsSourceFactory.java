/*
 * Supplies a NewsRepository2 by passing a repository.NewsRepositoryImpl from the provider through
 * ApplicationModule.provideCachedNewsRepository. get() forwards to the static provide method,
 * which throws a NullPointerException if the module method returns null; create is shorthand for
 * the constructor.
 */
package com.prinolor.newsreader.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The fully qualified repository.NewsRepositoryImpl (the cache) matters here. NewsRepositoryFactory uses a
 * different class with the same simple name, from data.repository.
 */
public final class ProvideNewsSourceFactory implements Factory<com.prinolor.newsreader.repository.NewsRepository2> {
  private final ApplicationModule module;

  /**
   * Queried again on every get(); this class keeps no instance of its own.
   */
  private final Provider<com.prinolor.newsreader.repository.NewsRepositoryImpl> provider;

  public ProvideNewsSourceFactory(ApplicationModule module, Provider<com.prinolor.newsreader.repository.NewsRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public com.prinolor.newsreader.repository.NewsRepository2 get() {
    return provideNewsDataSource(module, provider.get());
  }

  public static ProvideNewsSourceFactory create(ApplicationModule module,
      Provider<com.prinolor.newsreader.repository.NewsRepositoryImpl> provider) {
    return new ProvideNewsSourceFactory(module, provider);
  }

  /**
   * The returned type is NewsRepository2, distinct from the NewsRepository that
   * NewsRepositoryFactory supplies, so the two bindings have different keys and do not collide.
   */
  public static com.prinolor.newsreader.repository.NewsRepository2 provideNewsDataSource(ApplicationModule instance,
      com.prinolor.newsreader.repository.NewsRepositoryImpl dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideCachedNewsRepository(dataSource));
  }
}
