/*
 * Builds GetAdInfo use cases for Dagger's Factory contract from three Providers held as fields: a
 * ConfigRepository, a ThreadExecutor and a PostExecutionThread. Callers either construct the
 * factory or go through create, then call get, which pulls one value from each provider and hands
 * them to newInstance. newInstance can also be called directly with ready values, bypassing the
 * providers.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAdInfo_Factory implements Factory<GetAdInfo> {
  /**
   * Held as a Provider rather than a value, so each get call asks it again; whether that yields a
   * shared or a fresh repository depends on how the provider is bound.
   */
  private final Provider<ConfigRepository> mixedRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetAdInfo_Factory(
      Provider<ConfigRepository> mixedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.mixedRepositoryProvider = mixedRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetAdInfo get() {
    return newInstance(mixedRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static GetAdInfo_Factory create(
      Provider<ConfigRepository> mixedRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetAdInfo_Factory(mixedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static GetAdInfo newInstance(
      ConfigRepository mixedRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetAdInfo(mixedRepository, threadExecutor, postExecutionThread);
  }
}
