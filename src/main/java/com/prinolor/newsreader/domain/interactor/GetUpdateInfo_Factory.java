/*
 * Produces GetUpdateInfo objects from three providers held since construction: the update
 * repository, the thread executor and the post-execution thread. Each get call queries all three
 * and routes the results through newInstance into the GetUpdateInfo constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.UpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetUpdateInfo_Factory implements Factory<GetUpdateInfo> {
  private final Provider<UpdateRepository> updateRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetUpdateInfo_Factory(
      Provider<UpdateRepository> updateRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.updateRepositoryProvider = updateRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Nothing is cached here, so two calls return two distinct GetUpdateInfo objects, even when the
   * providers hand back shared dependencies. Providers are read in argument order, repository
   * first.
   */
  @Override
  public GetUpdateInfo get() {
    return newInstance(updateRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static equivalent of the public constructor.
   */
  public static GetUpdateInfo_Factory create(
      Provider<UpdateRepository> updateRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetUpdateInfo_Factory(updateRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Lets a caller that already holds the dependencies build the use case without providers.
   */
  public static GetUpdateInfo newInstance(UpdateRepository updateRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetUpdateInfo(updateRepository, threadExecutor, postExecutionThread);
  }
}
