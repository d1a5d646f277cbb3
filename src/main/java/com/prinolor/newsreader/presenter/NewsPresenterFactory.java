/*
 * Builds NewsPresenter instances for dagger from three UseCase providers (preload, detail load and
 * update check) plus a Context provider. get draws one value from each provider and passes them
 * positionally. The order must match NewsPresenter's constructor, which takes preload first even
 * though its fields are declared in a different order.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsPresenterFactory implements Factory<NewsPresenter> {
  private final Provider<UseCase> preLoadUseCaseProvider;

  private final Provider<UseCase> loadContentUseCaseProvider;

  private final Provider<UseCase> checkUpdateUseCaseProvider;

  private final Provider<Context> contextProvider;

  public NewsPresenterFactory(Provider<UseCase> preLoadUseCaseProvider,
      Provider<UseCase> loadContentUseCaseProvider, Provider<UseCase> checkUpdateUseCaseProvider,
      Provider<Context> contextProvider) {
    this.preLoadUseCaseProvider = preLoadUseCaseProvider;
    this.loadContentUseCaseProvider = loadContentUseCaseProvider;
    this.checkUpdateUseCaseProvider = checkUpdateUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  public static NewsPresenterFactory create(Provider<UseCase> preLoadUseCaseProvider,
      Provider<UseCase> loadContentUseCaseProvider, Provider<UseCase> checkUpdateUseCaseProvider,
      Provider<Context> contextProvider) {
    return new NewsPresenterFactory(preLoadUseCaseProvider, loadContentUseCaseProvider, checkUpdateUseCaseProvider, contextProvider);
  }

  /**
   * Order is preload, detail content, update check, then context. All three are UseCase, so a swap
   * would compile but send requests through the wrong use case.
   */
  public static NewsPresenter newInstance(UseCase preLoad, UseCase loadNewsDetailContent,
      UseCase checkNewsUpdated, Context context) {
    return new NewsPresenter(preLoad, loadNewsDetailContent, checkNewsUpdated, context);
  }

  @Override
  public NewsPresenter get() {
    // Each call asks every provider again, so sharing depends on how the providers are scoped.
    return newInstance(preLoadUseCaseProvider.get(), loadContentUseCaseProvider.get(), checkUpdateUseCaseProvider.get(), contextProvider.get());
  }
}
