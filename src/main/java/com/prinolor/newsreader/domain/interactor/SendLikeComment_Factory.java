/*
 * Builds SendLikeComment instances for Dagger from three Providers: the comment repository, the
 * thread executor and the post-execution thread. create and the constructor store the providers.
 * get resolves each provider on every call and passes the values to newInstance, which calls the
 * injected constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SendLikeComment_Factory implements Factory<SendLikeComment> {
  private final Provider<CommentRepository> commentRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public SendLikeComment_Factory(Provider<CommentRepository> commentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public SendLikeComment get() {
    // Each call asks every provider again and builds a new SendLikeComment. Arguments are
    // evaluated left to right, so the repository provider is queried first.
    return newInstance(commentRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static SendLikeComment_Factory create(Provider<CommentRepository> commentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new SendLikeComment_Factory(commentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Takes values that are already resolved instead of Providers and calls the injected constructor
   * directly.
   */
  public static SendLikeComment newInstance(CommentRepository commentRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new SendLikeComment(commentRepository, threadExecutor, postExecutionThread);
  }
}
