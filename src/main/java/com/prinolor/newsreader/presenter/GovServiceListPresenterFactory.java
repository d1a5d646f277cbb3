/*
 * Dagger Factory that produces a GovServiceListPresenter from one use case provider and one
 * context provider; get() pulls both and delegates to newInstance.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GovServiceListPresenterFactory
    implements Factory<GovServiceListPresenter> {
  private final Provider<UseCase> useCaseProvider;
  private final Provider<Context> contextProvider;

  /**
   * Stores the providers only; nothing is resolved until get().
   */
  public GovServiceListPresenterFactory(Provider<UseCase> useCaseProvider,
      Provider<Context> contextProvider) {
    this.useCaseProvider = useCaseProvider;
    this.contextProvider = contextProvider;
  }

  public static GovServiceListPresenterFactory create(
      Provider<UseCase> useCaseProvider, Provider<Context> contextProvider) {
    return new GovServiceListPresenterFactory(
        useCaseProvider, contextProvider);
  }

  public static GovServiceListPresenter newInstance(
      UseCase useCase, Context context) {
    return new GovServiceListPresenter(useCase, context);
  }

  /**
   * Each call yields a new presenter built from the providers' current values.
   */
  @Override
  public GovServiceListPresenter get() {
    return newInstance(
        useCaseProvider.get(), contextProvider.get());
  }
}
