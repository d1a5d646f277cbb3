/*
 * Creates GetColumns use cases under Dagger's Factory contract, storing Providers for a
 * ChannelsRepository, a ThreadExecutor and a PostExecutionThread. get pulls one value from each in
 * that order and passes them to newInstance, which calls the GetColumns constructor, so a new
 * object comes back from each call. create is the static route to a factory, and newInstance can
 * build a use case directly from values already available.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.ChannelsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetColumns_Factory implements Factory<GetColumns> {
  /**
   * Supplies the ChannelsRepository that becomes the first argument of each GetColumns built here.
   */
  private final Provider<ChannelsRepository> listRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetColumns_Factory(
      Provider<ChannelsRepository> listRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.listRepositoryProvider = listRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetColumns get() {
    return newInstance(listRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static GetColumns_Factory create(
      Provider<ChannelsRepository> listRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetColumns_Factory(listRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static GetColumns newInstance(
      ChannelsRepository listRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetColumns(listRepository, threadExecutor, postExecutionThread);
  }
}
