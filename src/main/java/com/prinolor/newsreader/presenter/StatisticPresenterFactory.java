/*
 * Dagger-style factory for StatisticPresenter. It holds one Context provider and five use case
 * providers. get() reads each provider and passes the values through newInstance into the
 * presenter constructor, context first. Because the five use cases share one type, the argument
 * order alone decides which one the presenter gets in each slot.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatisticPresenterFactory
  implements Factory<StatisticPresenter>
{
  /**
   * Declared alphabetically; the constructor, create and newInstance all take the context first,
   * then the use cases in a fixed order.
   */
  private final Provider<UseCase> cacheStatisticEventUseCaseProvider;
  private final Provider<Context> contextProvider;
  private final Provider<UseCase> flushStatisticDataUseCaseProvider;
  private final Provider<UseCase> loadMyZoneInfoUseCaseProvider;
  private final Provider<UseCase> postShareRecordUseCaseProvider;
  private final Provider<UseCase> postStatisticDataUseCaseProvider;
  
  public StatisticPresenterFactory(Provider<Context> contextProvider, Provider<UseCase> postStatisticDataUseCaseProvider, Provider<UseCase> cacheStatisticEventUseCaseProvider, Provider<UseCase> postShareRecordUseCaseProvider, Provider<UseCase> flushStatisticDataUseCaseProvider, Provider<UseCase> loadMyZoneInfoUseCaseProvider)
  {
    this.contextProvider = contextProvider;
    this.postStatisticDataUseCaseProvider = postStatisticDataUseCaseProvider;
    this.cacheStatisticEventUseCaseProvider = cacheStatisticEventUseCaseProvider;
    this.postShareRecordUseCaseProvider = postShareRecordUseCaseProvider;
    this.flushStatisticDataUseCaseProvider = flushStatisticDataUseCaseProvider;
    this.loadMyZoneInfoUseCaseProvider = loadMyZoneInfoUseCaseProvider;
  }
  
  /**
   * Static entry point that only forwards to the constructor.
   */
  public static StatisticPresenterFactory create(Provider<Context> contextProvider, Provider<UseCase> postStatisticDataUseCaseProvider, Provider<UseCase> cacheStatisticEventUseCaseProvider, Provider<UseCase> postShareRecordUseCaseProvider, Provider<UseCase> flushStatisticDataUseCaseProvider, Provider<UseCase> loadMyZoneInfoUseCaseProvider)
  {
    return new StatisticPresenterFactory(contextProvider, postStatisticDataUseCaseProvider, cacheStatisticEventUseCaseProvider, postShareRecordUseCaseProvider, flushStatisticDataUseCaseProvider, loadMyZoneInfoUseCaseProvider);
  }
  
  /**
   * The order here must match StatisticPresenter's constructor exactly, since the compiler cannot
   * catch two use cases being swapped.
   */
  public static StatisticPresenter newInstance(Context context, UseCase postStatisticDataUseCase, UseCase cacheStatisticEventUseCase, UseCase postShareRecordUseCase, UseCase flushStatisticDataUseCase, UseCase loadMyZoneInfoUseCase)
  {
    return new StatisticPresenter(context, postStatisticDataUseCase, cacheStatisticEventUseCase, postShareRecordUseCase, flushStatisticDataUseCase, loadMyZoneInfoUseCase);
  }
  
  @Override
  public StatisticPresenter get()
  {
    // Reads all six providers on each call and builds a new presenter, with nothing cached.
    return newInstance(this.contextProvider.get(), this.postStatisticDataUseCaseProvider.get(), this.cacheStatisticEventUseCaseProvider.get(), this.postShareRecordUseCaseProvider.get(), this.flushStatisticDataUseCaseProvider.get(), this.loadMyZoneInfoUseCaseProvider.get());
  }
}
