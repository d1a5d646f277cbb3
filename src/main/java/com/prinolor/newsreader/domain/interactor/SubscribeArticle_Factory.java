/*
 * Supplies SubscribeArticle instances to Dagger from providers of NewsRepository, ThreadExecutor
 * and PostExecutionThread. create and the constructor store the providers. get resolves each of
 * them once per call and hands the values to newInstance, which invokes the injected constructor,
 * so each call to get yields a separate use case.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribeArticle_Factory implements Factory<SubscribeArticle> {
  private final Provider<NewsRepository> newsRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SubscribeArticle_Factory(Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SubscribeArticle get() {
    // The providers are queried left to right, with the news repository first.
    return newInstance(newsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static SubscribeArticle_Factory create(Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SubscribeArticle_Factory(newsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds directly from resolved values, with no provider lookup.
   */
  public static SubscribeArticle newInstance(NewsRepository newsRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new SubscribeArticle(newsRepository, threadExecutor, postExecutionThread);
  }
}
