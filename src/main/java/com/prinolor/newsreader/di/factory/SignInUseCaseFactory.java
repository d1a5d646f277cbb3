/*
 * Wraps AccountUseCaseModule.loginUseCase as a Factory of UseCase. get() obtains a SignIn from the
 * provider, hands it to that method and returns the null-checked result. create and the
 * constructor take the same module and provider.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.SignIn;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SignInUseCaseFactory implements Factory<UseCase> {
  private final AccountUseCaseModule module;

  private final Provider<SignIn> providerProvider;

  public SignInUseCaseFactory(AccountUseCaseModule module, Provider<SignIn> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UseCase get() {
    // The module method is activity-scoped, but this class keeps no instance between calls.
    return provideSignInUseCase(module, providerProvider.get());
  }

  public static SignInUseCaseFactory create(AccountUseCaseModule module,
      Provider<SignIn> provider) {
    return new SignInUseCaseFactory(module, provider);
  }

  public static UseCase provideSignInUseCase(AccountUseCaseModule instance, SignIn provider) {
    // loginUseCase carries the "login" qualifier, so this factory serves that name; null becomes
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.loginUseCase(provider));
  }
}
