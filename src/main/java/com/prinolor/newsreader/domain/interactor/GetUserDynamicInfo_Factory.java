/*
 * Creates GetUserDynamicInfo instances from three providers stored at construction: a user
 * repository, a thread executor and a post-execution thread. get reads each provider once per call
 * and passes the three values to newInstance, which calls the GetUserDynamicInfo constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserDynamicInfo_Factory implements Factory<GetUserDynamicInfo> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetUserDynamicInfo_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Every call yields a fresh use case. Provider reads follow Java's left-to-right argument
   * evaluation, repository first.
   */
  @Override
  public GetUserDynamicInfo get() {
    return newInstance(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static shortcut to the constructor, taking the same three providers.
   */
  public static GetUserDynamicInfo_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetUserDynamicInfo_Factory(userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Direct construction path for callers that already hold a UserRepository, ThreadExecutor and
   * PostExecutionThread.
   */
  public static GetUserDynamicInfo newInstance(UserRepository userRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetUserDynamicInfo(userRepository, threadExecutor, postExecutionThread);
  }
}
