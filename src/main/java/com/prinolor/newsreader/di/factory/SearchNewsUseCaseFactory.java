/*
 * Supplies a UseCase built from a SearchNews by passing it through NewsModule.provideSearchNews.
 * get() takes the interactor from the provider and forwards it to the static provide method, which
 * throws a NullPointerException on a null module result.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.SearchNews;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchNewsUseCaseFactory implements Factory<UseCase> {
  /**
   * The module called here is NewsModule, not NewsUseCaseModule; the two are separate types.
   */
  private final NewsModule module;

  private final Provider<SearchNews> provider;

  public SearchNewsUseCaseFactory(NewsModule module, Provider<SearchNews> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UseCase get() {
    return provideSearchNewsUseCase(module, provider.get());
  }

  public static SearchNewsUseCaseFactory create(NewsModule module,
      Provider<SearchNews> provider) {
    return new SearchNewsUseCaseFactory(module, provider);
  }

  public static UseCase provideSearchNewsUseCase(NewsModule instance, SearchNews useCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideSearchNews(useCase));
  }
}
