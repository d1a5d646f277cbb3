/*
 * Dagger factory for DeviceInfo. get() resolves the Context and AppInfo providers and passes them
 * to newInstance, so each call constructs a new DeviceInfo with its own Gson. This class does no
 * caching itself.
 */
package com.prinolor.newsreader.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceInfoFactory implements Factory<DeviceInfo> {
    private final Provider<Context> contextProvider;
    private final Provider<AppInfo> sourceProvider;

    public DeviceInfoFactory(Provider<Context> contextProvider, Provider<AppInfo> sourceProvider) {
        this.contextProvider = contextProvider;
        this.sourceProvider = sourceProvider;
    }

    public static DeviceInfoFactory create(Provider<Context> contextProvider,
                                           Provider<AppInfo> sourceProvider) {
        return new DeviceInfoFactory(contextProvider, sourceProvider);
    }

    /**
     * Direct constructor path; the argument order matches DeviceInfo(Context, AppInfo).
     */
    public static DeviceInfo newInstance(Context context, AppInfo appInfo) {
        return new DeviceInfo(context, appInfo);
    }

    @Override
    public DeviceInfo get() {
        return newInstance(contextProvider.get(), sourceProvider.get());
    }
}
