/*
 * Dagger factory for NewsRepositoryImpl. create wraps a NewsFeedRepository provider. get pulls the
 * current NewsFeedRepository from it and builds a new repository through newInstance, which calls
 * the constructor directly.
 */
package com.prinolor.newsreader.data.repository;

import com.prinolor.newsreader.data.source.NewsFeedRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsRepositoryFactory implements Factory<NewsRepositoryImpl> {
  private final Provider<NewsFeedRepository> newsServiceProvider;

  public NewsRepositoryFactory(Provider<NewsFeedRepository> newsServiceProvider) {
    this.newsServiceProvider = newsServiceProvider;
  }

  public static NewsRepositoryFactory create(Provider<NewsFeedRepository> newsServiceProvider) {
    return new NewsRepositoryFactory(newsServiceProvider);
  }

  public static NewsRepositoryImpl newInstance(NewsFeedRepository newsService) {
    return new NewsRepositoryImpl(newsService);
  }

  @Override
  public NewsRepositoryImpl get() {
    // No caching: every get call constructs another instance.
    return newInstance(newsServiceProvider.get());
  }
}
