/*
 * Dagger factory for DeleteCommunityNews. Three providers are stored by the constructor or by
 * create; get pulls one value from each and forwards them to newInstance, which invokes the
 * DeleteCommunityNews constructor. No caching occurs in this class, so a new use case object
 * results from every get call.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteCommunityNews_Factory implements Factory<DeleteCommunityNews> {
  private final Provider<CommunityRepository> communityRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public DeleteCommunityNews_Factory(Provider<CommunityRepository> communityRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  public static DeleteCommunityNews_Factory create(
      Provider<CommunityRepository> communityRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new DeleteCommunityNews_Factory(communityRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds from plain dependencies; parameter order must track the DeleteCommunityNews
   * constructor.
   */
  public static DeleteCommunityNews newInstance(CommunityRepository communityRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new DeleteCommunityNews(communityRepository, threadExecutor, postExecutionThread);
  }

  @Override
  public DeleteCommunityNews get() {
    // Providers are consulted per call, so a provider that returns new objects gives each use case
    // its own repository and executors.
    return newInstance(communityRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

}
