/*
 * Creates LoadComments use cases from three providers stored at construction: the comment
 * repository, the thread executor and the post-execution thread. get takes one value from each
 * provider per call and routes them through newInstance into the LoadComments constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadComments_Factory implements Factory<LoadComments> {
  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LoadComments_Factory(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * No instance is reused: each call constructs a new LoadComments. Provider reads follow argument
   * order, repository first.
   */
  @Override
  public LoadComments get() {
    return newInstance(commentRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  /**
   * Static equivalent of the public constructor.
   */
  public static LoadComments_Factory create(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LoadComments_Factory(commentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Direct construction from ready dependencies, for use where no providers are at hand.
   */
  public static LoadComments newInstance(CommentRepository commentRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new LoadComments(commentRepository, threadExecutor, postExecutionThread);
  }
}
