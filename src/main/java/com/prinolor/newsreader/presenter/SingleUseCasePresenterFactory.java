/*
 * Builds a NewsListPresenter2 from a single UseCase provider and a Context provider, calling both
 * on each get(). The use case is passed as the presenter's newsListUseCase through
 * newNewsListPresenter2.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleUseCasePresenterFactory implements Factory<NewsListPresenter2> {
  private final Provider<UseCase> useCaseProvider;

  private final Provider<Context> contextProvider;

  public SingleUseCasePresenterFactory(Provider<UseCase> useCaseProvider, Provider<Context> contextProvider) {  
    this.useCaseProvider = useCaseProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public NewsListPresenter2 get() {  
    // Both providers are queried on every call; scoping of the providers decides whether instances
    // repeat.
    return newNewsListPresenter2(useCaseProvider.get(), contextProvider.get());
  }

  public static SingleUseCasePresenterFactory create(Provider<UseCase> useCaseProvider, Provider<Context> contextProvider) {  
    return new SingleUseCasePresenterFactory(useCaseProvider, contextProvider);
  }

  /** Proxies {@link NewsListPresenter2#NewsListPresenter2(UseCase, Context)}. */
  public static NewsListPresenter2 newNewsListPresenter2(UseCase newsListUseCase, Context context) { 
    return new NewsListPresenter2(newsListUseCase, context);
  }
}
