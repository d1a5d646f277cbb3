/*
 * Singleton holder of the two Retrofit service interfaces. The constructor builds one Retrofit
 * instance with a Gson converter, an RxJava2 call adapter and an OkHttp client that
 * HttpClientFactory configures with the DeviceInfo. ApiService and UploadApi are both created from
 * that instance, so they share the base URL, client and converters. The getters return these same
 * two objects for the life of the holder.
 */
package com.prinolor.newsreader.network;

import com.prinolor.newsreader.converter2.GsonConverterFactory;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Retrofit;

/**
 * API网络请求实现类。
 */
@Singleton
public class ApiService2 {
    private ApiService apiService;
    private UploadApi uploadService;

    @Inject
    public ApiService2(HttpClientFactory httpClientFactory, DeviceInfo deviceInfo) {

        // RxJava2CallAdapterFactory.create() produces synchronous calls, so each request runs on
        // whichever thread subscribes to the returned Observable.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.newsfeed.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // 支持RxJava
                .client(httpClientFactory.provideOkHttpClient(deviceInfo))
                .build();

        apiService = retrofit.create(ApiService.class);
        uploadService = retrofit.create(UploadApi.class);

    }

    public ApiService getApiService()
    {
        return apiService;
    }

    public UploadApi getUploadService()
    {
        return uploadService;
    }

}
