/*
 * Supplies the domain PushRepository from a data-layer PushRepositoryImpl taken from the provider
 * and passed through ApplicationModule.providePushRepository. get() uses the static provide
 * method, which throws a NullPointerException if the module returns null; create is shorthand for
 * the constructor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.repository.PushRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushRepositoryFactory implements Factory<PushRepository> {
  private final ApplicationModule module;

  private final Provider<com.prinolor.newsreader.data.repository.PushRepositoryImpl> provider;

  public PushRepositoryFactory(ApplicationModule module, Provider<com.prinolor.newsreader.data.repository.PushRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PushRepository get() {
    // Every call asks the provider and the module again; nothing is cached in this class.
    return providePushRepository(module, provider.get());
  }

  public static PushRepositoryFactory create(ApplicationModule module,
      Provider<com.prinolor.newsreader.data.repository.PushRepositoryImpl> provider) {
    return new PushRepositoryFactory(module, provider);
  }

  public static PushRepository providePushRepository(ApplicationModule instance,
      com.prinolor.newsreader.data.repository.PushRepositoryImpl dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.providePushRepository(dataSource));
  }
}
