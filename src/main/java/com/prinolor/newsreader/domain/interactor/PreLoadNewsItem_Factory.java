/*
 * Supplies PreLoadNewsItem objects through Dagger's Factory interface, using Providers for the
 * news repository, thread executor and post-execution thread. get() queries all three Providers on
 * every call and builds a new PreLoadNewsItem from the results. The static create() only stores
 * the Providers, and newInstance() builds the use case directly from dependencies the caller
 * already holds.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreLoadNewsItem_Factory implements Factory<PreLoadNewsItem> {
  /**
   * None of the three Providers is queried before get(), so the factory can be constructed before
   * its dependencies are ready.
   */
  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PreLoadNewsItem_Factory(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PreLoadNewsItem get() {
    // Arguments follow the PreLoadNewsItem constructor order: repository, thread executor,
    // post-execution thread.
    return new PreLoadNewsItem(newsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static PreLoadNewsItem_Factory create(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PreLoadNewsItem_Factory(newsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static PreLoadNewsItem newInstance(NewsRepository newsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new PreLoadNewsItem(newsRepository, threadExecutor, postExecutionThread);
  }
}
