/*
 * Maps four channel-related interactors to UseCase under distinct @Named keys: channels,
 * cityChannels, columns and getLocationChannel. None is scoped, so this module keeps no instance
 * and each request gets whatever Dagger builds for the concrete class. Because all four share one
 * type, the name string alone tells them apart.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetChannels;
import com.prinolor.newsreader.domain.interactor.GetCityChannels;
import com.prinolor.newsreader.domain.interactor.GetColumns;
import com.prinolor.newsreader.domain.interactor.GetLocationChannel;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class ChannelModule {

    @Provides
    @Named("channels")
    UseCase provideChannels(GetChannels getChannels) {
        return getChannels;
    }

    @Provides
    @Named("cityChannels")
    UseCase provideCityChannels(GetCityChannels getChannels) {
        return getChannels;
    }

    @Provides
    @Named("columns")
    UseCase provideColumns(GetColumns getColumns) {
        return getColumns;
    }

    @Provides
    @Named("getLocationChannel")
    UseCase provideLocationChannel(GetLocationChannel getLocationChannel) {
        return getLocationChannel;
    }
}
