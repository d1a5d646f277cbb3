/*
 * Supplies RegisterPushInfo objects through Dagger's Factory interface from three Providers fixed
 * at construction. Every get() call pulls the push repository, thread executor and post-execution
 * thread from their Providers and wraps them in a new RegisterPushInfo. create() builds the
 * factory without touching the Providers. newInstance() constructs the use case straight from
 * concrete dependencies.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.PushRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPushInfo_Factory implements Factory<RegisterPushInfo> {
  /**
   * Each Provider is read on every get() call, so whether dependencies are shared between use-case
   * objects is decided by the Provider, not by this factory.
   */
  private final Provider<PushRepository> pushRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public RegisterPushInfo_Factory(
      Provider<PushRepository> pushRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.pushRepositoryProvider = pushRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public RegisterPushInfo get() {
    // Argument order matches the RegisterPushInfo constructor: push repository first, then thread
    // executor, then post-execution thread.
    return new RegisterPushInfo(pushRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static RegisterPushInfo_Factory create(
      Provider<PushRepository> pushRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new RegisterPushInfo_Factory(pushRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static RegisterPushInfo newInstance(PushRepository pushRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new RegisterPushInfo(pushRepository, threadExecutor, postExecutionThread);
  }
}
