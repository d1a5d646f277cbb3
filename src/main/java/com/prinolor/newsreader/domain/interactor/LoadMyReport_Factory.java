/*
 * Dagger factory for LoadMyReport. Built once through create with three providers. get resolves
 * the repository, executor and post-execution thread on each call and passes them to newInstance,
 * which runs the constructor. newInstance can also be called directly with concrete dependencies.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadMyReport_Factory implements Factory<LoadMyReport> {
  /**
   * Providers rather than instances, so each get can resolve the current binding.
   */
  private final Provider<MyZoneRepository> myZoneRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoadMyReport_Factory(
      Provider<MyZoneRepository> myZoneRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.myZoneRepositoryProvider = myZoneRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoadMyReport get() {
    // Always builds a new LoadMyReport. The factory holds no cached instance.
    return newInstance(myZoneRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static LoadMyReport_Factory create(Provider<MyZoneRepository> myZoneRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoadMyReport_Factory(myZoneRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static LoadMyReport newInstance(MyZoneRepository myZoneRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new LoadMyReport(myZoneRepository, threadExecutor, postExecutionThread);
  }
}
