/*
 * Dagger factory for PostReportContent. Built by create with three providers. get resolves the
 * repository, executor and post-execution thread on every call and hands them to newInstance,
 * which invokes the constructor. The static newInstance lets callers build the use case directly
 * from concrete dependencies.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostReportContent_Factory implements Factory<PostReportContent> {
  /**
   * Resolved on each get, so the factory itself holds no repository instance.
   */
  private final Provider<MyZoneRepository> myZoneRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PostReportContent_Factory(
      Provider<MyZoneRepository> myZoneRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.myZoneRepositoryProvider = myZoneRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PostReportContent get() {
    // Every call yields a fresh PostReportContent. Reuse of dependencies depends only on the
    // providers.
    return newInstance(myZoneRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static PostReportContent_Factory create(Provider<MyZoneRepository> myZoneRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PostReportContent_Factory(myZoneRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static PostReportContent newInstance(MyZoneRepository myZoneRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new PostReportContent(myZoneRepository, threadExecutor, postExecutionThread);
  }
}
