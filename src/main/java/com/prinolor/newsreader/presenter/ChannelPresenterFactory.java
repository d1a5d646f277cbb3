/*
 * Builds a ChannelPresenter from six Providers, asking each provider for a value on every get().
 * The static create() wraps the providers in a new factory, and newChannelPresenter() calls the
 * constructor directly. Provider order must match the constructor: channels, location channel,
 * columns, popup window, search keywords, then context. All five use cases share the type UseCase,
 * so swapping two of them still compiles but wires the wrong use case.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelPresenterFactory implements Factory<ChannelPresenter> {
  private final Provider<UseCase> channelsProvider;

  private final Provider<UseCase> locationChannelProvider;

  private final Provider<UseCase> columnsProvider;

  private final Provider<UseCase> popupWindowProvider;

  private final Provider<UseCase> searchKeywordsProvider;

  private final Provider<Context> contextProvider;

  public ChannelPresenterFactory(
      Provider<UseCase> channelsProvider,
      Provider<UseCase> locationChannelProvider,
      Provider<UseCase> columnsProvider,
      Provider<UseCase> popupWindowProvider,
      Provider<UseCase> searchKeywordsProvider,
      Provider<Context> contextProvider) {  
    this.channelsProvider = channelsProvider;
    this.locationChannelProvider = locationChannelProvider;
    this.columnsProvider = columnsProvider;
    this.popupWindowProvider = popupWindowProvider;
    this.searchKeywordsProvider = searchKeywordsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ChannelPresenter get() {  
    // Calls each provider once per get(). Whether presenters share use-case instances therefore
    // depends only on how those providers are scoped.
    return newChannelPresenter(channelsProvider.get(), locationChannelProvider.get(), columnsProvider.get(), popupWindowProvider.get(), searchKeywordsProvider.get(), contextProvider.get());
  }

  public static ChannelPresenterFactory create(
      Provider<UseCase> channelsProvider,
      Provider<UseCase> locationChannelProvider,
      Provider<UseCase> columnsProvider,
      Provider<UseCase> popupWindowProvider,
      Provider<UseCase> searchKeywordsProvider,
      Provider<Context> contextProvider) {  
    // Does the same as the constructor, for callers that use a static entry point.
    return new ChannelPresenterFactory(channelsProvider, locationChannelProvider, columnsProvider, popupWindowProvider, searchKeywordsProvider, contextProvider);
  }

  /** Proxies {@link ChannelPresenter#ChannelPresenter(UseCase, UseCase, UseCase, UseCase, UseCase, Context)}. */
  public static ChannelPresenter newChannelPresenter(
      UseCase channelsUseCase, UseCase locationChannelUseCase, UseCase columnsUseCase, UseCase popupWindowUseCase, UseCase searchKeywordsUseCase, Context context) { 
    // Argument order is passed through unchanged to the constructor's @Named parameters.
    return new ChannelPresenter(channelsUseCase, locationChannelUseCase, columnsUseCase, popupWindowUseCase, searchKeywordsUseCase, context);
  }
}
