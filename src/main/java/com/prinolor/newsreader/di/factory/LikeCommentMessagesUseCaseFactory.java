/*
 * Supplies the UseCase named loadLikeCommentMessages in MessageUseCaseModule, built from a
 * GetLikeCommentMessages obtained through the provider. get() forwards to the static provide
 * method, which calls the module and rejects a null result with a NullPointerException.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetLikeCommentMessages;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LikeCommentMessagesUseCaseFactory implements Factory<UseCase> {
  private final MessageUseCaseModule module;

  private final Provider<GetLikeCommentMessages> provider;

  public LikeCommentMessagesUseCaseFactory(MessageUseCaseModule module,
      Provider<GetLikeCommentMessages> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UseCase get() {
    return provideLikeCommentMessagesUseCase(module, provider.get());
  }

  public static LikeCommentMessagesUseCaseFactory create(MessageUseCaseModule module,
      Provider<GetLikeCommentMessages> provider) {
    return new LikeCommentMessagesUseCaseFactory(module, provider);
  }

  public static UseCase provideLikeCommentMessagesUseCase(MessageUseCaseModule instance, GetLikeCommentMessages useCase) {
    // The module method returns its argument unchanged, so the UseCase handed out is the very
    // GetLikeCommentMessages object the provider gave.
    return Preconditions.checkNotNullFromProvides(instance.loadLikeCommentMessages(useCase));
  }
}
