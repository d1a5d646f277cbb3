/*
 * Builds UpdateVersionPresenter instances for dependency injection from a use-case provider and a
 * context provider. get() resolves both on every call and passes them to newInstance, which calls
 * the constructor. create() is a static equivalent of the constructor.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateVersionPresenterFactory implements Factory<UpdateVersionPresenter> {
  private final Provider<UseCase> useCaseProvider;

  private final Provider<Context> contextProvider;

  public UpdateVersionPresenterFactory(Provider<UseCase> useCaseProvider,
      Provider<Context> contextProvider) {
    this.useCaseProvider = useCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UpdateVersionPresenter get() {
    // The @Named("updateVersion") qualifier sits on the presenter's constructor, so the provider
    // given here must already supply that use case.
    return newInstance(useCaseProvider.get(), contextProvider.get());
  }

  public static UpdateVersionPresenterFactory create(Provider<UseCase> useCaseProvider,
      Provider<Context> contextProvider) {
    return new UpdateVersionPresenterFactory(useCaseProvider, contextProvider);
  }

  public static UpdateVersionPresenter newInstance(UseCase useCase, Context context) {
    return new UpdateVersionPresenter(useCase, context);
  }
}
