/*
 * Dagger factory for PostCommunityNews. create stores providers for the CommunityRepository,
 * thread executor and post-execution thread. Each get resolves all three and forwards them to
 * newInstance, which calls the use case constructor. newInstance is static, for callers that
 * already hold the dependencies and need no providers.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostCommunityNews_Factory implements Factory<PostCommunityNews> {
  /**
   * Supplies the repository at each get rather than at factory construction.
   */
  private final Provider<CommunityRepository> communityRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public PostCommunityNews_Factory(
      Provider<CommunityRepository> communityRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public PostCommunityNews get() {
    // Returns a new PostCommunityNews every time. It does not cache anything.
    return newInstance(communityRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static PostCommunityNews_Factory create(Provider<CommunityRepository> communityRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new PostCommunityNews_Factory(communityRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static PostCommunityNews newInstance(CommunityRepository communityRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new PostCommunityNews(communityRepository, threadExecutor, postExecutionThread);
  }
}
