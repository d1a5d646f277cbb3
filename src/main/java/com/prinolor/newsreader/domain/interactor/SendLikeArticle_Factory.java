/*
 * Supplies SendLikeArticle objects through Dagger's Factory interface, backed by Providers for the
 * news repository, thread executor and post-execution thread. get() resolves each Provider on
 * every call and builds a new SendLikeArticle from the results. create() simply stores the
 * Providers. newInstance() lets a caller that already holds the dependencies skip the Providers.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendLikeArticle_Factory implements Factory<SendLikeArticle> {
  /**
   * The Providers are not called during construction, only in get(), so the factory can exist
   * before its dependencies can be supplied.
   */
  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SendLikeArticle_Factory(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SendLikeArticle get() {
    // Argument order matches the SendLikeArticle constructor: news repository, thread executor,
    // post-execution thread.
    return new SendLikeArticle(newsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static SendLikeArticle_Factory create(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SendLikeArticle_Factory(newsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static SendLikeArticle newInstance(NewsRepository newsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new SendLikeArticle(newsRepository, threadExecutor, postExecutionThread);
  }
}
