/*
 * Supplies the UseCase that ChannelModule binds as cityChannels. get() asks pProvider for a
 * GetCityChannels each time and routes it through provideCityChannels. The factory holds only its
 * two constructor arguments and caches no result.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetCityChannels;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityChannelsUseCaseFactory implements Factory<UseCase> {
  private final ChannelModule module;

  private final Provider<GetCityChannels> pProvider;

  public CityChannelsUseCaseFactory(ChannelModule module, Provider<GetCityChannels> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvideCityChannels(module, pProvider.get());
  }

  public static CityChannelsUseCaseFactory create(ChannelModule module,
      Provider<GetCityChannels> pProvider) {
    return new CityChannelsUseCaseFactory(module, pProvider);
  }

  /**
   * Static entry that needs no factory instance; a null from the module method raises
   * NullPointerException through checkNotNullFromProvides.
   */
  public static UseCase proxyProvideCityChannels(ChannelModule instance, GetCityChannels p) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCityChannels(p));
  }
}
