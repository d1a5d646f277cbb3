/*
 * Supplies a UseCase from NewsModule. get() draws a GetNewsDetail from pProvider on every call and
 * returns it through provideNewsDetail. The factory holds only its constructor arguments.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetNewsDetail;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsDetailUseCaseFactory implements Factory<UseCase> {
  private final NewsModule module;

  private final Provider<GetNewsDetail> pProvider;

  public NewsDetailUseCaseFactory(NewsModule module, Provider<GetNewsDetail> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvideNewsDetail(module, pProvider.get());
  }

  public static NewsDetailUseCaseFactory create(NewsModule module, Provider<GetNewsDetail> pProvider) {
    return new NewsDetailUseCaseFactory(module, pProvider);
  }

  /**
   * Static entry point; checkNotNullFromProvides throws NullPointerException if provideNewsDetail
   * returns null.
   */
  public static UseCase proxyProvideNewsDetail(NewsModule instance, GetNewsDetail p) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNewsDetail(p));
  }
}
