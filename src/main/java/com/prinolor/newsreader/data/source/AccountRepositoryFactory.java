/*
 * Dagger Factory for AccountRepository, holding one Provider for each constructor argument. get
 * resolves all three and builds a new repository on every call; the factory keeps no instance
 * itself.
 */
package com.prinolor.newsreader.data.source;

import android.content.Context;

import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.repository.UserRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRepositoryFactory implements Factory<AccountRepository> {
    private final Provider<Context> contextProvider;

    private final Provider<UserRepository2> settingsProvider;

    private final Provider<ApiService2> apiProvider;

    public AccountRepositoryFactory(Provider<Context> contextProvider,
            Provider<UserRepository2> settingsProvider, Provider<ApiService2> apiProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.apiProvider = apiProvider;
    }

    @Override
    public AccountRepository get() {
        // Providers are read in constructor order: context, settings, API. A null context or
        // settings value makes the AccountRepository constructor throw IllegalArgumentException.
        return newInstance(contextProvider.get(), settingsProvider.get(), apiProvider.get());
    }

    public static AccountRepositoryFactory create(Provider<Context> contextProvider,
            Provider<UserRepository2> settingsProvider, Provider<ApiService2> apiProvider) {
        return new AccountRepositoryFactory(contextProvider, settingsProvider, apiProvider);
    }

    /**
     * Static path that skips the providers, for callers that already hold the three dependencies.
     */
    public static AccountRepository newInstance(Context appContext,
        UserRepository2 preferenceManager, ApiService2 apiService) {
        return new AccountRepository(appContext, preferenceManager, apiService);
    }
}
