/*
 * Supplies the UseCase that ChannelModule binds as columns. get() fetches a GetColumns from
 * pProvider on each call and passes it to provideColumns. No instance is kept between calls.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetColumns;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ColumnsUseCaseFactory implements Factory<UseCase> {
  private final ChannelModule module;

  private final Provider<GetColumns> pProvider;

  public ColumnsUseCaseFactory(ChannelModule module, Provider<GetColumns> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvideColumns(module, pProvider.get());
  }

  public static ColumnsUseCaseFactory create(ChannelModule module, Provider<GetColumns> pProvider) {
    return new ColumnsUseCaseFactory(module, pProvider);
  }

  /**
   * Callable without a factory instance; checkNotNullFromProvides throws NullPointerException if
   * provideColumns returns null.
   */
  public static UseCase proxyProvideColumns(ChannelModule instance, GetColumns p) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideColumns(p));
  }
}
