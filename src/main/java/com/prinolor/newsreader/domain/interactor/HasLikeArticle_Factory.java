/*
 * Produces HasLikeArticle instances from stored providers of a NewsRepository, a ThreadExecutor
 * and a PostExecutionThread. Each get call queries every provider once and sends the values
 * through newInstance into the HasLikeArticle constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasLikeArticle_Factory implements Factory<HasLikeArticle> {
  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HasLikeArticle_Factory(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Every call returns a distinct HasLikeArticle, since newInstance always runs the constructor.
   * The providers are read left to right.
   */
  @Override
  public HasLikeArticle get() {
    return newInstance(newsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static form of the constructor, accepting the same three providers.
   */
  public static HasLikeArticle_Factory create(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HasLikeArticle_Factory(newsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Construction path for callers that already have the news repository and both threading
   * objects, so no providers are needed.
   */
  public static HasLikeArticle newInstance(NewsRepository newsRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new HasLikeArticle(newsRepository, threadExecutor, postExecutionThread);
  }
}
