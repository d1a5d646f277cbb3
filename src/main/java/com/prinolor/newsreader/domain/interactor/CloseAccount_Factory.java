/*
 * Dagger factory assembling CloseAccount from providers of UserRepository, ThreadExecutor and
 * PostExecutionThread. The constructor and create both just store the providers; get resolves each
 * provider once per call and forwards the results to newInstance. Because newInstance always calls
 * the CloseAccount constructor, every get produces a new use case object.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloseAccount_Factory implements Factory<CloseAccount> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public CloseAccount_Factory(Provider<UserRepository> userRepositoryProvider,
                              Provider<ThreadExecutor> threadExecutorProvider,
                              Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static CloseAccount_Factory create(Provider<UserRepository> userRepositoryProvider,
                                            Provider<ThreadExecutor> threadExecutorProvider,
                                            Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new CloseAccount_Factory(userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Bypasses providers; argument order tracks the CloseAccount constructor, so the two must change
   * together.
   */
  public static CloseAccount newInstance(UserRepository userRepository, ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread) {
    return new CloseAccount(userRepository, threadExecutor, postExecutionThread);
  }

  @Override
  public CloseAccount get() {
    // Provider lookups happen here, on each call, not when the factory is created.
    return newInstance(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

}
