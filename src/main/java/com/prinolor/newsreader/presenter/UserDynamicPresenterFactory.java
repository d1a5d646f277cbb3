/*
 * Builds a UserDynamicPresenter from three Providers, taking a value from each on every get().
 * Provider order must match the constructor: dynamic-info use case, statistics use case, then
 * context. Both use cases share the type UseCase, so a swap would compile but cross the loads.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDynamicPresenterFactory implements Factory<UserDynamicPresenter> {
  private final Provider<UseCase> dynamicInfoUseCaseProvider;

  private final Provider<UseCase> statisticUseCaseProvider;

  private final Provider<Context> contextProvider;

  public UserDynamicPresenterFactory(
      Provider<UseCase> dynamicInfoUseCaseProvider,
      Provider<UseCase> statisticUseCaseProvider,
      Provider<Context> contextProvider) {  
    this.dynamicInfoUseCaseProvider = dynamicInfoUseCaseProvider;
    this.statisticUseCaseProvider = statisticUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserDynamicPresenter get() {  
    // Each provider is called once per presenter built.
    return newUserDynamicPresenter(dynamicInfoUseCaseProvider.get(), statisticUseCaseProvider.get(), contextProvider.get());
  }

  public static UserDynamicPresenterFactory create(
      Provider<UseCase> dynamicInfoUseCaseProvider,
      Provider<UseCase> statisticUseCaseProvider,
      Provider<Context> contextProvider) {  
    // Same as the constructor, offered as a static entry point.
    return new UserDynamicPresenterFactory(dynamicInfoUseCaseProvider, statisticUseCaseProvider, contextProvider);
  }

  /** Proxies {@link UserDynamicPresenter#UserDynamicPresenter(UseCase, UseCase, Context)}. */
  public static UserDynamicPresenter newUserDynamicPresenter(
      UseCase dynamicInfoUseCase, UseCase statisticUseCase, Context context) { 
    return new UserDynamicPresenter(dynamicInfoUseCase, statisticUseCase, context);
  }
}
