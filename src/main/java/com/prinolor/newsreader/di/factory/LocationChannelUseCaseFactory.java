/*
 * Supplies a UseCase built from a GetLocationChannel by passing it through
 * ChannelModule.provideLocationChannel. get() pulls the interactor from the provider and forwards
 * it to the static provide method, which throws a NullPointerException on a null module result.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetLocationChannel;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocationChannelUseCaseFactory implements Factory<UseCase> {
  /**
   * Held only so it can be passed to provideLocationChannel on each get().
   */
  private final ChannelModule module;

  private final Provider<GetLocationChannel> provider;

  public LocationChannelUseCaseFactory(ChannelModule module,
      Provider<GetLocationChannel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UseCase get() {
    // Each call asks the provider anew and keeps nothing afterwards.
    return provideLocationChannelUseCase(module, provider.get());
  }

  public static LocationChannelUseCaseFactory create(ChannelModule module,
      Provider<GetLocationChannel> provider) {
    return new LocationChannelUseCaseFactory(module, provider);
  }

  public static UseCase provideLocationChannelUseCase(ChannelModule instance, GetLocationChannel useCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocationChannel(useCase));
  }
}
