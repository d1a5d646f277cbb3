/*
 * Supplies the UseCase that CommunityModule binds as report. get() asks pProvider for a
 * PostReportContent and routes it through provideReport. The factory keeps no instance, so each
 * get() repeats both calls.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.PostReportContent;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostReportContentUseCaseFactory implements Factory<UseCase> {
  private final CommunityModule module;

  private final Provider<PostReportContent> pProvider;

  public PostReportContentUseCaseFactory(CommunityModule module,
      Provider<PostReportContent> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvideReport(module, pProvider.get());
  }

  public static PostReportContentUseCaseFactory create(CommunityModule module,
      Provider<PostReportContent> pProvider) {
    return new PostReportContentUseCaseFactory(module, pProvider);
  }

  /**
   * Callable without a factory instance; checkNotNullFromProvides rejects a null return from
   * provideReport with NullPointerException.
   */
  public static UseCase proxyProvideReport(CommunityModule instance, PostReportContent p) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideReport(p));
  }
}
