/*
 * Supplies ReportComment objects through Dagger's Factory interface, backed by Providers for the
 * comment repository, thread executor and post-execution thread. get() resolves all three
 * Providers on each call and returns a new ReportComment built from them. create() just stores the
 * Providers in a new factory. newInstance() skips Providers entirely when the caller already has
 * the dependencies.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportComment_Factory implements Factory<ReportComment> {
  /**
   * The Providers are held as given and are not resolved until get(), so constructing the factory
   * has no side effects on them.
   */
  private final Provider<CommentRepository> commentRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ReportComment_Factory(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.commentRepositoryProvider = commentRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ReportComment get() {
    // Arguments follow the ReportComment constructor order: comment repository, thread executor,
    // post-execution thread.
    return new ReportComment(commentRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ReportComment_Factory create(
      Provider<CommentRepository> commentRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ReportComment_Factory(commentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  public static ReportComment newInstance(CommentRepository commentRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new ReportComment(commentRepository, threadExecutor, postExecutionThread);
  }
}
