/*
 * Builds SubscribePresenter instances for dependency injection from one use-case provider and a
 * context provider. get() resolves both on each call and passes them to newInstance, which calls
 * the constructor. create() is a static equivalent of the constructor.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleUseCasePresenterFactory3 implements Factory<SubscribePresenter> {
  private final Provider<UseCase> useCaseProvider;

  private final Provider<Context> contextProvider;

  public SingleUseCasePresenterFactory3(Provider<UseCase> useCaseProvider,
      Provider<Context> contextProvider) {
    this.useCaseProvider = useCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SubscribePresenter get() {
    // Each call asks both providers again rather than reusing earlier values.
    return newInstance(useCaseProvider.get(), contextProvider.get());
  }

  public static SingleUseCasePresenterFactory3 create(Provider<UseCase> useCaseProvider,
      Provider<Context> contextProvider) {
    return new SingleUseCasePresenterFactory3(useCaseProvider, contextProvider);
  }

  public static SubscribePresenter newInstance(UseCase useCase, Context context) {
    return new SubscribePresenter(useCase, context);
  }
}
