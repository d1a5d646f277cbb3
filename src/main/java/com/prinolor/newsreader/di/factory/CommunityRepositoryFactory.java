/*
 * Wraps ApplicationModule.provideCommunityRepository as a Factory of CommunityRepository, fetching
 * a CommunityRepositoryImpl from its provider each time get() runs. create and the static provide
 * method mirror the constructor and get(), so a component can use either form.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.data.repository.CommunityRepositoryImpl;
import com.prinolor.newsreader.domain.repository.CommunityRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunityRepositoryFactory implements Factory<CommunityRepository> {
  private final ApplicationModule module;

  private final Provider<CommunityRepositoryImpl> providerProvider;

  public CommunityRepositoryFactory(ApplicationModule module,
      Provider<CommunityRepositoryImpl> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public CommunityRepository get() {
    // get() always goes through the static method, so the null check below applies on both paths.
    return provideCommunityRepository(module, providerProvider.get());
  }

  public static CommunityRepositoryFactory create(ApplicationModule module,
      Provider<CommunityRepositoryImpl> provider) {
    return new CommunityRepositoryFactory(module, provider);
  }

  public static CommunityRepository provideCommunityRepository(ApplicationModule instance,
      CommunityRepositoryImpl provider) {
    // Null results from the module are turned into NullPointerException, so callers never receive
    // a null repository.
    return Preconditions.checkNotNullFromProvides(instance.provideCommunityRepository(provider));
  }
}
