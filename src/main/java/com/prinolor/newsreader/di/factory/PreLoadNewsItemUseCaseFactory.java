/*
 * Supplies a UseCase from NewsModule. get() fetches a PreLoadNewsItem from pProvider on every call
 * and returns it through providePreLoadNewsItem. No instance is held between calls.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.PreLoadNewsItem;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreLoadNewsItemUseCaseFactory implements Factory<UseCase> {
  private final NewsModule module;

  private final Provider<PreLoadNewsItem> pProvider;

  public PreLoadNewsItemUseCaseFactory(NewsModule module, Provider<PreLoadNewsItem> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvidePreLoadNewsItem(module, pProvider.get());
  }

  public static PreLoadNewsItemUseCaseFactory create(NewsModule module,
      Provider<PreLoadNewsItem> pProvider) {
    return new PreLoadNewsItemUseCaseFactory(module, pProvider);
  }

  /**
   * Usable without a factory instance; a null return from providePreLoadNewsItem is turned into a
   * NullPointerException by checkNotNullFromProvides.
   */
  public static UseCase proxyProvidePreLoadNewsItem(NewsModule instance, PreLoadNewsItem p) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePreLoadNewsItem(p));
  }
}
