/*
 * Builds NewsDetailPresenter instances for dependency injection. get() resolves the three use-case
 * providers and the context provider on every call and passes the values to newInstance, which
 * calls the constructor directly. create() is a static equivalent of the constructor.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsDetailPresenterFactory implements Factory<NewsDetailPresenter> {
  private final Provider<UseCase> newsDetailUseCaseProvider;

  private final Provider<UseCase> hasLikeUseCaseProvider;

  private final Provider<UseCase> sendLikeUseCaseProvider;

  private final Provider<Context> contextProvider;

  public NewsDetailPresenterFactory(Provider<UseCase> newsDetailUseCaseProvider,
      Provider<UseCase> hasLikeUseCaseProvider, Provider<UseCase> sendLikeUseCaseProvider,
      Provider<Context> contextProvider) {
    this.newsDetailUseCaseProvider = newsDetailUseCaseProvider;
    this.hasLikeUseCaseProvider = hasLikeUseCaseProvider;
    this.sendLikeUseCaseProvider = sendLikeUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NewsDetailPresenter get() {
    // All three use cases share the type UseCase, so the order must stay detail, has-like,
    // send-like to match the constructor. The @Named qualifiers on the constructor do not apply
    // here, so the providers must already be bound to the right instances.
    return newInstance(newsDetailUseCaseProvider.get(), hasLikeUseCaseProvider.get(), sendLikeUseCaseProvider.get(), contextProvider.get());
  }

  public static NewsDetailPresenterFactory create(
      Provider<UseCase> newsDetailUseCaseProvider,
      Provider<UseCase> hasLikeUseCaseProvider,
      Provider<UseCase> sendLikeUseCaseProvider,
      Provider<Context> contextProvider) {
    return new NewsDetailPresenterFactory(newsDetailUseCaseProvider, hasLikeUseCaseProvider, sendLikeUseCaseProvider, contextProvider);
  }

  /**
   * Lets a caller build the presenter from values it has already resolved.
   */
  public static NewsDetailPresenter newInstance(UseCase newsDetailUseCase, UseCase hasLikeUseCase,
      UseCase sendLikeUseCase, Context context) {
    return new NewsDetailPresenter(newsDetailUseCase, hasLikeUseCase, sendLikeUseCase, context);
  }
}
