/*
 * Provides the UseCase behind AccountUseCaseModule.sendSmsUseCase. get() takes a SendSms from the
 * provider and routes it through that method, and the static provide method does the same for
 * callers holding the interactor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.SendSms;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SendSmsUseCaseFactory implements Factory<UseCase> {
  private final AccountUseCaseModule module;

  private final Provider<SendSms> providerProvider;

  public SendSmsUseCaseFactory(AccountUseCaseModule module, Provider<SendSms> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UseCase get() {
    // The factory caches nothing, even though the module method is activity-scoped.
    return provideSendSmsUseCase(module, providerProvider.get());
  }

  public static SendSmsUseCaseFactory create(AccountUseCaseModule module,
      Provider<SendSms> provider) {
    return new SendSmsUseCaseFactory(module, provider);
  }

  public static UseCase provideSendSmsUseCase(AccountUseCaseModule instance, SendSms provider) {
    // sendSmsUseCase is qualified "sendSms"; a null return throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.sendSmsUseCase(provider));
  }
}
