/*
 * Supplies SearchNews objects through Dagger's Factory interface, using Providers for the news
 * repository, thread executor and post-execution thread. Each get() call resolves all three
 * Providers and builds a new SearchNews. create() only stores the Providers in a factory.
 * newInstance() constructs the use case from concrete dependencies without any Provider.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchNews_Factory implements Factory<SearchNews> {
  /**
   * The Providers are resolved on every get() call rather than once, so this factory keeps no
   * dependency of its own.
   */
  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SearchNews_Factory(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SearchNews get() {
    // Arguments are passed in SearchNews constructor order: news repository, thread executor,
    // post-execution thread.
    return new SearchNews(newsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static SearchNews_Factory create(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SearchNews_Factory(newsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static SearchNews newInstance(NewsRepository newsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new SearchNews(newsRepository, threadExecutor, postExecutionThread);
  }
}
