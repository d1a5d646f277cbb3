/*
 * Supplies GetAllShortVideoNews instances through Dagger's Factory interface, keeping one Provider
 * each for the MoreNewsRepository, ThreadExecutor and PostExecutionThread that the use case
 * constructor needs. get reads the three providers in that order and passes the results to
 * newInstance, so every call builds a new use case object. create is a static alternative to the
 * constructor, and newInstance lets callers that already hold the three values skip the providers.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MoreNewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetAllShortVideoNews_Factory implements Factory<GetAllShortVideoNews> {
  private final Provider<MoreNewsRepository> moreNewsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetAllShortVideoNews_Factory(
      Provider<MoreNewsRepository> moreNewsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.moreNewsRepositoryProvider = moreNewsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetAllShortVideoNews get() {
    // Each provider is queried on every get, so no value is cached in this factory.
    return newInstance(moreNewsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static GetAllShortVideoNews_Factory create(
      Provider<MoreNewsRepository> moreNewsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetAllShortVideoNews_Factory(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static GetAllShortVideoNews newInstance(
      MoreNewsRepository moreNewsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetAllShortVideoNews(moreNewsRepository, threadExecutor, postExecutionThread);
  }
}
