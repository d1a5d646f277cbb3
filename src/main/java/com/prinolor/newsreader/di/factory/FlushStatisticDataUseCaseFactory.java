/*
 * Supplies the UseCase that ApplicationModule binds as flushStatisticData. get() draws a
 * FlushStatisticData from providerProvider and passes it through provideFlushStatisticData
 * unchanged. The factory caches nothing, so every get() goes back to the provider.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.FlushStatisticData;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlushStatisticDataUseCaseFactory implements Factory<UseCase> {
  private final ApplicationModule module;

  private final Provider<FlushStatisticData> providerProvider;

  public FlushStatisticDataUseCaseFactory(ApplicationModule module,
      Provider<FlushStatisticData> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvideFlushStatisticData(module, providerProvider.get());
  }

  /**
   * Only stores the module and the provider; nothing is resolved until get() runs.
   */
  public static FlushStatisticDataUseCaseFactory create(ApplicationModule module,
      Provider<FlushStatisticData> providerProvider) {
    return new FlushStatisticDataUseCaseFactory(module, providerProvider);
  }

  /**
   * Static route for a caller that already has both arguments; a null return from the module
   * method becomes a NullPointerException here.
   */
  public static UseCase proxyProvideFlushStatisticData(ApplicationModule instance,
      FlushStatisticData provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideFlushStatisticData(provider));
  }
}
