/*
 * Supplies a UseCase from SubscribeArticleModule. get() asks pProvider for a SubscribeArticle and
 * passes it to provideSubscribeArticle. Since only the module and the provider are stored, each
 * get() asks the provider again.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.SubscribeArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubscribeArticleUseCaseFactory implements Factory<UseCase> {
  private final SubscribeArticleModule module;

  private final Provider<SubscribeArticle> pProvider;

  public SubscribeArticleUseCaseFactory(SubscribeArticleModule module, Provider<SubscribeArticle> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvideSubscribeArticle(module, pProvider.get());
  }

  /**
   * Stores its arguments only; the provider is first used when get() runs.
   */
  public static SubscribeArticleUseCaseFactory create(SubscribeArticleModule module, Provider<SubscribeArticle> pProvider) {
    return new SubscribeArticleUseCaseFactory(module, pProvider);
  }

  /**
   * Static path for callers that already hold both values; checkNotNullFromProvides throws
   * NullPointerException if the module returns null.
   */
  public static UseCase proxyProvideSubscribeArticle(SubscribeArticleModule instance,
      SubscribeArticle p) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSubscribeArticle(p));
  }
}
