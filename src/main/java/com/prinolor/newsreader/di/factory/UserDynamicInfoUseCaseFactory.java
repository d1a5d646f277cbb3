/*
 * Supplies the UseCase named loadUserDynamicInfo by passing a GetUserDynamicInfo from the provider
 * through UserInfoUseCaseModule.loadUserDynamicInfo. get() forwards to the static provide method,
 * which throws a NullPointerException on a null module result; create only builds an instance.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetUserDynamicInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserDynamicInfoUseCaseFactory implements Factory<UseCase> {
  private final UserInfoUseCaseModule module;

  private final Provider<GetUserDynamicInfo> provider;

  public UserDynamicInfoUseCaseFactory(UserInfoUseCaseModule module,
      Provider<GetUserDynamicInfo> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UseCase get() {
    return provideUserDynamicInfoUseCase(module, provider.get());
  }

  public static UserDynamicInfoUseCaseFactory create(UserInfoUseCaseModule module,
      Provider<GetUserDynamicInfo> provider) {
    return new UserDynamicInfoUseCaseFactory(module, provider);
  }

  public static UseCase provideUserDynamicInfoUseCase(UserInfoUseCaseModule instance, GetUserDynamicInfo useCase) {
    // The module method returns its argument unchanged, so the result is the provider's
    // GetUserDynamicInfo itself.
    return Preconditions.checkNotNullFromProvides(instance.loadUserDynamicInfo(useCase));
  }
}
