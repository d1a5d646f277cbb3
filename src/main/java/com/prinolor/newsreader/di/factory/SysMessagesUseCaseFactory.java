/*
 * Supplies the UseCase named loadSysMessages by passing a GetSysMessages from the provider through
 * MessageUseCaseModule.loadSysMessages. get() forwards to the static provide method, which throws
 * a NullPointerException on a null module result; create only builds an instance.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetSysMessages;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SysMessagesUseCaseFactory implements Factory<UseCase> {
  private final MessageUseCaseModule module;

  private final Provider<GetSysMessages> provider;

  public SysMessagesUseCaseFactory(MessageUseCaseModule module,
      Provider<GetSysMessages> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UseCase get() {
    return provideSysMessagesUseCase(module, provider.get());
  }

  public static SysMessagesUseCaseFactory create(MessageUseCaseModule module,
      Provider<GetSysMessages> provider) {
    return new SysMessagesUseCaseFactory(module, provider);
  }

  public static UseCase provideSysMessagesUseCase(MessageUseCaseModule instance, GetSysMessages useCase) {
    // The module method returns its argument as is, so the UseCase is the GetSysMessages object
    // the provider gave.
    return Preconditions.checkNotNullFromProvides(instance.loadSysMessages(useCase));
  }
}
