/*
 * Supplies the UseCase bound as "LoadCommunityNewsCollection" in CollectionUseCaseModule. get()
 * takes a LoadCommunityNewsCollection from the provider and hands it, with the stored module, to
 * the static provide method; create is an alternative to calling the constructor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.LoadCommunityNewsCollection;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoadCommunityNewsCollectionUseCaseFactory implements Factory<UseCase> {
  private final CollectionUseCaseModule module;

  /**
   * Queried on every get(), so each call may yield a different interactor, depending on how the
   * provider is bound.
   */
  private final Provider<LoadCommunityNewsCollection> provider;

  public LoadCommunityNewsCollectionUseCaseFactory(CollectionUseCaseModule module,
      Provider<LoadCommunityNewsCollection> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UseCase get() {
    return provideLoadCommunityNewsCollectionUseCase(module, provider.get());
  }

  public static LoadCommunityNewsCollectionUseCaseFactory create(CollectionUseCaseModule module,
      Provider<LoadCommunityNewsCollection> provider) {
    return new LoadCommunityNewsCollectionUseCaseFactory(module, provider);
  }

  /**
   * Static so the same module call can run without a factory instance. The module's result is
   * passed through Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static UseCase provideLoadCommunityNewsCollectionUseCase(
      CollectionUseCaseModule instance, LoadCommunityNewsCollection useCase) {
    // Because the module method returns its argument, the result is the provider's own object
    // typed as UseCase, with no wrapper around it.
    return Preconditions.checkNotNullFromProvides(instance.loadCommunityNewsCollection(useCase));
  }
}
