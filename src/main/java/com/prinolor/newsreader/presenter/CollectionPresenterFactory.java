/*
 * Builds a CollectionPresenter from four Providers, taking a value from each on every get().
 * create() wraps the providers, and newCollectionPresenter() calls the constructor directly.
 * Context comes first here, then news collects, community collection and un-collect. The three
 * UseCase providers share one type, so their order is checked only by position.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionPresenterFactory implements Factory<CollectionPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<UseCase> newsCollectsUseCaseProvider;

  private final Provider<UseCase> communityCollectionUseCaseProvider;

  private final Provider<UseCase> unCollectUseCaseProvider;

  public CollectionPresenterFactory(
      Provider<Context> contextProvider,
      Provider<UseCase> newsCollectsUseCaseProvider,
      Provider<UseCase> communityCollectionUseCaseProvider,
      Provider<UseCase> unCollectUseCaseProvider) {  
    this.contextProvider = contextProvider;
    this.newsCollectsUseCaseProvider = newsCollectsUseCaseProvider;
    this.communityCollectionUseCaseProvider = communityCollectionUseCaseProvider;
    this.unCollectUseCaseProvider = unCollectUseCaseProvider;
  }

  @Override
  public CollectionPresenter get() {  
    // Each provider is asked once per call, so instance sharing follows the providers' own
    // scoping.
    return newCollectionPresenter(contextProvider.get(), newsCollectsUseCaseProvider.get(), communityCollectionUseCaseProvider.get(), unCollectUseCaseProvider.get());
  }

  public static CollectionPresenterFactory create(
      Provider<Context> contextProvider,
      Provider<UseCase> newsCollectsUseCaseProvider,
      Provider<UseCase> communityCollectionUseCaseProvider,
      Provider<UseCase> unCollectUseCaseProvider) {  
    // Same as the constructor, exposed as a static entry point.
    return new CollectionPresenterFactory(contextProvider, newsCollectsUseCaseProvider, communityCollectionUseCaseProvider, unCollectUseCaseProvider);
  }

  /** Proxies {@link CollectionPresenter#CollectionPresenter(Context, UseCase, UseCase, UseCase)}. */
  public static CollectionPresenter newCollectionPresenter(
      Context context, UseCase newsCollectsUseCase, UseCase communityCollectionUseCase, UseCase unCollectUseCase) { 
    // Positional hand-off: the second argument becomes the news-collects use case, the third the
    // community collection one.
    return new CollectionPresenter(context, newsCollectsUseCase, communityCollectionUseCase, unCollectUseCase);
  }
}
