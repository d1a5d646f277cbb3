/*
 * Supplies the UseCase that CommunityModule binds as postCommunityNews. get() takes a
 * PostCommunityNews from pProvider and passes it through provideCommunityNews. The factory itself
 * keeps no instance, so each get() calls the provider and the module again.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.PostCommunityNews;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostCommunityNewsUseCaseFactory implements Factory<UseCase> {
  private final CommunityModule module;

  private final Provider<PostCommunityNews> pProvider;

  public PostCommunityNewsUseCaseFactory(CommunityModule module,
      Provider<PostCommunityNews> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvidePostCommunityNews(module, pProvider.get());
  }

  public static PostCommunityNewsUseCaseFactory create(CommunityModule module,
      Provider<PostCommunityNews> pProvider) {
    return new PostCommunityNewsUseCaseFactory(module, pProvider);
  }

  /**
   * Delegates to provideCommunityNews, whose name differs from this method's, so a rename in
   * CommunityModule must be mirrored here; a null result raises NullPointerException.
   */
  public static UseCase proxyProvidePostCommunityNews(CommunityModule instance,
      PostCommunityNews p) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideCommunityNews(p));
  }
}
