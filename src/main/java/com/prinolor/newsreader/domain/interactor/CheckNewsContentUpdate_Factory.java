/*
 * Dagger factory for CheckNewsContentUpdate. It keeps one provider per constructor dependency; get
 * takes a value from each and passes them to newInstance, which calls the use-case constructor, so
 * each get yields a separate instance. create and the public constructor are equivalent ways to
 * build the factory.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckNewsContentUpdate_Factory implements Factory<CheckNewsContentUpdate> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CheckNewsContentUpdate_Factory(Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static CheckNewsContentUpdate_Factory create(Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CheckNewsContentUpdate_Factory(newsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Static path that skips providers entirely; the argument order has to follow the
   * CheckNewsContentUpdate constructor, and a change to one must be mirrored in the other.
   */
  public static CheckNewsContentUpdate newInstance(NewsRepository newsRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new CheckNewsContentUpdate(newsRepository, threadExecutor, postExecutionThread);
  }

  @Override
  public CheckNewsContentUpdate get() {
    // Nothing is memoized here; any sharing of the three dependencies comes from how the providers
    // are bound.
    return newInstance(newsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

}
