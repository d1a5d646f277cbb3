/*
 * Supplies the UseCase that ApplicationModule binds as postStatisticData. get() pulls a
 * PostStatisticData from providerProvider each time and passes it through
 * providePostStatisticData. The factory stores only its constructor arguments.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.PostStatisticData;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostStatisticDataUseCaseFactory implements Factory<UseCase> {
  private final ApplicationModule module;

  private final Provider<PostStatisticData> providerProvider;

  public PostStatisticDataUseCaseFactory(ApplicationModule module, Provider<PostStatisticData> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvidePostStatisticData(module, providerProvider.get());
  }

  /**
   * Nothing is resolved at creation; the provider is first asked for a value in get().
   */
  public static PostStatisticDataUseCaseFactory create(ApplicationModule module, Provider<PostStatisticData> providerProvider) {
    return new PostStatisticDataUseCaseFactory(module, providerProvider);
  }

  /**
   * Static entry that needs no factory; checkNotNullFromProvides throws NullPointerException if
   * the module method returns null.
   */
  public static UseCase proxyProvidePostStatisticData(ApplicationModule instance, PostStatisticData provider) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePostStatisticData(provider));
  }
}
