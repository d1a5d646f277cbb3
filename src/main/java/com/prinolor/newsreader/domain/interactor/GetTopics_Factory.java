/*
 * Supplies GetTopics instances from three stored providers: the more-news repository, the thread
 * executor and the post-execution thread. get pulls one value from each provider and passes them
 * to newInstance, which runs the GetTopics constructor. create is a static shortcut for the
 * constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MoreNewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetTopics_Factory implements Factory<GetTopics> {
  private final Provider<MoreNewsRepository> moreNewsRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetTopics_Factory(
      Provider<MoreNewsRepository> moreNewsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.moreNewsRepositoryProvider = moreNewsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * A new GetTopics is made on every call. The arguments are evaluated left to right, so the
   * repository provider is queried before the two threading providers.
   */
  @Override
  public GetTopics get() {
    return newInstance(moreNewsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static GetTopics_Factory create(
      Provider<MoreNewsRepository> moreNewsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetTopics_Factory(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds the use case directly from ready dependencies, with no provider involved.
   */
  public static GetTopics newInstance(MoreNewsRepository moreNewsRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetTopics(moreNewsRepository, threadExecutor, postExecutionThread);
  }
}
