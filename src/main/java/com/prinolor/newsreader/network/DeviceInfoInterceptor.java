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
     * The lock is held only while the header is built; proceed runs outside it, so requests
     * passing through this interceptor can run at the same time.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Each request gets a freshly built header carrying its own timestamp and secret.
        Request request;
        synchronized (this) {
            request = chain.request()
                    .newBuilder()
                    .addHeader(DeviceInfo.DEVICE_INFO_HEADER, deviceInfo.buildDeviceInfoJson())
                    .build();
        }
        return chain.proceed(request);
    }
}
