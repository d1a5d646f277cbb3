/*
 * Turns CommunityNewsUseCaseModule.loadCommunityNews into a Factory of UseCase. Each get() obtains
 * a GetCommunityNews and passes it to that module method, which hands it back typed as UseCase.
 * The module and the provider are set once in the constructor, and create is a static shortcut for
 * it.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetCommunityNews;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GetCommunityNewsUseCaseFactory implements Factory<UseCase> {
  private final CommunityNewsUseCaseModule module;

  private final Provider<GetCommunityNews> providerProvider;

  public GetCommunityNewsUseCaseFactory(CommunityNewsUseCaseModule module,
      Provider<GetCommunityNews> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UseCase get() {
    return provideGetCommunityNewsUseCase(module, providerProvider.get());
  }

  public static GetCommunityNewsUseCaseFactory create(CommunityNewsUseCaseModule module,
      Provider<GetCommunityNews> provider) {
    return new GetCommunityNewsUseCaseFactory(module, provider);
  }

  public static UseCase provideGetCommunityNewsUseCase(CommunityNewsUseCaseModule instance,
      GetCommunityNews provider) {
    // The method called is the one qualified "loadCommunityNews", so this factory produces that
    // named binding; a null from it throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.loadCommunityNews(provider));
  }
}
