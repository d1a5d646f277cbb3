/*
 * Supplies the domain ConfigRepository by taking a data-layer ConfigRepositoryImpl from the
 * provider and passing it through ApplicationModule.provideConfigRepository. The static provide
 * method can also be called directly with a module and an implementation, and it throws a
 * NullPointerException when the module returns null.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.repository.ConfigRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigRepositoryFactory implements Factory<ConfigRepository> {
  private final ApplicationModule module;

  private final Provider<com.prinolor.newsreader.data.repository.ConfigRepositoryImpl> provider;

  public ConfigRepositoryFactory(ApplicationModule module, Provider<com.prinolor.newsreader.data.repository.ConfigRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ConfigRepository get() {
    // No result is cached; each call pulls a new value from the provider and runs the module
    // method again.
    return provideConfigRepository(module, provider.get());
  }

  public static ConfigRepositoryFactory create(ApplicationModule module,
      Provider<com.prinolor.newsreader.data.repository.ConfigRepositoryImpl> provider) {
    return new ConfigRepositoryFactory(module, provider);
  }

  public static ConfigRepository provideConfigRepository(ApplicationModule instance,
      com.prinolor.newsreader.data.repository.ConfigRepositoryImpl dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigRepository(dataSource));
  }
}
