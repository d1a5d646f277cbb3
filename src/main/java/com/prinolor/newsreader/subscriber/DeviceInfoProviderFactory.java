/*
 * Dagger factory for DeviceInfoProvider with a single shared factory instance; get() and
 * createDeviceInfoProvider both build a new provider on every call, so nothing is cached.
 */
package com.prinolor.newsreader.subscriber;

import dagger.internal.Factory;

public final class DeviceInfoProviderFactory implements Factory<DeviceInfoProvider> {

    public static DeviceInfoProviderFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static DeviceInfoProvider createDeviceInfoProvider() {
        return new DeviceInfoProvider();
    }

    @Override
    public DeviceInfoProvider get() {
        return createDeviceInfoProvider();
    }

    /**
     * The holder class is initialised on the first getInstance call, and the JVM runs that
     * initialisation once even if several threads call it together.
     */
    private static final class SingletonHolder {
        private static final DeviceInfoProviderFactory INSTANCE = new DeviceInfoProviderFactory();
    }
}
