/*
 * Declares reads of home configuration, ad info, and weather and traffic info, the latter two
 * keyed by province id and city id strings, each as an RxJava Observable.
 */
package com.prinolor.newsreader.domain.repository;

import com.prinolor.newsreader.domain.AdInfo;
import com.prinolor.newsreader.domain.HomeConfig;
import com.prinolor.newsreader.domain.WeatherAndTrafficInfo;

import io.reactivex.Observable;

public interface ConfigRepository {

    Observable<HomeConfig> getHomeConfig();

    Observable<AdInfo> getAdInfo(String provinceId, String cityId);

    Observable<WeatherAndTrafficInfo> getWeatherAndTrafficInfo(String provinceId, String cityId);


}
