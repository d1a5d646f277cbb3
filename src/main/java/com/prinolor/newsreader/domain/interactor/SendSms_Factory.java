/*
 * Supplies SendSms instances to Dagger from three Providers: the user repository, the thread
 * executor and the post-execution thread. create stores the providers. get resolves each one on
 * every call and delegates to newInstance, which calls the injected constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendSms_Factory implements Factory<SendSms> {
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SendSms_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SendSms get() {
    // A new SendSms is built on every call. Whether its dependencies are shared with other
    // instances depends on what the providers return.
    return newInstance(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static SendSms_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SendSms_Factory(userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * A static path for callers that already hold the three dependencies; it does not use the
   * providers.
   */
  public static SendSms newInstance(UserRepository userRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new SendSms(userRepository, threadExecutor, postExecutionThread);
  }
}
