/*
 * Adapts a ChannelRepository data source to the ChannelsRepository domain interface. Most methods
 * forward their arguments and return the source's Observable unchanged. getCityChannels is the one
 * exception: it reshapes each emitted city list before passing it on. The only state held is the
 * injected source.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.data.source.ChannelRepository;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.CityChannel;
import com.prinolor.newsreader.domain.repository.ChannelsRepository;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Channel仓库实现类，用于加载栏目相关数据。
 */
public class ChannelRepositoryImpl implements ChannelsRepository {

    private ChannelRepository channelDataSource;

    @Inject
    public ChannelRepositoryImpl(ChannelRepository dataSource) {
        channelDataSource = dataSource;
    }


    @Override
    public Observable<List<Channel>> loadColumns() {
        return channelDataSource.loadColumnList();
    }

    @Override
    public Observable<List<CityChannel>> getCityChannels() {
        // Each emitted list is mapped to a new list of the same length. For example, input [A with
        // sub-cities [A1], B with sub-cities [B1, B2]] yields [A1, B]. getSubCities() must not
        // return null for any city, because size() is called on it directly.
        return channelDataSource.loadCityList().map(list -> {
            // a city with exactly one sub-city is replaced by that sub-city
            List<CityChannel> channelList = new ArrayList<>();
            for(CityChannel ch: list)
            {
                // Cities with zero sub-cities, or with two or more, are kept as they are.
                if(ch.getSubCities().size()==1)
                {
                    channelList.add(ch.getSubCities().get(0));
                }
                else
                {
                    channelList.add(ch);
                }

            }
            return channelList;
        });
    }

    @Override
    public Observable<CityChannel> getLocationChannel(String latitude, String longitude, Integer cityCode) {
        return channelDataSource.loadCityChannel(latitude, longitude, cityCode);
    }

    @Override
    public Observable<List<Channel>> loadChannels(int categoryId) {
        return channelDataSource.loadChannelList(categoryId);
    }

}
