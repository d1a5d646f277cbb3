/*
 * Fetches app update info by returning the getUpdateInfo Observable from ApiService2's API
 * service; this class adds no caching or mapping.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.domain.UpdateInfo;
import com.prinolor.newsreader.domain.repository.UpdateRepository;
import com.prinolor.newsreader.network.ApiService2;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * App更新
 */
public class UpdateRepositoryImpl implements UpdateRepository {
    private ApiService2 apiService;

    @Inject
    public UpdateRepositoryImpl(ApiService2 apiService) {
        this.apiService = apiService;
    }

    @Override
    public Observable<UpdateInfo> getUpdateInfo() {
        return apiService.getApiService().getUpdateInfo();
    }
}
