/*
 * Supplies the UseCase named loadNewsCollects by passing a LoadNewsCollects from the provider
 * through CollectionUseCaseModule.loadNewsCollects. get() runs the static provide method, which
 * throws a NullPointerException when the module method gives null; create only builds an instance.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.LoadNewsCollects;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoadNewsCollectsUseCaseFactory implements Factory<UseCase> {
  private final CollectionUseCaseModule module;

  private final Provider<LoadNewsCollects> provider;

  public LoadNewsCollectsUseCaseFactory(CollectionUseCaseModule module,
      Provider<LoadNewsCollects> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UseCase get() {
    // The provider and the module are both consulted on every call; nothing is stored between
    // calls.
    return provideLoadNewsCollectsUseCase(module, provider.get());
  }

  public static LoadNewsCollectsUseCaseFactory create(CollectionUseCaseModule module,
      Provider<LoadNewsCollects> provider) {
    return new LoadNewsCollectsUseCaseFactory(module, provider);
  }

  public static UseCase provideLoadNewsCollectsUseCase(CollectionUseCaseModule instance, LoadNewsCollects useCase) {
    return Preconditions.checkNotNullFromProvides(instance.loadNewsCollects(useCase));
  }
}
