/*
 * Produces a UseCase from a GetMyZoneInfo through CommunityZoneUseCaseModule.myZoneInfoUseCase,
 * checking the result for null. GetMyZoneInfoUseCaseFactory wraps the same interactor type through
 * ApplicationModule instead, so which one a component uses follows from the module it holds.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetMyZoneInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyZoneInfoUseCaseFactory implements Factory<UseCase> {
  private final CommunityZoneUseCaseModule module;

  private final Provider<GetMyZoneInfo> providerProvider;

  public MyZoneInfoUseCaseFactory(CommunityZoneUseCaseModule module,
      Provider<GetMyZoneInfo> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UseCase get() {
    // Every call repeats the provider lookup and the module call, with nothing cached here.
    return provideMyZoneInfoUseCase(module, providerProvider.get());
  }

  public static MyZoneInfoUseCaseFactory create(CommunityZoneUseCaseModule module,
      Provider<GetMyZoneInfo> provider) {
    return new MyZoneInfoUseCaseFactory(module, provider);
  }

  public static UseCase provideMyZoneInfoUseCase(CommunityZoneUseCaseModule instance,
      GetMyZoneInfo provider) {
    // A null from myZoneInfoUseCase raises NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.myZoneInfoUseCase(provider));
  }
}
