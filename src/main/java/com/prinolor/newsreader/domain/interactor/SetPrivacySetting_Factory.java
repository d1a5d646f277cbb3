/*
 * Produces SetPrivacySetting for Dagger from providers of the repository and both executors. The
 * factory holds the three Providers it gets from create or its constructor. get pulls one value
 * from each on every call and passes them through newInstance to the injected constructor, so the
 * order of dependencies there must match that constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetPrivacySetting_Factory implements Factory<SetPrivacySetting> {
  private final Provider<MyZoneRepository> myZoneRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SetPrivacySetting_Factory(Provider<MyZoneRepository> myZoneRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.myZoneRepositoryProvider = myZoneRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SetPrivacySetting get() {
    // The providers are resolved in argument order: repository first, then thread executor, then
    // post-execution thread.
    return newInstance(myZoneRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static SetPrivacySetting_Factory create(
      Provider<MyZoneRepository> myZoneRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SetPrivacySetting_Factory(myZoneRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Does not use the providers and constructs directly from resolved values.
   */
  public static SetPrivacySetting newInstance(MyZoneRepository myZoneRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new SetPrivacySetting(myZoneRepository, threadExecutor, postExecutionThread);
  }
}
