package com.prinolor.newsreader.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 加入设备信息参数过滤器。
 */
public final class DeviceInfoInterceptor implements Interceptor {
    private final DeviceInfo deviceInfo;

    public DeviceInfoInterceptor(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    /**
     * The lock is held across proceed, so requests passing through this interceptor run one at a
     * time.
     */
    @Override
    public synchronized Response intercept(Interceptor.Chain chain) throws IOException {
        // Each request gets a freshly built header carrying its own timestamp and secret.
        Request request = chain.request()
                .newBuilder()
                .addHeader(DeviceInfo.DEVICE_INFO_HEADER, deviceInfo.buildDeviceInfoJson())
                .build();
        return chain.proceed(request);
    }
}
