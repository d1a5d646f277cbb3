/*
 * Supplies the UseCase behind AccountUseCaseModule.logoutUseCase. get() resolves a SignOut from
 * the provider, passes it to that method and null-checks the result, and the static provide method
 * runs the same steps for a caller that already has the interactor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.SignOut;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignOutUseCaseFactory implements Factory<UseCase> {
  private final AccountUseCaseModule module;

  private final Provider<SignOut> providerProvider;

  public SignOutUseCaseFactory(AccountUseCaseModule module, Provider<SignOut> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UseCase get() {
    // No instance is kept; each call repeats the lookup and the module call.
    return provideSignOutUseCase(module, providerProvider.get());
  }

  public static SignOutUseCaseFactory create(AccountUseCaseModule module,
      Provider<SignOut> provider) {
    return new SignOutUseCaseFactory(module, provider);
  }

  public static UseCase provideSignOutUseCase(AccountUseCaseModule instance, SignOut provider) {
    // logoutUseCase is qualified "logout"; a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.logoutUseCase(provider));
  }
}
