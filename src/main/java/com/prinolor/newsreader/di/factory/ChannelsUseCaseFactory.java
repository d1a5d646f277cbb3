/*
 * Supplies the UseCase that ChannelModule binds as channels. get() takes a GetChannels from
 * pProvider and returns it through provideChannels. A new provider call happens on every get(),
 * since the factory stores only the module and the provider.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetChannels;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelsUseCaseFactory implements Factory<UseCase> {
  private final ChannelModule module;

  private final Provider<GetChannels> pProvider;

  public ChannelsUseCaseFactory(ChannelModule module, Provider<GetChannels> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvideChannels(module, pProvider.get());
  }

  public static ChannelsUseCaseFactory create(ChannelModule module, Provider<GetChannels> pProvider) {
    return new ChannelsUseCaseFactory(module, pProvider);
  }

  /**
   * checkNotNullFromProvides turns a null return from provideChannels into a NullPointerException
   * at this point.
   */
  public static UseCase proxyProvideChannels(ChannelModule instance, GetChannels p) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideChannels(p));
  }
}
