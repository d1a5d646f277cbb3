/*
 * Supplies the UseCase named registerPushInfo by passing a RegisterPushInfo from the provider
 * through PushInfoModule.registerPushInfo. get() forwards to the static provide method, which
 * throws a NullPointerException on a null module result; create only builds an instance.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.RegisterPushInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegisterPushInfoUseCaseFactory implements Factory<UseCase> {
  private final PushInfoModule module;

  private final Provider<RegisterPushInfo> provider;

  public RegisterPushInfoUseCaseFactory(PushInfoModule module,
      Provider<RegisterPushInfo> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UseCase get() {
    return provideRegisterPushInfoUseCase(module, provider.get());
  }

  public static RegisterPushInfoUseCaseFactory create(PushInfoModule module,
      Provider<RegisterPushInfo> provider) {
    return new RegisterPushInfoUseCaseFactory(module, provider);
  }

  public static UseCase provideRegisterPushInfoUseCase(PushInfoModule instance, RegisterPushInfo useCase) {
    // PushInfoModule.registerPushInfo returns its argument unchanged, so the UseCase is the
    // provider's RegisterPushInfo object.
    return Preconditions.checkNotNullFromProvides(instance.registerPushInfo(useCase));
  }
}
