/*
 * Serves channel data. City lists and a single city channel come straight from ApiService2. Column
 * and channel lists go through a ChannelSource chosen on each call by network state: online, a
 * CloudChannelSource fetches and writes results into the local store; offline,
 * ChannelRepositoryImpl is built over that same local store.
 */
package com.prinolor.newsreader.data.source;

import android.content.Context;

import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.CityChannel;
import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.request.CityChannelRequest;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
@SuppressWarnings("unused")
public class ChannelRepository {
    private final Context appContext;
    private final com.prinolor.newsreader.repository.ChannelRepository localSource;
    private final ApiService2 apiService;

    @Inject
    public ChannelRepository(Context appContext, com.prinolor.newsreader.repository.ChannelRepository localSource, ApiService2 apiService) {
        if (appContext == null || localSource == null) {
            throw new IllegalArgumentException("Constructor parameters cannot be null!!!");
        }
        this.appContext = appContext.getApplicationContext();
        this.localSource = localSource;
        this.apiService = apiService;
    }

    public Observable<List<CityChannel>> loadCityList() {
        return apiService.getApiService().getCityChannels();
    }

    public Observable<CityChannel> loadCityChannel(String province, String city, Integer channelId) {
        // Province, city and channel id go into the request as given; none of them is checked
        // here.
        CityChannelRequest request = new CityChannelRequest(province, city, channelId);
        return apiService.getApiService().getCityChannelDetail(request);
    }

    public Observable<List<Channel>> loadColumnList() {
        // A new source is built on each call, so the choice follows the network state when the
        // method is called, not when the Observable is subscribed.
        ChannelSource source = NetworkUtils.isNetworkAvailable(appContext) ? new CloudChannelSource(apiService, localSource) : new ChannelRepositoryImpl(localSource);
        return source.loadColumns();
    }

    public Observable<List<Channel>> loadChannelList(int type) {
        // Same choice as loadColumnList; type is passed to the source unchanged.
        ChannelSource source = NetworkUtils.isNetworkAvailable(appContext) ? new CloudChannelSource(apiService, localSource) : new ChannelRepositoryImpl(localSource);
        return source.loadChannels(type);
    }
}
