/*
 * Adapts a ChannelRepository to the ChannelSource interface by forwarding each call unchanged, so
 * channel pages and column lists come straight from the wrapped repository's observables.
 */
package com.prinolor.newsreader.data.source;

import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.repository.ChannelRepository;

import io.reactivex.Observable;

import java.util.List;

class ChannelRepositoryImpl implements ChannelSource {
    /**
     * The only collaborator; both methods return its observables without mapping or caching them.
     */
    private final ChannelRepository channelApi;

    ChannelRepositoryImpl(ChannelRepository channelRepository) {
        this.channelApi = channelRepository;
    }

    @Override
    public Observable<List<Channel>> loadChannels(int pageNum) {
        return channelApi.loadChannels(pageNum);
    }

    @Override
    public Observable<List<Channel>> loadColumns() {
        return channelApi.loadColumns();
    }
}
