/*
 * Supplies GetLikeCommentMessages instances from providers of a MessageRepository, a
 * ThreadExecutor and a PostExecutionThread. get() resolves every provider on each call and passes
 * the results to newInstance, yielding a new use case each time.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MessageRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Stores providers rather than values, so the dependencies are looked up lazily in get().
 */
public final class GetLikeCommentMessages_Factory implements Factory<GetLikeCommentMessages> {
  private final Provider<MessageRepository> listRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetLikeCommentMessages_Factory(Provider<MessageRepository> listRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.listRepositoryProvider = listRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Providers are read in constructor order: message repository, thread executor, post-execution
   * thread.
   */
  @Override
  public GetLikeCommentMessages get() {
    return newInstance(listRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static creation method that only wraps the providers.
   */
  public static GetLikeCommentMessages_Factory create(
      Provider<MessageRepository> listRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetLikeCommentMessages_Factory(listRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Constructs the use case from dependencies the caller has already resolved, skipping the
   * providers.
   */
  public static GetLikeCommentMessages newInstance(MessageRepository listRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetLikeCommentMessages(listRepository, threadExecutor, postExecutionThread);
  }
}
