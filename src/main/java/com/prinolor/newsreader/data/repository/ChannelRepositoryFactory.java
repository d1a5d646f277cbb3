/*
 * Dagger factory for ChannelRepositoryImpl. get() takes a ChannelRepository from the stored
 * provider and passes it to newInstance, which calls the constructor, so every get() returns a new
 * repository object.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.data.source.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelRepositoryFactory implements Factory<ChannelRepositoryImpl> {
    private final Provider<ChannelRepository> dataSourceProvider;

    public ChannelRepositoryFactory(Provider<ChannelRepository> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }

    public static ChannelRepositoryFactory create(Provider<ChannelRepository> dataSourceProvider) {
        return new ChannelRepositoryFactory(dataSourceProvider);
    }

    /**
     * Builds the repository straight from a data source that is already resolved; get() also goes
     * through this method.
     */
    public static ChannelRepositoryImpl newInstance(ChannelRepository dataSouce) {
        return new ChannelRepositoryImpl(dataSouce);
    }

    @Override
    public ChannelRepositoryImpl get() {
        return newInstance(dataSourceProvider.get());
    }
}
