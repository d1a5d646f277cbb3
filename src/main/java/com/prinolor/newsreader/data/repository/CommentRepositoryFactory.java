/*
 * Dagger factory for CommentRepositoryImpl that holds a provider for the local store and one for
 * the API wrapper. get() resolves both providers, store first, and hands them to newInstance,
 * which calls the constructor. Each get() therefore produces a separate repository with its own
 * paging cursors.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.localdb.LocalDataStore;
import com.prinolor.newsreader.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentRepositoryFactory implements Factory<CommentRepositoryImpl> {
  private final Provider<LocalDataStore> commentStoreProvider;
  private final Provider<ApiService2> apiServiceProvider;

  public CommentRepositoryFactory(Provider<LocalDataStore> commentStoreProvider,
      Provider<ApiService2> apiServiceProvider) {
    this.commentStoreProvider = commentStoreProvider;
    this.apiServiceProvider = apiServiceProvider;
  }

  public static CommentRepositoryFactory create(Provider<LocalDataStore> commentStoreProvider,
      Provider<ApiService2> apiServiceProvider) {
    return new CommentRepositoryFactory(commentStoreProvider, apiServiceProvider);
  }

  /**
   * Direct construction path that get() also uses. The argument order matches the constructor:
   * store first, then the API wrapper.
   */
  public static CommentRepositoryImpl newInstance(LocalDataStore commentStore,
      ApiService2 apiService) {
    return new CommentRepositoryImpl(commentStore, apiService);
  }

  @Override
  public CommentRepositoryImpl get() {
    return newInstance(commentStoreProvider.get(), apiServiceProvider.get());
  }
}
