/*
 * Constructs GetCommunityTopicNews use cases for Dagger's Factory interface from three stored
 * Providers: CommunityRepository, ThreadExecutor and PostExecutionThread. get reads one value from
 * each provider, in that order, and passes them to newInstance, which calls the
 * GetCommunityTopicNews constructor, so each call returns its own new use case. create is a static
 * alternative to the constructor, and newInstance lets code that already holds the three
 * dependencies build a use case without providers.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommunityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCommunityTopicNews_Factory implements Factory<GetCommunityTopicNews> {
  private final Provider<CommunityRepository> communityRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetCommunityTopicNews_Factory(
      Provider<CommunityRepository> communityRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.communityRepositoryProvider = communityRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetCommunityTopicNews get() {
    // Providers are queried afresh on every get, so this factory keeps no instance of its own.
    return newInstance(communityRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static GetCommunityTopicNews_Factory create(
      Provider<CommunityRepository> communityRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetCommunityTopicNews_Factory(communityRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static GetCommunityTopicNews newInstance(
      CommunityRepository communityRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetCommunityTopicNews(communityRepository, threadExecutor, postExecutionThread);
  }
}
