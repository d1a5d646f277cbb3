/*
 * Yields the UseCase bound by CommunityZoneUseCaseModule.deleteCommunityNewsUseCase. get()
 * resolves a DeleteCommunityNews through the provider, then the static provide method calls the
 * module and null-checks the result. The module instance is supplied once, through create or the
 * constructor, and is reused by every get() call.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.DeleteCommunityNews;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DeleteCommunityNewsUseCaseFactory implements Factory<UseCase> {
  private final CommunityZoneUseCaseModule module;

  private final Provider<DeleteCommunityNews> providerProvider;

  public DeleteCommunityNewsUseCaseFactory(CommunityZoneUseCaseModule module,
      Provider<DeleteCommunityNews> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UseCase get() {
    // No instance is kept between calls; the provider and the module method run again each time.
    return provideDeleteCommunityNewsUseCase(module, providerProvider.get());
  }

  public static DeleteCommunityNewsUseCaseFactory create(CommunityZoneUseCaseModule module,
      Provider<DeleteCommunityNews> provider) {
    return new DeleteCommunityNewsUseCaseFactory(module, provider);
  }

  public static UseCase provideDeleteCommunityNewsUseCase(CommunityZoneUseCaseModule instance,
      DeleteCommunityNews provider) {
    return Preconditions.checkNotNullFromProvides(instance.deleteCommunityNewsUseCase(provider));
  }
}
