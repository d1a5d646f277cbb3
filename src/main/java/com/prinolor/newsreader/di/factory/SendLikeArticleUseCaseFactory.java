/*
 * Supplies a UseCase built from a SendLikeArticle by passing it through
 * NewsModule.provideSendLikeArticle. get() pulls the interactor from the provider and forwards it
 * to the static provide method, which throws a NullPointerException if the module returns null;
 * create only builds an instance.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.SendLikeArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SendLikeArticleUseCaseFactory implements Factory<UseCase> {
  private final NewsModule module;

  private final Provider<SendLikeArticle> provider;

  public SendLikeArticleUseCaseFactory(NewsModule module, Provider<SendLikeArticle> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UseCase get() {
    // The provider and the module are consulted again on every call.
    return provideSendLikeArticleUseCase(module, provider.get());
  }

  public static SendLikeArticleUseCaseFactory create(NewsModule module,
      Provider<SendLikeArticle> provider) {
    return new SendLikeArticleUseCaseFactory(module, provider);
  }

  public static UseCase provideSendLikeArticleUseCase(NewsModule instance, SendLikeArticle useCase) {
    return Preconditions.checkNotNullFromProvides(instance.provideSendLikeArticle(useCase));
  }
}
