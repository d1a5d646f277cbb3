/*
 * Supplies a UseCase from NewsModule. get() takes a GetListData from pProvider and passes it to
 * NewsModule.provideNewsList, and the result goes through checkNotNullFromProvides. The provider
 * is queried again on each get().
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetListData;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetListDataUseCaseFactory implements Factory<UseCase> {
  private final NewsModule module;

  private final Provider<GetListData> pProvider;

  public GetListDataUseCaseFactory(NewsModule module, Provider<GetListData> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvideGetListData(module, pProvider.get());
  }

  public static GetListDataUseCaseFactory create(NewsModule module, Provider<GetListData> pProvider) {
    return new GetListDataUseCaseFactory(module, pProvider);
  }

  /**
   * The module method called here is provideNewsList, not one named after GetListData, so renaming
   * it in NewsModule requires this call to change too.
   */
  public static UseCase proxyProvideGetListData(NewsModule instance, GetListData p) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideNewsList(p));
  }
}
