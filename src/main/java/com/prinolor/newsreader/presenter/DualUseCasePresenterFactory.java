/*
 * Dagger Factory that creates a SearchNewsPresenter from two use case providers and a context
 * provider, pulling fresh values on each get().
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DualUseCasePresenterFactory implements Factory<SearchNewsPresenter> {
  private final Provider<UseCase> firstUseCaseProvider;

  private final Provider<UseCase> secondUseCaseProvider;

  private final Provider<Context> contextProvider;

  /**
   * The providers are only stored here; they are first queried in get().
   */
  public DualUseCasePresenterFactory(Provider<UseCase> firstUseCaseProvider,
      Provider<UseCase> secondUseCaseProvider, Provider<Context> contextProvider) {
    this.firstUseCaseProvider = firstUseCaseProvider;
    this.secondUseCaseProvider = secondUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  public static DualUseCasePresenterFactory create(Provider<UseCase> firstUseCaseProvider,
      Provider<UseCase> secondUseCaseProvider, Provider<Context> contextProvider) {
    return new DualUseCasePresenterFactory(
        firstUseCaseProvider, secondUseCaseProvider, contextProvider);
  }

  /**
   * first and second are passed to the presenter constructor in that order. Both are UseCase, so
   * the compiler would not catch providers swapped in create.
   */
  public static SearchNewsPresenter newInstance(
      UseCase firstUseCase, UseCase secondUseCase, Context context) {
    return new SearchNewsPresenter(firstUseCase, secondUseCase, context);
  }

  @Override
  public SearchNewsPresenter get() {
    return newInstance(
        firstUseCaseProvider.get(), secondUseCaseProvider.get(), contextProvider.get());
  }
}
