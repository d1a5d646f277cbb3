/*
 * Builds the app's OkHttp client with fixed timeouts, cookies kept in shared preferences, a
 * device-info interceptor, an optional interceptor that redirects requests, and a disk cache. The
 * Context passed to the constructor supplies both the cookie store and the cache directory.
 * Interceptors run in the order they are added, so the device-info interceptor sees each request
 * before its URL is rewritten.
 */
package com.prinolor.newsreader.network;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class HttpClientFactory {

    private Context context;

    @Inject
    public HttpClientFactory(final Context context){
        this.context = context;
    }

    private void configureCache(final OkHttpClient.Builder builder){
        File cacheDir = context.getCacheDir();

        // Without a cache directory the client is built with no response cache.
        if (null != cacheDir){
            File cacheOKHttpDir = new File(cacheDir, "HttpResponseCache");
            // 10 MB
            Cache cache = new Cache(cacheOKHttpDir, 10485760L);
            builder.cache(cache);
        }
    }

    @Singleton
    public OkHttpClient provideOkHttpClient(DeviceInfo deviceInfo){
        final OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Connecting and reading time out after 10 seconds; writing a request body is allowed 16
        // seconds.
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(16000L, TimeUnit.MILLISECONDS);
        CookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(context));
        builder.cookieJar(cookieJar);

        builder.addInterceptor(new DeviceInfoInterceptor(deviceInfo));
        // The setting newsreader.backend (e.g. http://127.0.0.1:8080) sends every request, API and
        // statistics alike, to that server, keeping each request's path.
        builder.addInterceptor(chain -> {
            // If the property is unset or does not parse as a URL, parse returns null and the
            // request passes through unchanged.
            HttpUrl backend = HttpUrl.parse(System.getProperty("newsreader.backend", ""));
            if (backend == null) {
                return chain.proceed(chain.request());
            }
            // Only the scheme, host and port are replaced; the path, query, headers and body stay
            // as they were, so every endpoint reaches the same path on the chosen server.
            return chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder()
                            .scheme(backend.scheme()).host(backend.host()).port(backend.port()).build())
                    .build());
        });
        configureCache(builder);
        return builder.build();
    }
}
