/*
 * Supplies the UseCase that HomeConfigModule binds as loadHomeConfig. get() fetches a
 * GetHomeConfig from pProvider on each call and returns it through provideHomeConfig. Nothing is
 * cached between calls.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetHomeConfig;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeConfigUseCaseFactory implements Factory<UseCase> {
  private final HomeConfigModule module;

  private final Provider<GetHomeConfig> pProvider;

  public HomeConfigUseCaseFactory(HomeConfigModule module, Provider<GetHomeConfig> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvideHomeConfig(module, pProvider.get());
  }

  public static HomeConfigUseCaseFactory create(HomeConfigModule module,
      Provider<GetHomeConfig> pProvider) {
    return new HomeConfigUseCaseFactory(module, pProvider);
  }

  /**
   * Static path for callers holding the module and a GetHomeConfig; checkNotNullFromProvides
   * converts a null result into a NullPointerException.
   */
  public static UseCase proxyProvideHomeConfig(HomeConfigModule instance, GetHomeConfig p) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideHomeConfig(p));
  }
}
