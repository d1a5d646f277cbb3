/*
 * Supplies an AppInfo by taking a DeviceInfoProvider from its provider and passing it to
 * ApplicationModule.provideAppInfo. get() delegates to the static provide method, which also
 * rejects a null result. The create method builds the factory from the module and the provider.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.network.AppInfo;
import com.prinolor.newsreader.subscriber.DeviceInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStoreFactory implements Factory<AppInfo> {
  private final ApplicationModule module;

  private final Provider<DeviceInfoProvider> providerProvider;

  public LocalStoreFactory(ApplicationModule module, Provider<DeviceInfoProvider> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public AppInfo get() {
    // The DeviceInfoProvider is requested anew on each call, so any sharing comes from its own
    // binding.
    return provideLocalStore(module, providerProvider.get());
  }

  public static LocalStoreFactory create(ApplicationModule module,
      Provider<DeviceInfoProvider> provider) {
    return new LocalStoreFactory(module, provider);
  }

  public static AppInfo provideLocalStore(ApplicationModule instance,
      DeviceInfoProvider provider) {
    // provideAppInfo is the module method used, and a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAppInfo(provider));
  }
}
