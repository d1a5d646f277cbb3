/*
 * Use case that passes a latitude and longitude, both strings, to ConfigRepository.getAdInfo and
 * returns its Observable of AdInfo unchanged. Param carries the two values and is created only
 * through build; the executor pair goes to the UseCase base.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.AdInfo;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.ConfigRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetAdInfo extends UseCase<AdInfo, GetAdInfo.Param> {

    private final ConfigRepository mixedRepository;


    @Inject
    public GetAdInfo(ConfigRepository mixedRepository,
                     ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.mixedRepository = mixedRepository;
    }

    @Override
    public Observable<AdInfo> buildUseCaseObservable(final Param param) {
        // Coordinates are forwarded as strings with no parsing or range check, so null or
        // malformed values reach the repository as given.
        return this.mixedRepository.getAdInfo(param.latitude, param.longitude);
    }

    public static class Param {
        private String latitude;
        private String longitude;

        private Param(String latitude, String longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        public static Param build(String latitude, String longitude){
            return new Param(latitude, longitude);
        }
    }
}
