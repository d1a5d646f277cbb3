/*
 * Provides the UseCase behind CommunityNewsUseCaseModule.loadCommunityTopicNews. get() pulls a
 * GetCommunityTopicNews from the provider and routes it through the module method, and the static
 * provide method performs the same call plus a null check for callers that already hold the
 * interactor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetCommunityTopicNews;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GetCommunityTopicNewsUseCaseFactory implements Factory<UseCase> {
  private final CommunityNewsUseCaseModule module;

  private final Provider<GetCommunityTopicNews> providerProvider;

  public GetCommunityTopicNewsUseCaseFactory(CommunityNewsUseCaseModule module,
      Provider<GetCommunityTopicNews> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UseCase get() {
    // Each call builds its result afresh; the unscoped module method adds no caching.
    return provideGetCommunityTopicNewsUseCase(module, providerProvider.get());
  }

  public static GetCommunityTopicNewsUseCaseFactory create(CommunityNewsUseCaseModule module,
      Provider<GetCommunityTopicNews> provider) {
    return new GetCommunityTopicNewsUseCaseFactory(module, provider);
  }

  public static UseCase provideGetCommunityTopicNewsUseCase(CommunityNewsUseCaseModule instance,
      GetCommunityTopicNews provider) {
    // loadCommunityTopicNews carries the "loadCommunityTopicNews" qualifier, so this factory
    // serves that name. A null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.loadCommunityTopicNews(provider));
  }
}
