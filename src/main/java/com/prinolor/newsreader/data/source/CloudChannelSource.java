/*
 * Fetches channel and column lists from ApiService2. As each list passes through the stream, it is
 * written to the local channel store before it reaches the subscriber.
 */
package com.prinolor.newsreader.data.source;

import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.request.TypeRequest;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

class CloudChannelSource implements ChannelSource {
    private final ApiService2 apiService;
    private final com.prinolor.newsreader.repository.ChannelRepository cacheStore;
    /**
     * The savers are method references kept in fields, so every subscription reuses the same
     * Consumer. An exception thrown while saving ends the stream with that error.
     */
    private final Consumer<List<Channel>> channelsSaver = this::saveChannels;
    private final Consumer<List<Channel>> columnsSaver = this::saveColumns;

    CloudChannelSource(ApiService2 apiService, com.prinolor.newsreader.repository.ChannelRepository localSource) {
        cacheStore = localSource;
        this.apiService = apiService;
    }

    @Override
    public Observable<List<Channel>> loadChannels(int type) {
        Logger.d("call cloud loadChannels ");
        return apiService.getApiService().getIcList(TypeRequest.of(type)).doOnNext(channelsSaver);
    }

    @Override
    public Observable<List<Channel>> loadColumns() {
        return apiService.getApiService().getChannelList().doOnNext(columnsSaver);
    }

    private void saveChannels(List channels) throws Exception {
        if (channels != null) {
            // Channels are stored with 0 as the second argument, while saveColumns uses 1; a null
            // list is not saved.
            cacheStore.saveChannels(channels, 0);
        }
    }

    private void saveColumns(List columns) throws Exception {
        if (columns != null) {
            cacheStore.saveChannels(columns, 1);
        }
    }
}
