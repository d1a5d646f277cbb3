/*
 * Adapts AccountUseCaseModule.closeAccountUseCase to the Factory interface. get() fetches a
 * CloseAccount from the provider and hands it to that module method, which returns it typed as
 * UseCase. create builds the factory from a module and a provider, and the static provide method
 * does the module call plus the null check.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.CloseAccount;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CloseAccountUseCaseFactory implements Factory<UseCase> {
  private final AccountUseCaseModule module;

  private final Provider<CloseAccount> providerProvider;

  public CloseAccountUseCaseFactory(AccountUseCaseModule module,
      Provider<CloseAccount> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UseCase get() {
    return provideCloseAccountUseCase(module, providerProvider.get());
  }

  public static CloseAccountUseCaseFactory create(AccountUseCaseModule module,
      Provider<CloseAccount> provider) {
    return new CloseAccountUseCaseFactory(module, provider);
  }

  public static UseCase provideCloseAccountUseCase(AccountUseCaseModule instance,
      CloseAccount provider) {
    // A null from the module method raises NullPointerException here instead of reaching the
    // injected field.
    return Preconditions.checkNotNullFromProvides(instance.closeAccountUseCase(provider));
  }
}
