/*
 * Supplies the UseCase named getUserStatisticData by passing a GetUserStatisticData from the
 * provider through UserInfoUseCaseModule.getUserStatisticData. get() forwards to the static
 * provide method, which throws a NullPointerException on a null module result; create only builds
 * an instance.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetUserStatisticData;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserStatisticDataUseCaseFactory implements Factory<UseCase> {
  private final UserInfoUseCaseModule module;

  private final Provider<GetUserStatisticData> provider;

  public UserStatisticDataUseCaseFactory(UserInfoUseCaseModule module,
      Provider<GetUserStatisticData> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UseCase get() {
    // Every call pulls from the provider and runs the module method again; no result is kept here.
    return provideUserStatisticDataUseCase(module, provider.get());
  }

  public static UserStatisticDataUseCaseFactory create(UserInfoUseCaseModule module,
      Provider<GetUserStatisticData> provider) {
    return new UserStatisticDataUseCaseFactory(module, provider);
  }

  public static UseCase provideUserStatisticDataUseCase(UserInfoUseCaseModule instance, GetUserStatisticData useCase) {
    return Preconditions.checkNotNullFromProvides(instance.getUserStatisticData(useCase));
  }
}
