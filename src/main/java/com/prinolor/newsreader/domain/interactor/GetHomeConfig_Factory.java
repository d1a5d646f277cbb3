/*
 * Supplies GetHomeConfig instances from providers of a ConfigRepository, a ThreadExecutor and a
 * PostExecutionThread. Each get() resolves every provider and hands the results to newInstance, so
 * each call builds a new use case.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.ConfigRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps providers, not values, so each dependency is fetched when get() runs rather than when the
 * factory is made.
 */
public final class GetHomeConfig_Factory implements Factory<GetHomeConfig> {
  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetHomeConfig_Factory(Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.configRepositoryProvider = configRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Providers are read in argument order: config repository, thread executor, then post-execution
   * thread.
   */
  @Override
  public GetHomeConfig get() {
    return newInstance(configRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static factory method that just captures the three providers.
   */
  public static GetHomeConfig_Factory create(
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetHomeConfig_Factory(configRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Direct construction from already resolved dependencies, bypassing the providers.
   */
  public static GetHomeConfig newInstance(ConfigRepository configRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetHomeConfig(configRepository, threadExecutor, postExecutionThread);
  }
}
