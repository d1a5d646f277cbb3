/*
 * Builds ChannelListPresenter instances for dagger from three UseCase providers and a Context
 * provider. get draws one value from each provider and passes them positionally to the presenter's
 * constructor.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListPresenterFactory implements Factory<ChannelListPresenter> {
  private final Provider<UseCase> useCaseOneProvider;

  private final Provider<UseCase> useCaseTwoProvider;

  private final Provider<UseCase> useCaseThreeProvider;

  private final Provider<Context> contextProvider;

  public ListPresenterFactory(Provider<UseCase> useCaseOneProvider,
      Provider<UseCase> useCaseTwoProvider, Provider<UseCase> useCaseThreeProvider,
      Provider<Context> contextProvider) {
    this.useCaseOneProvider = useCaseOneProvider;
    this.useCaseTwoProvider = useCaseTwoProvider;
    this.useCaseThreeProvider = useCaseThreeProvider;
    this.contextProvider = contextProvider;
  }

  public static ListPresenterFactory create(Provider<UseCase> useCaseOneProvider,
      Provider<UseCase> useCaseTwoProvider, Provider<UseCase> useCaseThreeProvider,
      Provider<Context> contextProvider) {
    return new ListPresenterFactory(useCaseOneProvider, useCaseTwoProvider, useCaseThreeProvider, contextProvider);
  }

  public static ChannelListPresenter newInstance(UseCase useCaseOne, UseCase useCaseTwo,
      UseCase useCaseThree, Context context) {
    // The first, second and third use cases are passed in that order, followed by the context.
    // Which role each one fills is set by ChannelListPresenter's constructor.
    return new ChannelListPresenter(useCaseOne, useCaseTwo, useCaseThree, context);
  }

  @Override
  public ChannelListPresenter get() {
    // Each call asks every provider again, so a fresh or shared use case depends on each
    // provider's scoping.
    return newInstance(useCaseOneProvider.get(), useCaseTwoProvider.get(), useCaseThreeProvider.get(), contextProvider.get());
  }
}
