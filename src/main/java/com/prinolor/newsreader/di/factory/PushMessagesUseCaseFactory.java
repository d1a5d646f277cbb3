/*
 * Supplies the UseCase named loadPushMessages by passing a GetPushMessages from the provider
 * through MessageUseCaseModule.loadPushMessages. get() forwards to the static provide method,
 * which throws a NullPointerException on a null module result; create only builds an instance.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetPushMessages;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushMessagesUseCaseFactory implements Factory<UseCase> {
  private final MessageUseCaseModule module;

  private final Provider<GetPushMessages> provider;

  public PushMessagesUseCaseFactory(MessageUseCaseModule module,
      Provider<GetPushMessages> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UseCase get() {
    return providePushMessagesUseCase(module, provider.get());
  }

  public static PushMessagesUseCaseFactory create(MessageUseCaseModule module,
      Provider<GetPushMessages> provider) {
    return new PushMessagesUseCaseFactory(module, provider);
  }

  public static UseCase providePushMessagesUseCase(MessageUseCaseModule instance, GetPushMessages useCase) {
    // The module returns its argument unchanged, so the result is the provider's GetPushMessages
    // object itself.
    return Preconditions.checkNotNullFromProvides(instance.loadPushMessages(useCase));
  }
}
