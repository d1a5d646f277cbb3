/*
 * Dagger factory for LoadDailyNewsDetail. create wraps three providers (news repository, thread
 * executor, post-execution thread). get resolves all three on every call and forwards them to
 * newInstance, which runs the use case's injectable constructor. newInstance is static, so callers
 * that already hold the dependencies can use it without building a factory.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadDailyNewsDetail_Factory implements Factory<LoadDailyNewsDetail> {
  /**
   * Provider fields defer lookup until get, so the factory can be created before its dependencies
   * exist.
   */
  private final Provider<NewsRepository> newsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoadDailyNewsDetail_Factory(
      Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoadDailyNewsDetail get() {
    // Makes a fresh LoadDailyNewsDetail on every call. It does not cache any instance itself.
    return newInstance(newsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static LoadDailyNewsDetail_Factory create(Provider<NewsRepository> newsRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoadDailyNewsDetail_Factory(newsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static LoadDailyNewsDetail newInstance(NewsRepository newsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new LoadDailyNewsDetail(newsRepository, threadExecutor, postExecutionThread);
  }
}
