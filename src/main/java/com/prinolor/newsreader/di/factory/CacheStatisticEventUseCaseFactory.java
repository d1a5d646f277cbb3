/*
 * Supplies the UseCase that ApplicationModule binds as cacheStatisticEvent. get() pulls a
 * CacheStatisticEvent from the injected provider and passes it through provideCacheStatisticEvent,
 * which returns it unchanged. Nothing is cached, so every get() asks the provider again.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.CacheStatisticEvent;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheStatisticEventUseCaseFactory implements Factory<UseCase> {
  private final ApplicationModule module;

  private final Provider<CacheStatisticEvent> providerProvider;

  public CacheStatisticEventUseCaseFactory(ApplicationModule module,
      Provider<CacheStatisticEvent> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvideCacheStatisticEvent(module, providerProvider.get());
  }

  /**
   * Only stores its arguments; the provider is not touched until get() runs.
   */
  public static CacheStatisticEventUseCaseFactory create(ApplicationModule module,
      Provider<CacheStatisticEvent> providerProvider) {
    return new CacheStatisticEventUseCaseFactory(module, providerProvider);
  }

  /**
   * Static, so a caller that already holds the module and a CacheStatisticEvent can skip the
   * factory; checkNotNullFromProvides throws NullPointerException if the module method returns
   * null.
   */
  public static UseCase proxyProvideCacheStatisticEvent(ApplicationModule instance,
      CacheStatisticEvent provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCacheStatisticEvent(provider));
  }
}
