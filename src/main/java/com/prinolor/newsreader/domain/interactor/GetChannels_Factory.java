/*
 * Produces GetChannels use cases for Dagger's Factory contract from three stored Providers: a
 * ChannelsRepository, a ThreadExecutor and a PostExecutionThread. get fetches one value from each,
 * in that order, and passes them to newInstance, which calls the GetChannels constructor, so each
 * get returns a new object. create wraps the constructor, and newInstance can be used alone when
 * the three values are already in hand.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.ChannelsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetChannels_Factory implements Factory<GetChannels> {
  /**
   * Supplies the ChannelsRepository passed as the first constructor argument of every GetChannels
   * built here.
   */
  private final Provider<ChannelsRepository> listRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetChannels_Factory(
      Provider<ChannelsRepository> listRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.listRepositoryProvider = listRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetChannels get() {
    return newInstance(listRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static GetChannels_Factory create(
      Provider<ChannelsRepository> listRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetChannels_Factory(listRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static GetChannels newInstance(
      ChannelsRepository listRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetChannels(listRepository, threadExecutor, postExecutionThread);
  }
}
