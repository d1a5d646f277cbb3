/*
 * Dagger factory that builds SetReadListItem from three providers. It stores the providers, and
 * each get call pulls a value from every one of them and passes the three to the constructor
 * through newInstance.
 */
package com.prinolor.newsreader.domain;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetReadListItem_Factory implements Factory<SetReadListItem> {
  private final Provider<NewsRepository> newsRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SetReadListItem_Factory(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SetReadListItem get() {
    // Provider values must be passed in the constructor's order: repository, thread executor,
    // post-execution thread. Each call builds a new SetReadListItem, since nothing is cached here.
    return newInstance(
        newsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static alternative to the constructor that takes the same three providers. No dependency is
   * resolved until get is called.
   */
  public static SetReadListItem_Factory create(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SetReadListItem_Factory(
        newsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds the use case directly from dependencies that are already resolved, without touching any
   * provider.
   */
  public static SetReadListItem newInstance(
      NewsRepository newsRepository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new SetReadListItem(newsRepository, threadExecutor, postExecutionThread);
  }
}
