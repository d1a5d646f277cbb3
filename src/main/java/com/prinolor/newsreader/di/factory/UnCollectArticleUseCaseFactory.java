/*
 * Supplies the UseCase named unCollectArticle by passing an UnCollectArticle from the provider
 * through CollectionUseCaseModule.unCollectArticle. get() forwards to the static provide method,
 * which throws a NullPointerException on a null module result; create only builds an instance.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.UnCollectArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UnCollectArticleUseCaseFactory implements Factory<UseCase> {
  private final CollectionUseCaseModule module;

  private final Provider<UnCollectArticle> provider;

  public UnCollectArticleUseCaseFactory(CollectionUseCaseModule module,
      Provider<UnCollectArticle> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UseCase get() {
    return provideUnCollectArticleUseCase(module, provider.get());
  }

  public static UnCollectArticleUseCaseFactory create(CollectionUseCaseModule module,
      Provider<UnCollectArticle> provider) {
    return new UnCollectArticleUseCaseFactory(module, provider);
  }

  public static UseCase provideUnCollectArticleUseCase(CollectionUseCaseModule instance, UnCollectArticle useCase) {
    // The module method has no scope annotation and returns its argument, so each get() yields
    // whatever UnCollectArticle the provider supplied for that call.
    return Preconditions.checkNotNullFromProvides(instance.unCollectArticle(useCase));
  }
}
