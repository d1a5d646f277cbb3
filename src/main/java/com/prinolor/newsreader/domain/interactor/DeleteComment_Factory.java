/*
 * Dagger factory that constructs DeleteComment. The constructor and the static create both keep
 * providers for CommentRepository, ThreadExecutor and PostExecutionThread; get resolves them on
 * each call and hands the values to newInstance, which calls the DeleteComment constructor. Since
 * nothing is cached here, two get calls give two distinct use cases, while sharing of their
 * dependencies is decided by the providers.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteComment_Factory implements Factory<DeleteComment> {
    private final Provider<CommentRepository> commentRepositoryProvider;

    private final Provider<ThreadExecutor> threadExecutorProvider;

    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DeleteComment_Factory(Provider<CommentRepository> commentRepositoryProvider,
                             Provider<ThreadExecutor> threadExecutorProvider,
                             Provider<PostExecutionThread> postExecutionThreadProvider) {
        this.commentRepositoryProvider = commentRepositoryProvider;
        this.threadExecutorProvider = threadExecutorProvider;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    public static DeleteComment_Factory create(Provider<CommentRepository> commentRepositoryProvider,
                                           Provider<ThreadExecutor> threadExecutorProvider,
                                           Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DeleteComment_Factory(commentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }

    /**
     * Lets code that already holds the dependencies build DeleteComment without providers; keep
     * its parameter order in step with the constructor.
     */
    public static DeleteComment newInstance(CommentRepository commentRepository, ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        return new DeleteComment(commentRepository, threadExecutor, postExecutionThread);
    }

    @Override
    public DeleteComment get() {
        // Resolution order is repository, executor, then post-execution thread.
        return newInstance(commentRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    }

}
