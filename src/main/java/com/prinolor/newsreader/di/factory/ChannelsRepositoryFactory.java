/*
 * Supplies a ChannelsRepository by pulling a ChannelRepositoryImpl from its provider and passing
 * it to ApplicationModule.provideChannelsRepository on every get(). The static create and provide
 * methods let a component build the factory or call the binding directly with an existing
 * implementation.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.data.repository.ChannelRepositoryImpl;
import com.prinolor.newsreader.domain.repository.ChannelsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChannelsRepositoryFactory implements Factory<ChannelsRepository> {
  private final ApplicationModule module;

  private final Provider<ChannelRepositoryImpl> providerProvider;

  public ChannelsRepositoryFactory(ApplicationModule module,
      Provider<ChannelRepositoryImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public ChannelsRepository get() {
    // The provider is consulted on each call, so whether the same repository comes back depends on
    // how ChannelRepositoryImpl is bound, not on this class.
    return provideChannelsRepository(module, providerProvider.get());
  }

  public static ChannelsRepositoryFactory create(ApplicationModule module,
      Provider<ChannelRepositoryImpl> provider) {
    return new ChannelsRepositoryFactory(module, provider);
  }

  public static ChannelsRepository provideChannelsRepository(ApplicationModule instance,
      ChannelRepositoryImpl provider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null repository fails here rather than at first use.
    return Preconditions.checkNotNullFromProvides(instance.provideChannelsRepository(provider));
  }
}
