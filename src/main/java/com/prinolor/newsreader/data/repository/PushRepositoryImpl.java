/*
 * Registers the device for push by wrapping the status and device token in a
 * PushRegistrationRequest and sending it through ApiService2's API service; the server's string
 * reply is returned without change.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.domain.repository.PushRepository;
import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.request.PushRegistrationRequest;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * 注册推送
 */
public class PushRepositoryImpl implements PushRepository {
    private ApiService2 apiService;

    @Inject
    public PushRepositoryImpl(ApiService2 apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<String> registerPush(int status, String deviceToken) {
        return apiService.getApiService()
                .registerPush(new PushRegistrationRequest(status, deviceToken));
    }
}
