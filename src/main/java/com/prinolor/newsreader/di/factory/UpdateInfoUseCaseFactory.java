/*
 * Supplies the UseCase that UpdateModule binds as updateVersion. get() draws a GetUpdateInfo from
 * pProvider on each call and returns it through provideUpdateVersion. The factory itself caches
 * nothing.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetUpdateInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateInfoUseCaseFactory implements Factory<UseCase> {
  private final UpdateModule module;

  private final Provider<GetUpdateInfo> pProvider;

  public UpdateInfoUseCaseFactory(UpdateModule module, Provider<GetUpdateInfo> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvideUpdateVersion(module, pProvider.get());
  }

  public static UpdateInfoUseCaseFactory create(UpdateModule module,
      Provider<GetUpdateInfo> pProvider) {
    return new UpdateInfoUseCaseFactory(module, pProvider);
  }

  /**
   * Delegates to provideUpdateVersion, named differently from GetUpdateInfo, so renaming either
   * side needs both changed; a null result raises NullPointerException.
   */
  public static UseCase proxyProvideUpdateVersion(UpdateModule instance, GetUpdateInfo p) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUpdateVersion(p));
  }
}
