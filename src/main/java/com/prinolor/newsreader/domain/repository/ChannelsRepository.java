/*
 * Declares reactive lookups for channel lists, column lists, city channels and the city channel
 * for a latitude/longitude pair, each returned as an RxJava Observable.
 */
package com.prinolor.newsreader.domain.repository;

import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.CityChannel;

import io.reactivex.Observable;

import java.util.List;

public interface ChannelsRepository {

    int TYPE_NEWS_COLUMN = 0x02;

    int TYPE_NEWS_CHANNEL = 0x02;

    int TYPE_ACTIVITY_CHANNEL = 0x04;

    Observable<List<Channel>> loadChannels(int type);

    Observable<List<Channel>> loadColumns();

    Observable<List<CityChannel>> getCityChannels();

    Observable<CityChannel> getLocationChannel(String latitude, String longitude, Integer cityType);
}
