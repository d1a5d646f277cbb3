/*
 * Supplies the domain NewsRepository by passing a data.repository.NewsRepositoryImpl from the
 * provider through ApplicationModule.provideNewsRepository. get() uses the static provide method,
 * which throws a NullPointerException on a null module result; create only wraps the constructor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsRepositoryFactory implements Factory<NewsRepository> {
  private final ApplicationModule module;

  /**
   * Fully qualified because a second NewsRepositoryImpl exists in the repository package; this
   * field takes the data.repository one.
   */
  private final Provider<com.prinolor.newsreader.data.repository.NewsRepositoryImpl> provider;

  public NewsRepositoryFactory(ApplicationModule module, Provider<com.prinolor.newsreader.data.repository.NewsRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public NewsRepository get() {
    return provideNewsRepository(module, provider.get());
  }

  public static NewsRepositoryFactory create(ApplicationModule module,
      Provider<com.prinolor.newsreader.data.repository.NewsRepositoryImpl> provider) {
    return new NewsRepositoryFactory(module, provider);
  }

  public static NewsRepository provideNewsRepository(ApplicationModule instance,
      com.prinolor.newsreader.data.repository.NewsRepositoryImpl dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideNewsRepository(dataSource));
  }
}
