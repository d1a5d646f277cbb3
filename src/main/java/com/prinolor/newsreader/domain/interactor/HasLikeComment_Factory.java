/*
 * Builds HasLikeComment instances using three providers kept since construction: a
 * CommentRepository, a ThreadExecutor and a PostExecutionThread. get asks each provider for a
 * value on every call and passes the results to newInstance, which calls the HasLikeComment
 * constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasLikeComment_Factory implements Factory<HasLikeComment> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public HasLikeComment_Factory(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Returns a new object each time. Providers are consulted left to right, so the comment
   * repository is fetched before the threading objects.
   */
  @Override
  public HasLikeComment get() {
    return newInstance(commentRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static counterpart of the constructor.
   */
  public static HasLikeComment_Factory create(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new HasLikeComment_Factory(commentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Builds the use case from dependencies the caller already holds, without going through any
   * provider.
   */
  public static HasLikeComment newInstance(CommentRepository commentRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new HasLikeComment(commentRepository, threadExecutor, postExecutionThread);
  }
}
