/*
 * Dagger-style factory that builds a NewsListPresenter from seven providers. get() takes a fresh
 * value from every provider and passes them through newInstance, which calls the presenter's
 * constructor directly. The six use case providers have the same type, so only their argument
 * order keeps each binding in its place.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsListPresenterFactory
  implements Factory<NewsListPresenter>
{
  /**
   * Fields are declared in alphabetical order, but the constructor and get() use the presenter's
   * parameter order.
   */
  private final Provider<UseCase> columnNewsUseCaseProvider;
  private final Provider<Context> contextProvider;
  private final Provider<UseCase> leaderCategoryNewsUseCaseProvider;
  private final Provider<UseCase> reporterDetailUseCaseProvider;
  private final Provider<UseCase> shortVideoNewsUseCaseProvider;
  private final Provider<UseCase> specialNewsUseCaseProvider;
  private final Provider<UseCase> topicsUseCaseProvider;
  
  public NewsListPresenterFactory(Provider<UseCase> specialNewsUseCaseProvider, Provider<UseCase> topicsUseCaseProvider, Provider<UseCase> columnNewsUseCaseProvider, Provider<UseCase> shortVideoNewsUseCaseProvider, Provider<UseCase> reporterDetailUseCaseProvider, Provider<UseCase> leaderCategoryNewsUseCaseProvider, Provider<Context> contextProvider)
  {
    this.specialNewsUseCaseProvider = specialNewsUseCaseProvider;
    this.topicsUseCaseProvider = topicsUseCaseProvider;
    this.columnNewsUseCaseProvider = columnNewsUseCaseProvider;
    this.shortVideoNewsUseCaseProvider = shortVideoNewsUseCaseProvider;
    this.reporterDetailUseCaseProvider = reporterDetailUseCaseProvider;
    this.leaderCategoryNewsUseCaseProvider = leaderCategoryNewsUseCaseProvider;
    this.contextProvider = contextProvider;
  }
  
  /**
   * Static entry point that only wraps the constructor.
   */
  public static NewsListPresenterFactory create(Provider<UseCase> specialNewsUseCaseProvider, Provider<UseCase> topicsUseCaseProvider, Provider<UseCase> columnNewsUseCaseProvider, Provider<UseCase> shortVideoNewsUseCaseProvider, Provider<UseCase> reporterDetailUseCaseProvider, Provider<UseCase> leaderCategoryNewsUseCaseProvider, Provider<Context> contextProvider)
  {
    return new NewsListPresenterFactory(specialNewsUseCaseProvider, topicsUseCaseProvider, columnNewsUseCaseProvider, shortVideoNewsUseCaseProvider, reporterDetailUseCaseProvider, leaderCategoryNewsUseCaseProvider, contextProvider);
  }
  
  /**
   * Every use case has the same type, so swapping two arguments would still compile while binding
   * the wrong use case.
   */
  public static NewsListPresenter newInstance(UseCase specialNewsUseCase, UseCase topicsUseCase, UseCase columnNewsUseCase, UseCase shortVideoNewsUseCase, UseCase reporterDetailUseCase, UseCase leaderCategoryNewsUseCase, Context context)
  {
    return new NewsListPresenter(specialNewsUseCase, topicsUseCase, columnNewsUseCase, shortVideoNewsUseCase, reporterDetailUseCase, leaderCategoryNewsUseCase, context);
  }
  
  @Override
  public NewsListPresenter get()
  {
    // Each call reads every provider again and returns a new presenter; no instance is cached
    // here.
    return newInstance(this.specialNewsUseCaseProvider.get(), this.topicsUseCaseProvider.get(), this.columnNewsUseCaseProvider.get(), this.shortVideoNewsUseCaseProvider.get(), this.reporterDetailUseCaseProvider.get(), this.leaderCategoryNewsUseCaseProvider.get(), this.contextProvider.get());
  }
}
