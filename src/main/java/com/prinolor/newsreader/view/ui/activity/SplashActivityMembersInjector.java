/*
 * Fills two SplashActivity fields from providers: locationPresenter receives a SplashPresenter and
 * startupPresenter a HomePresenter. injectMembers fetches and stores the splash presenter first,
 * then fetches and stores the home presenter. Each write goes through a public static setter
 * usable without an injector.
 */
package com.prinolor.newsreader.view.ui.activity;

import com.prinolor.newsreader.presenter.HomePresenter;
import com.prinolor.newsreader.presenter.SplashPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashPresenter> splashPresenterProvider;

  /**
   * Supplies the HomePresenter that ends up in startupPresenter.
   */
  private final Provider<HomePresenter> homeConfigPresenterProvider;

  public SplashActivityMembersInjector(Provider<SplashPresenter> splashPresenterProvider,
      Provider<HomePresenter> homeConfigPresenterProvider) {
    this.splashPresenterProvider = splashPresenterProvider;
    this.homeConfigPresenterProvider = homeConfigPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashPresenter> splashPresenterProvider, Provider<HomePresenter> homeConfigPresenterProvider) {
    return new SplashActivityMembersInjector(splashPresenterProvider, homeConfigPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // An exception from the first get() leaves startupPresenter unset.
    injectSplashPresenter(instance, splashPresenterProvider.get());
    injectHomeConfigPresenter(instance, homeConfigPresenterProvider.get());
  }

  /**
   * Writes locationPresenter, not a field named splash; the annotation string names the field
   * actually assigned.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.SplashActivity.locationPresenter")
  public static void injectSplashPresenter(SplashActivity instance, SplashPresenter presenter) {
    instance.locationPresenter = presenter;
  }

  /**
   * startupPresenter holds a HomePresenter; the signature string names the field, so renaming
   * the field means updating it.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.activity.SplashActivity.startupPresenter")
  public static void injectHomeConfigPresenter(SplashActivity instance, HomePresenter presenter) {
    instance.startupPresenter = presenter;
  }
}
