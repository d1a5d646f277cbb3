/*
 * Dagger factory for LoadMyCommunityNews. Its three providers supply the MyZoneRepository, the
 * thread executor and the post-execution thread. get resolves them in that order and passes them
 * to the static newInstance, which calls the use case constructor. create is how the component
 * obtains the factory.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory, so get must return a ready LoadMyCommunityNews. Here every call
 * returns a new one.
 */
public final class LoadMyCommunityNews_Factory implements Factory<LoadMyCommunityNews> {
  private final Provider<MyZoneRepository> myZoneRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoadMyCommunityNews_Factory(
      Provider<MyZoneRepository> myZoneRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.myZoneRepositoryProvider = myZoneRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public LoadMyCommunityNews get() {
    // All three providers are queried on each call, so their own scoping decides whether
    // dependencies are reused.
    return newInstance(myZoneRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static LoadMyCommunityNews_Factory create(Provider<MyZoneRepository> myZoneRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoadMyCommunityNews_Factory(myZoneRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static LoadMyCommunityNews newInstance(MyZoneRepository myZoneRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new LoadMyCommunityNews(myZoneRepository, threadExecutor, postExecutionThread);
  }
}
