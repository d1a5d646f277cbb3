/*
 * Supplies a UseCase from NewsModule. get() asks pProvider for a LoadNewsDetailContent each time
 * and passes it to provideLoadNewsDetailContent. Unlike the other news interactors, that class
 * lives in the domain package rather than domain.interactor, which is why its import differs.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.LoadNewsDetailContent;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadNewsDetailContentUseCaseFactory implements Factory<UseCase> {
  private final NewsModule module;

  private final Provider<LoadNewsDetailContent> pProvider;

  public LoadNewsDetailContentUseCaseFactory(NewsModule module,
      Provider<LoadNewsDetailContent> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvideLoadNewsDetailContent(module, pProvider.get());
  }

  public static LoadNewsDetailContentUseCaseFactory create(NewsModule module,
      Provider<LoadNewsDetailContent> pProvider) {
    return new LoadNewsDetailContentUseCaseFactory(module, pProvider);
  }

  /**
   * Usable without a factory instance; a null from the module method is rejected with
   * NullPointerException by checkNotNullFromProvides.
   */
  public static UseCase proxyProvideLoadNewsDetailContent(NewsModule instance,
      LoadNewsDetailContent p) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLoadNewsDetailContent(p));
  }
}
