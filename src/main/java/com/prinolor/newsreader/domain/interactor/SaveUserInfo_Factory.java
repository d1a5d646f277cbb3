/*
 * Supplies SaveUserInfo objects through Dagger's Factory interface from Providers for the user
 * repository, thread executor and post-execution thread. get() asks each Provider for its value on
 * every call and builds a new SaveUserInfo. create() wraps the Providers without resolving them.
 * newInstance() is the direct path when the dependencies are already available.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveUserInfo_Factory implements Factory<SaveUserInfo> {
  /**
   * The three Providers are kept unresolved until get() is called; the factory itself holds no
   * other state.
   */
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SaveUserInfo_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SaveUserInfo get() {
    // Argument order must stay user repository, thread executor, post-execution thread, as the
    // SaveUserInfo constructor expects.
    return new SaveUserInfo(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static SaveUserInfo_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SaveUserInfo_Factory(userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static SaveUserInfo newInstance(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new SaveUserInfo(userRepository, threadExecutor, postExecutionThread);
  }
}
