/*
 * Builds a UseCase from a GetMyZoneInfo by routing it through ApplicationModule.provideMyZoneInfo
 * on every get(). The class holds only the module and the provider, both set once at construction,
 * and create and the static provide method expose the same steps without an instance.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetMyZoneInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GetMyZoneInfoUseCaseFactory implements Factory<UseCase> {
  private final ApplicationModule module;

  private final Provider<GetMyZoneInfo> providerProvider;

  public GetMyZoneInfoUseCaseFactory(ApplicationModule module,
      Provider<GetMyZoneInfo> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UseCase get() {
    return provideGetMyZoneInfoUseCase(module, providerProvider.get());
  }

  public static GetMyZoneInfoUseCaseFactory create(ApplicationModule module,
      Provider<GetMyZoneInfo> provider) {
    return new GetMyZoneInfoUseCaseFactory(module, provider);
  }

  public static UseCase provideGetMyZoneInfoUseCase(ApplicationModule instance,
      GetMyZoneInfo provider) {
    // The result is null-checked, so a null from provideMyZoneInfo surfaces as
    // NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideMyZoneInfo(provider));
  }
}
