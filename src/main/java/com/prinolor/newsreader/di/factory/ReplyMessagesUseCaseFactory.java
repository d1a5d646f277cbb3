/*
 * Supplies the UseCase named loadReplyMessages by passing a GetReplyMessages from the provider
 * through MessageUseCaseModule.loadReplyMessages. get() forwards to the static provide method,
 * which throws a NullPointerException on a null module result; create only builds an instance.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetReplyMessages;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReplyMessagesUseCaseFactory implements Factory<UseCase> {
  private final MessageUseCaseModule module;

  private final Provider<GetReplyMessages> provider;

  public ReplyMessagesUseCaseFactory(MessageUseCaseModule module,
      Provider<GetReplyMessages> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UseCase get() {
    // Each call pulls from the provider and reruns the module method; this class holds no result.
    return provideReplyMessagesUseCase(module, provider.get());
  }

  public static ReplyMessagesUseCaseFactory create(MessageUseCaseModule module,
      Provider<GetReplyMessages> provider) {
    return new ReplyMessagesUseCaseFactory(module, provider);
  }

  public static UseCase provideReplyMessagesUseCase(MessageUseCaseModule instance, GetReplyMessages useCase) {
    return Preconditions.checkNotNullFromProvides(instance.loadReplyMessages(useCase));
  }
}
