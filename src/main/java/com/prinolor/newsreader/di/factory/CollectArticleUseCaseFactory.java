/*
 * Supplies a UseCase for Dagger by taking a CollectArticle from the injected provider and passing
 * it through CollectionUseCaseModule.collectArticle. get() delegates to the static provide method,
 * which throws a NullPointerException when the module returns null; create is a shorthand for the
 * constructor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.CollectArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CollectArticleUseCaseFactory implements Factory<UseCase> {
  private final CollectionUseCaseModule module;

  private final Provider<CollectArticle> provider;

  public CollectArticleUseCaseFactory(CollectionUseCaseModule module,
      Provider<CollectArticle> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UseCase get() {
    // Each call asks the provider again and calls the module again; no instance is kept between
    // calls.
    return provideCollectArticleUseCase(module, provider.get());
  }

  public static CollectArticleUseCaseFactory create(CollectionUseCaseModule module,
      Provider<CollectArticle> provider) {
    return new CollectArticleUseCaseFactory(module, provider);
  }

  public static UseCase provideCollectArticleUseCase(CollectionUseCaseModule instance, CollectArticle useCase) {
    return Preconditions.checkNotNullFromProvides(instance.collectArticle(useCase));
  }
}
