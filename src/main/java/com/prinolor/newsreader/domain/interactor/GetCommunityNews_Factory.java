/*
 * Provides GetCommunityNews use cases through Dagger's Factory interface, holding a Provider each
 * for the CommunityRepository, ThreadExecutor and PostExecutionThread. get requests a value from
 * each provider in that order and forwards them to newInstance, which invokes the GetCommunityNews
 * constructor, so a separate use case is returned every time. create gives a static way to build
 * the factory, and newInstance builds a use case directly from dependencies the caller already
 * has.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCommunityNews_Factory implements Factory<GetCommunityNews> {
  private final Provider<CommunityRepository> communityRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCommunityNews_Factory(
      Provider<CommunityRepository> communityRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCommunityNews get() {
    // Nothing is cached here; any sharing of the repository or executors between use cases comes
    // from the providers' own bindings.
    return newInstance(communityRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static GetCommunityNews_Factory create(
      Provider<CommunityRepository> communityRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCommunityNews_Factory(communityRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static GetCommunityNews newInstance(
      CommunityRepository communityRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetCommunityNews(communityRepository, threadExecutor, postExecutionThread);
  }
}
