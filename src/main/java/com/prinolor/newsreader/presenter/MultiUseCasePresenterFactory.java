/*
 * Builds CommunityPresenter instances for dependency injection. The six providers are stored as
 * given and are not resolved until get() runs. Each get() asks every provider for a value and
 * passes the six results to newInstance, which calls the CommunityPresenter constructor directly.
 * create() is a static equivalent of the constructor.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiUseCasePresenterFactory implements Factory<CommunityPresenter> {
  private final Provider<UseCase> myPostNewsUseCaseProvider;

  private final Provider<UseCase> myZoneInfoUseCaseProvider;

  private final Provider<UseCase> reportUseCaseProvider;

  private final Provider<UseCase> deleteCommunityNewsUseCaseProvider;

  private final Provider<UseCase> privacySettingUseCaseProvider;

  private final Provider<Context> contextProvider;

  public MultiUseCasePresenterFactory(Provider<UseCase> myPostNewsUseCaseProvider,
      Provider<UseCase> myZoneInfoUseCaseProvider, Provider<UseCase> reportUseCaseProvider,
      Provider<UseCase> deleteCommunityNewsUseCaseProvider,
      Provider<UseCase> privacySettingUseCaseProvider, Provider<Context> contextProvider) {
    this.myPostNewsUseCaseProvider = myPostNewsUseCaseProvider;
    this.myZoneInfoUseCaseProvider = myZoneInfoUseCaseProvider;
    this.reportUseCaseProvider = reportUseCaseProvider;
    this.deleteCommunityNewsUseCaseProvider = deleteCommunityNewsUseCaseProvider;
    this.privacySettingUseCaseProvider = privacySettingUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public CommunityPresenter get() {
    // Five of the providers share the type UseCase, so the compiler cannot catch a swap; the order
    // here must match CommunityPresenter's constructor parameters, or a presenter is built with
    // the wrong use case in a slot.
    return newInstance(myPostNewsUseCaseProvider.get(), myZoneInfoUseCaseProvider.get(), reportUseCaseProvider.get(), deleteCommunityNewsUseCaseProvider.get(), privacySettingUseCaseProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point that takes providers in the same order as the constructor and wraps them
   * without resolving any.
   */
  public static MultiUseCasePresenterFactory create(
      Provider<UseCase> myPostNewsUseCaseProvider,
      Provider<UseCase> myZoneInfoUseCaseProvider,
      Provider<UseCase> reportUseCaseProvider,
      Provider<UseCase> deleteCommunityNewsUseCaseProvider,
      Provider<UseCase> privacySettingUseCaseProvider,
      Provider<Context> contextProvider) {
    return new MultiUseCasePresenterFactory(myPostNewsUseCaseProvider, myZoneInfoUseCaseProvider, reportUseCaseProvider, deleteCommunityNewsUseCaseProvider, privacySettingUseCaseProvider, contextProvider);
  }

  /**
   * Builds a presenter from values that are already resolved, so a caller can skip the providers;
   * get() also ends here.
   */
  public static CommunityPresenter newInstance(UseCase myPostNewsUseCase,
      UseCase myZoneInfoUseCase, UseCase reportUseCase, UseCase deleteCommunityNewsUseCase,
      UseCase privacySettingUseCase, Context context) {
    return new CommunityPresenter(myPostNewsUseCase, myZoneInfoUseCase, reportUseCase, deleteCommunityNewsUseCase, privacySettingUseCase, context);
  }
}
