/*
 * Supplies GetMyZoneInfo instances from providers of a MyZoneRepository, a ThreadExecutor and a
 * PostExecutionThread. Each get() resolves the three providers and passes them to newInstance, so
 * each call constructs a new use case.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers, not instances, so each dependency is resolved when get() runs.
 */
public final class GetMyZoneInfo_Factory implements Factory<GetMyZoneInfo> {
  private final Provider<MyZoneRepository> myZoneRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetMyZoneInfo_Factory(Provider<MyZoneRepository> myZoneRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.myZoneRepositoryProvider = myZoneRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Each provider is read once per call, repository first, then thread executor, then
   * post-execution thread.
   */
  @Override
  public GetMyZoneInfo get() {
    return newInstance(myZoneRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static creation method that only captures the providers.
   */
  public static GetMyZoneInfo_Factory create(
      Provider<MyZoneRepository> myZoneRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetMyZoneInfo_Factory(myZoneRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Creates the use case from dependencies that are already resolved, with no provider lookup.
   */
  public static GetMyZoneInfo newInstance(MyZoneRepository myZoneRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetMyZoneInfo(myZoneRepository, threadExecutor, postExecutionThread);
  }
}
