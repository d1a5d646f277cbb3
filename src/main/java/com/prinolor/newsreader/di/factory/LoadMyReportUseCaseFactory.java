/*
 * Wraps CommunityZoneUseCaseModule.myReportUseCase as a Factory of UseCase. Each get() fetches a
 * LoadMyReport from the provider and lets the module return it as a UseCase, null-checked. The
 * module and provider are fixed at construction and shared by all calls.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.LoadMyReport;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoadMyReportUseCaseFactory implements Factory<UseCase> {
  private final CommunityZoneUseCaseModule module;

  private final Provider<LoadMyReport> providerProvider;

  public LoadMyReportUseCaseFactory(CommunityZoneUseCaseModule module,
      Provider<LoadMyReport> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UseCase get() {
    // No result is stored; repeated get() calls repeat the lookup and the module call.
    return provideLoadMyReportUseCase(module, providerProvider.get());
  }

  public static LoadMyReportUseCaseFactory create(CommunityZoneUseCaseModule module,
      Provider<LoadMyReport> provider) {
    return new LoadMyReportUseCaseFactory(module, provider);
  }

  public static UseCase provideLoadMyReportUseCase(CommunityZoneUseCaseModule instance,
      LoadMyReport provider) {
    // A null from myReportUseCase is turned into NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.myReportUseCase(provider));
  }
}
