package com.prinolor.newsreader.data.storage;

import android.content.Context;

import com.prinolor.newsreader.localdb.LocalDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for LocalDataStore. Each get() builds a new store from the current Context; the
 * component wraps it in DoubleCheck, so one store is shared there.
 */
public final class LocalDataStore_Factory implements Factory<LocalDataStore> {
    private final Provider<Context> contextProvider;

    public LocalDataStore_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static LocalDataStore_Factory create(Provider<Context> contextProvider) {
        return new LocalDataStore_Factory(contextProvider);
    }

    /**
     * Constructs LocalDataStore directly when the context is already at hand.
     */
    public static LocalDataStore newInstance(Context context) {
        return new LocalDataStore(context);
    }

    @Override
    public LocalDataStore get() {
        return newInstance(contextProvider.get());
    }
}
