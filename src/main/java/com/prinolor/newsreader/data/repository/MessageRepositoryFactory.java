/*
 * Dagger factory that builds MessageRepositoryImpl. create wraps the ApiService2 provider. Each
 * get call pulls an ApiService2 from that provider and passes it to newInstance, which calls the
 * constructor directly.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageRepositoryFactory implements Factory<MessageRepositoryImpl> {
    private final Provider<ApiService2> apiProvider;

    public MessageRepositoryFactory(Provider<ApiService2> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static MessageRepositoryFactory create(Provider<ApiService2> apiProvider) {
        return new MessageRepositoryFactory(apiProvider);
    }

    public static MessageRepositoryImpl newInstance(ApiService2 apiService) {
        return new MessageRepositoryImpl(apiService);
    }

    @Override
    public MessageRepositoryImpl get() {
        // Each call builds a new repository; nothing is cached here.
        return newInstance(apiProvider.get());
    }
}
