/*
 * Turns CommentUseCaseModule.likeCommentUseCase into a Factory of UseCase. Each get() resolves a
 * SendLikeComment through the provider and returns what the module method hands back, after a null
 * check. The module and the provider are set once in the constructor and reused.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.SendLikeComment;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SendLikeCommentUseCaseFactory implements Factory<UseCase> {
  private final CommentUseCaseModule module;

  private final Provider<SendLikeComment> providerProvider;

  public SendLikeCommentUseCaseFactory(CommentUseCaseModule module,
      Provider<SendLikeComment> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UseCase get() {
    // No instance is kept; each call goes through the provider and the module again.
    return provideSendLikeCommentUseCase(module, providerProvider.get());
  }

  public static SendLikeCommentUseCaseFactory create(CommentUseCaseModule module,
      Provider<SendLikeComment> provider) {
    return new SendLikeCommentUseCaseFactory(module, provider);
  }

  public static UseCase provideSendLikeCommentUseCase(CommentUseCaseModule instance,
      SendLikeComment provider) {
    // likeCommentUseCase is the module method behind this factory; a null result becomes
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.likeCommentUseCase(provider));
  }
}
