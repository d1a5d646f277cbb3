/*
 * Supplies SendComment objects through Dagger's Factory interface from three Providers fixed at
 * construction. get() pulls the comment repository, thread executor and post-execution thread on
 * every call and returns a new SendComment. create() builds the factory without querying the
 * Providers. newInstance() builds the use case straight from the caller's own dependencies.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendComment_Factory implements Factory<SendComment> {
  /**
   * Providers are held unresolved, so a dependency is created or looked up only when get() runs.
   */
  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SendComment_Factory(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SendComment get() {
    // Arguments follow the SendComment constructor order: comment repository, thread executor,
    // post-execution thread.
    return new SendComment(commentRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static SendComment_Factory create(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SendComment_Factory(commentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static SendComment newInstance(CommentRepository commentRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new SendComment(commentRepository, threadExecutor, postExecutionThread);
  }
}
