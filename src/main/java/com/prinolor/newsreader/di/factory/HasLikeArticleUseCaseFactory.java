/*
 * Supplies a UseCase from NewsModule. get() asks pProvider for a HasLikeArticle on every call and
 * routes it through provideHasLikeArticle. The factory stores only the module and the provider, so
 * no instance outlives a call.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.HasLikeArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HasLikeArticleUseCaseFactory implements Factory<UseCase> {
  private final NewsModule module;

  private final Provider<HasLikeArticle> pProvider;

  public HasLikeArticleUseCaseFactory(NewsModule module, Provider<HasLikeArticle> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvideHasLikeArticle(module, pProvider.get());
  }

  public static HasLikeArticleUseCaseFactory create(NewsModule module, Provider<HasLikeArticle> pProvider) {
    return new HasLikeArticleUseCaseFactory(module, pProvider);
  }

  /**
   * Callable without a factory instance; checkNotNullFromProvides throws NullPointerException if
   * the module method returns null.
   */
  public static UseCase proxyProvideHasLikeArticle(NewsModule instance, HasLikeArticle p) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideHasLikeArticle(p));
  }
}
