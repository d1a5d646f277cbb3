/*
 * Makes GetUserStatisticData objects from three providers captured when the factory is built: the
 * user repository, the thread executor and the post-execution thread. Calling get draws a value
 * from each provider and feeds them through newInstance to the GetUserStatisticData constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUserStatisticData_Factory implements Factory<GetUserStatisticData> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetUserStatisticData_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Nothing is cached: each call constructs a new use case. The providers are asked in argument
   * order, repository first.
   */
  @Override
  public GetUserStatisticData get() {
    return newInstance(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Same as calling the constructor, offered as a static method.
   */
  public static GetUserStatisticData_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetUserStatisticData_Factory(userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Skips the providers and builds the use case straight from the three given dependencies.
   */
  public static GetUserStatisticData newInstance(UserRepository userRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetUserStatisticData(userRepository, threadExecutor, postExecutionThread);
  }
}
