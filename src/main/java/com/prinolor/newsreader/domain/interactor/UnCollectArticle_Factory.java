/*
 * Builds UnCollectArticle for Dagger from providers of NewsRepository, ThreadExecutor and
 * PostExecutionThread. The constructor or create stores the providers once. get resolves each of
 * them on every call and delegates to newInstance, which calls the injected constructor, so the
 * dependency order there must match the constructor's.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UnCollectArticle_Factory implements Factory<UnCollectArticle> {
  private final Provider<NewsRepository> newsRepositoryProvider;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UnCollectArticle_Factory(Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.newsRepositoryProvider = newsRepositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UnCollectArticle get() {
    // A new UnCollectArticle is returned on each call, and the news repository provider is queried
    // first.
    return newInstance(newsRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static UnCollectArticle_Factory create(Provider<NewsRepository> newsRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UnCollectArticle_Factory(newsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }

  /**
   * Direct construction from resolved dependencies, without providers.
   */
  public static UnCollectArticle newInstance(NewsRepository newsRepository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new UnCollectArticle(newsRepository, threadExecutor, postExecutionThread);
  }
}
