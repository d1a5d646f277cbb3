/*
 * Wraps AccountUseCaseModule.updateUserInfoUseCase. get() takes a SaveUserInfo from the provider,
 * hands it to that module method and returns the null-checked UseCase. The module method is
 * activity-scoped, but this class keeps no instance, so any single-instance behaviour has to come
 * from the component that uses it.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.SaveUserInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SaveUserInfoUseCaseFactory implements Factory<UseCase> {
  private final AccountUseCaseModule module;

  private final Provider<SaveUserInfo> providerProvider;

  public SaveUserInfoUseCaseFactory(AccountUseCaseModule module,
      Provider<SaveUserInfo> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UseCase get() {
    return provideSaveUserInfoUseCase(module, providerProvider.get());
  }

  public static SaveUserInfoUseCaseFactory create(AccountUseCaseModule module,
      Provider<SaveUserInfo> provider) {
    return new SaveUserInfoUseCaseFactory(module, provider);
  }

  public static UseCase provideSaveUserInfoUseCase(AccountUseCaseModule instance,
      SaveUserInfo provider) {
    // updateUserInfoUseCase carries the "updateUserInfo" qualifier, so this is the factory for
    // that name.
    return Preconditions.checkNotNullFromProvides(instance.updateUserInfoUseCase(provider));
  }
}
