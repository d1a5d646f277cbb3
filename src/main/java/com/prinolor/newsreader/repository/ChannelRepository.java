/*
 * Contract for storing channel lists by type and reading them back as RxJava observables;
 * TYPE_CHANNEL 0 and TYPE_COLUMN 1 match the type keys the implementation passes to the local
 * store.
 */
package com.prinolor.newsreader.repository;

import com.prinolor.newsreader.domain.Channel;

import io.reactivex.Observable;

import java.util.List;

public interface ChannelRepository {
    int TYPE_CHANNEL = 0;
    int TYPE_COLUMN = 1;
    int MODE_CACHE = 0;
    int MODE_NETWORK = 1;

    void saveChannels(List<Channel> channels, int type);

    boolean isCacheAvailable();

    Observable<List<Channel>> loadChannels(int mode);

    Observable<List<Channel>> loadColumns();
}
