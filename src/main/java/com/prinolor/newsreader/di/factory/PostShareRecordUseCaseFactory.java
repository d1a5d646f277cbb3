/*
 * Supplies the UseCase that ApplicationModule binds as postShareRecord. get() draws a
 * PostShareRecord from providerProvider on every call and returns it through
 * providePostShareRecord unchanged. No result is cached.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.PostShareRecord;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostShareRecordUseCaseFactory implements Factory<UseCase> {
  private final ApplicationModule module;

  private final Provider<PostShareRecord> providerProvider;

  public PostShareRecordUseCaseFactory(ApplicationModule module,
      Provider<PostShareRecord> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvidePostShareRecord(module, providerProvider.get());
  }

  /**
   * Only keeps the module and the provider; the provider is first queried when get() runs.
   */
  public static PostShareRecordUseCaseFactory create(ApplicationModule module,
      Provider<PostShareRecord> providerProvider) {
    return new PostShareRecordUseCaseFactory(module, providerProvider);
  }

  /**
   * Static path for a caller with both arguments at hand; a null from the module method becomes a
   * NullPointerException via checkNotNullFromProvides.
   */
  public static UseCase proxyProvidePostShareRecord(ApplicationModule instance,
      PostShareRecord provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePostShareRecord(provider));
  }
}
