/*
 * Dagger factory for ApiService2, built from a HttpClientFactory provider and a DeviceInfo
 * provider. get() calls newInstance each time, so each call creates a new ApiService2 with its own
 * Retrofit instance. This class does no caching itself.
 */
package com.prinolor.newsreader.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<ApiService2> {
    private final Provider<HttpClientFactory> clientProvider;
    private final Provider<DeviceInfo> deviceInfoProvider;

    public ApiServiceFactory(Provider<HttpClientFactory> clientProvider,
                             Provider<DeviceInfo> deviceInfoProvider) {
        this.clientProvider = clientProvider;
        this.deviceInfoProvider = deviceInfoProvider;
    }

    public static ApiServiceFactory create(Provider<HttpClientFactory> clientProvider,
                                           Provider<DeviceInfo> deviceInfoProvider) {
        return new ApiServiceFactory(clientProvider, deviceInfoProvider);
    }

    /**
     * The parameter named clientProvider holds a HttpClientFactory instance, not a Provider.
     */
    public static ApiService2 newInstance(HttpClientFactory clientProvider, DeviceInfo deviceInfo) {
        return new ApiService2(clientProvider, deviceInfo);
    }

    @Override
    public ApiService2 get() {
        return newInstance(clientProvider.get(), deviceInfoProvider.get());
    }
}
