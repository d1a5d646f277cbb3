/*
 * Supplies GetCommunityTopics instances from three providers: a CommunityRepository, a
 * ThreadExecutor and a PostExecutionThread. Each get() call resolves all three and passes them to
 * newInstance, which calls the use-case constructor. Nothing is cached here, so every call returns
 * a new use case.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than values, so the dependencies are looked up again on each get()
 * instead of once at construction.
 */
public final class GetCommunityTopics_Factory implements Factory<GetCommunityTopics> {
  private final Provider<CommunityRepository> communityRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCommunityTopics_Factory(Provider<CommunityRepository> communityRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Resolves the providers in constructor-argument order: repository first, then thread executor,
   * then post-execution thread.
   */
  @Override
  public GetCommunityTopics get() {
    return newInstance(communityRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static entry point that only wraps the three providers and does not call any of them yet.
   */
  public static GetCommunityTopics_Factory create(
      Provider<CommunityRepository> communityRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCommunityTopics_Factory(communityRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds the use case directly from dependencies that are already resolved, skipping the
   * providers.
   */
  public static GetCommunityTopics newInstance(CommunityRepository communityRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetCommunityTopics(communityRepository, threadExecutor, postExecutionThread);
  }
}
