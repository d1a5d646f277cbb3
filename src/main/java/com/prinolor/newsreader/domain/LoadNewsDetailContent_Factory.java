/*
 * Dagger factory for LoadNewsDetailContent. It holds one Provider for each constructor dependency
 * and resolves them on every get() call. The static create method wraps three providers into a
 * factory. The static newInstance method skips the providers and calls the use-case constructor
 * directly with concrete objects.
 */
package com.prinolor.newsreader.domain;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadNewsDetailContent_Factory implements Factory<LoadNewsDetailContent> {
  /**
   * The providers are kept rather than their values, so each get() can pick up whatever instance
   * the provider hands out at that moment.
   */
  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoadNewsDetailContent_Factory(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoadNewsDetailContent get() {
    // Calls get() on all three providers and builds a new LoadNewsDetailContent each time; this
    // class caches nothing.
    return newInstance(
        newsRepositoryProvider.get(),
        threadExecutorProvider.get(),
        postExecutionThreadProvider.get());
  }

  /**
   * Static entry point that stores the three providers without resolving them.
   */
  public static LoadNewsDetailContent_Factory create(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoadNewsDetailContent_Factory(
        newsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Constructs the use case from ready objects, in the same argument order as the constructor.
   */
  public static LoadNewsDetailContent newInstance(
      NewsRepository newsRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new LoadNewsDetailContent(newsRepository, threadExecutor, postExecutionThread);
  }
}
