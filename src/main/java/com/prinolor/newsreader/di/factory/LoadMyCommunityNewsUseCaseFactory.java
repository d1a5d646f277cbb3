/*
 * Supplies a UseCase by obtaining a LoadMyCommunityNews from its provider and passing it to
 * CommunityZoneUseCaseModule.myPostNewsUseCase. get() delegates to the static provide method, so
 * the module call and the null check happen on every request. create is a static alternative to
 * the constructor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.LoadMyCommunityNews;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoadMyCommunityNewsUseCaseFactory implements Factory<UseCase> {
  private final CommunityZoneUseCaseModule module;

  private final Provider<LoadMyCommunityNews> providerProvider;

  public LoadMyCommunityNewsUseCaseFactory(CommunityZoneUseCaseModule module,
      Provider<LoadMyCommunityNews> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UseCase get() {
    // The provider is asked again on each call, so instance reuse depends on the interactor's own
    // binding.
    return provideLoadMyCommunityNewsUseCase(module, providerProvider.get());
  }

  public static LoadMyCommunityNewsUseCaseFactory create(CommunityZoneUseCaseModule module,
      Provider<LoadMyCommunityNews> provider) {
    return new LoadMyCommunityNewsUseCaseFactory(module, provider);
  }

  public static UseCase provideLoadMyCommunityNewsUseCase(CommunityZoneUseCaseModule instance,
      LoadMyCommunityNews provider) {
    // myPostNewsUseCase is the module method behind this factory; a null return throws
    // NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.myPostNewsUseCase(provider));
  }
}
