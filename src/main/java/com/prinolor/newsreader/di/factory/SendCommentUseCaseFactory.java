/*
 * Supplies a UseCase by fetching a SendComment from its provider and passing it to
 * CommentUseCaseModule.sendCommentUseCase. get() and the static provide method follow the same
 * path, so the null check applies to both. create builds the factory from a module and a provider.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.SendComment;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SendCommentUseCaseFactory implements Factory<UseCase> {
  private final CommentUseCaseModule module;

  private final Provider<SendComment> providerProvider;

  public SendCommentUseCaseFactory(CommentUseCaseModule module, Provider<SendComment> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UseCase get() {
    // The provider is consulted on each call, so this class does not decide whether instances are
    // shared.
    return provideSendCommentUseCase(module, providerProvider.get());
  }

  public static SendCommentUseCaseFactory create(CommentUseCaseModule module,
      Provider<SendComment> provider) {
    return new SendCommentUseCaseFactory(module, provider);
  }

  public static UseCase provideSendCommentUseCase(CommentUseCaseModule instance,
      SendComment provider) {
    // sendCommentUseCase is the module method used; a null return throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.sendCommentUseCase(provider));
  }
}
