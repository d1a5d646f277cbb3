/*
 * Dagger factory that yields CollectArticle instances. It stores three providers at construction,
 * and create offers the same construction as the public constructor. get reads one value from each
 * provider before calling newInstance, which runs the CollectArticle constructor. No result is
 * cached, so separate get calls return separate objects.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectArticle_Factory implements Factory<CollectArticle> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CollectArticle_Factory(Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static CollectArticle_Factory create(Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CollectArticle_Factory(newsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Static builder from ready dependencies; its parameter order must stay aligned with the
   * CollectArticle constructor.
   */
  public static CollectArticle newInstance(NewsRepository newsRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new CollectArticle(newsRepository, threadExecutor, postExecutionThread);
  }

  @Override
  public CollectArticle get() {
    // The three providers are read left to right; an exception from any of them escapes get.
    return newInstance(newsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

}
