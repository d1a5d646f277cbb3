/*
 * Dagger factory that builds LoadCommunityNewsCollection use cases from three injected providers.
 * The component keeps one factory made by create. Each get call pulls a repository, a background
 * executor and a post-execution thread from those providers and passes them to newInstance, which
 * calls the constructor directly. newInstance also lets callers that already hold the three
 * dependencies build the use case without any providers.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds providers rather than resolved values, so each dependency is looked up on every get call
 * and not when the factory is built.
 */
public final class LoadCommunityNewsCollection_Factory implements Factory<LoadCommunityNewsCollection> {
  private final Provider<MyZoneRepository> myZoneRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoadCommunityNewsCollection_Factory(
      Provider<MyZoneRepository> myZoneRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.myZoneRepositoryProvider = myZoneRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoadCommunityNewsCollection get() {
    // Each call constructs a new LoadCommunityNewsCollection. Whether the three arguments are
    // shared between calls depends only on the providers passed in.
    return newInstance(myZoneRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static LoadCommunityNewsCollection_Factory create(Provider<MyZoneRepository> myZoneRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoadCommunityNewsCollection_Factory(myZoneRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static LoadCommunityNewsCollection newInstance(MyZoneRepository myZoneRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new LoadCommunityNewsCollection(myZoneRepository, threadExecutor, postExecutionThread);
  }
}
