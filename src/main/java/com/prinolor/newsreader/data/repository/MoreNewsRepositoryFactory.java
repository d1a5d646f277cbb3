/*
 * Dagger factory for MoreNewsRepositoryImpl. get takes a FeedSourceSelector from the stored
 * provider and hands it to newInstance, which calls the constructor; create is the static entry
 * point that wraps the provider.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.data.source.FeedSourceSelector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreNewsRepositoryFactory implements Factory<MoreNewsRepositoryImpl> {
  private final Provider<FeedSourceSelector> newsServiceProvider;

  public MoreNewsRepositoryFactory(Provider<FeedSourceSelector> newsServiceProvider) {
    this.newsServiceProvider = newsServiceProvider;
  }

  public static MoreNewsRepositoryFactory create(Provider<FeedSourceSelector> newsServiceProvider) {
    return new MoreNewsRepositoryFactory(newsServiceProvider);
  }

  public static MoreNewsRepositoryImpl newInstance(FeedSourceSelector newsService) {
    return new MoreNewsRepositoryImpl(newsService);
  }

  @Override
  public MoreNewsRepositoryImpl get() {
    // Builds a new repository on every call, taking the selector from the provider each time.
    return newInstance(newsServiceProvider.get());
  }
}
