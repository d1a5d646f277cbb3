/*
 * Builds GetColumnNews use cases for Dagger's Factory interface from three Providers kept as final
 * fields: MoreNewsRepository, ThreadExecutor and PostExecutionThread. get asks each provider for a
 * value in that order and hands them to newInstance, which runs the GetColumnNews constructor, so
 * every call yields a distinct use case. create is a static equivalent of the constructor;
 * newInstance serves callers that already hold the three dependencies.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MoreNewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetColumnNews_Factory implements Factory<GetColumnNews> {
  private final Provider<MoreNewsRepository> moreNewsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetColumnNews_Factory(
      Provider<MoreNewsRepository> moreNewsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.moreNewsRepositoryProvider = moreNewsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetColumnNews get() {
    // Because the providers are consulted on each call, which repository and executors a use case
    // gets is left entirely to how they are bound.
    return newInstance(moreNewsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static GetColumnNews_Factory create(
      Provider<MoreNewsRepository> moreNewsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider, 
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetColumnNews_Factory(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static GetColumnNews newInstance(
      MoreNewsRepository moreNewsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetColumnNews(moreNewsRepository, threadExecutor, postExecutionThread);
  }
}
