/*
 * Supplies GetLocationChannel instances from providers of a ChannelsRepository, a ThreadExecutor
 * and a PostExecutionThread. get() resolves each provider on every call and hands the values to
 * newInstance, so a new use case is returned each time.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.ChannelsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetLocationChannel_Factory implements Factory<GetLocationChannel> {
  /**
   * Despite the name listRepositoryProvider, this provides the ChannelsRepository.
   */
  private final Provider<ChannelsRepository> listRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetLocationChannel_Factory(Provider<ChannelsRepository> listRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.listRepositoryProvider = listRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Providers are queried in argument order: channels repository, thread executor, post-execution
   * thread.
   */
  @Override
  public GetLocationChannel get() {
    return newInstance(listRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static builder that stores the providers unresolved.
   */
  public static GetLocationChannel_Factory create(
      Provider<ChannelsRepository> listRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetLocationChannel_Factory(listRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds the use case from already resolved dependencies without touching any provider.
   */
  public static GetLocationChannel newInstance(ChannelsRepository listRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetLocationChannel(listRepository, threadExecutor, postExecutionThread);
  }
}
