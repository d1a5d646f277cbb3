/*
 * Builds ArticleCollectPresenter instances for dagger, from providers of the collect use case, the
 * uncollect use case and the Context. get draws one value from each provider per call. Whether
 * those values are shared therefore depends on how the providers are scoped.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArticleCollectPresenterFactory implements Factory<ArticleCollectPresenter> {
  private final Provider<UseCase> collectUseCaseProvider;

  private final Provider<UseCase> unCollectUseCaseProvider;

  private final Provider<Context> contextProvider;

  public ArticleCollectPresenterFactory(Provider<UseCase> collectUseCaseProvider,
      Provider<UseCase> unCollectUseCaseProvider, Provider<Context> contextProvider) {
    this.collectUseCaseProvider = collectUseCaseProvider;
    this.unCollectUseCaseProvider = unCollectUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  public static ArticleCollectPresenterFactory create(Provider<UseCase> collectUseCaseProvider,
      Provider<UseCase> unCollectUseCaseProvider, Provider<Context> contextProvider) {
    return new ArticleCollectPresenterFactory(collectUseCaseProvider, unCollectUseCaseProvider, contextProvider);
  }

  /**
   * Arguments are positional: collect first, uncollect second. Swapping them would send collect
   * requests through the uncollect use case, with no type error.
   */
  public static ArticleCollectPresenter newInstance(UseCase collectArticle, UseCase unCollectArticle,
      Context context) {
    return new ArticleCollectPresenter(collectArticle, unCollectArticle, context);
  }

  @Override
  public ArticleCollectPresenter get() {
    // Each call asks all three providers again, so unscoped providers produce fresh use cases for
    // every presenter.
    return newInstance(collectUseCaseProvider.get(), unCollectUseCaseProvider.get(), contextProvider.get());
  }
}
