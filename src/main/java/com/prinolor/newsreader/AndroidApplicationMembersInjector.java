/*
 * Dagger members injector that writes the two @Inject presenter fields of AndroidApplication from
 * their providers. create wraps the two providers, and injectMembers takes one value from each
 * provider and passes it to the static setters, which assign the fields directly.
 */
package com.prinolor.newsreader;

import com.prinolor.newsreader.presenter.StatisticPresenter;
import com.prinolor.newsreader.presenter.UVerifySignInPresenter;

import javax.inject.Provider;

public final class AndroidApplicationMembersInjector implements dagger.MembersInjector<AndroidApplication> {
  private final Provider<StatisticPresenter> statisticPresenterProvider;
  private final Provider<UVerifySignInPresenter> uVerifySignInPresenterProvider;

  public AndroidApplicationMembersInjector(
      Provider<StatisticPresenter> statisticPresenterProvider,
      Provider<UVerifySignInPresenter> uVerifySignInPresenterProvider) {
    this.statisticPresenterProvider = statisticPresenterProvider;
    this.uVerifySignInPresenterProvider = uVerifySignInPresenterProvider;
  }

  public static dagger.MembersInjector<AndroidApplication> create(
      Provider<StatisticPresenter> statisticPresenterProvider,
      Provider<UVerifySignInPresenter> uVerifySignInPresenterProvider) {
    return new AndroidApplicationMembersInjector(
        statisticPresenterProvider, uVerifySignInPresenterProvider);
  }

  /**
   * Calls get on each provider every time it runs, the statistic presenter first; whether the
   * objects are new or shared depends on how the providers are scoped.
   */
  @Override
  public void injectMembers(AndroidApplication instance) {
    injectStatisticPresenter(instance, statisticPresenterProvider.get());
    injectUVerifySignInPresenter(instance, uVerifySignInPresenterProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-private and this class
   * shares its package.
   */
  @dagger.internal.InjectedFieldSignature("com.prinolor.newsreader.AndroidApplication.statisticPresenter")
  public static void injectStatisticPresenter(
      AndroidApplication instance, StatisticPresenter statisticPresenter) {
    instance.statisticPresenter = statisticPresenter;
  }

  @dagger.internal.InjectedFieldSignature("com.prinolor.newsreader.AndroidApplication.uVerifySignInPresenter")
  public static void injectUVerifySignInPresenter(
      AndroidApplication instance, UVerifySignInPresenter uVerifySignInPresenter) {
    instance.uVerifySignInPresenter = uVerifySignInPresenter;
  }
}
