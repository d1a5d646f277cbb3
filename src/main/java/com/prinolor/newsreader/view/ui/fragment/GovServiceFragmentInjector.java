/*
 * Dagger members injector that takes one GovServiceListPresenter from its provider per
 * injectMembers call and stores it in GovServiceFragment.registrar by direct assignment, so that
 * field cannot be private.
 */
package com.prinolor.newsreader.view.ui.fragment;

import com.prinolor.newsreader.presenter.GovServiceListPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class GovServiceFragmentInjector implements MembersInjector<GovServiceFragment> {
  private final Provider<GovServiceListPresenter> presenterProvider;

  public GovServiceFragmentInjector(Provider<GovServiceListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GovServiceFragment> create(Provider<GovServiceListPresenter> presenterProvider) {
    return new GovServiceFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GovServiceFragment instance) {
    injectListPresenter(instance, presenterProvider.get());
  }

  /**
   * The annotation records registrar as the field written, even though the setter is named for a
   * list presenter.
   */
  @InjectedFieldSignature("com.prinolor.newsreader.view.ui.fragment.GovServiceFragment.registrar")
  public static void injectListPresenter(GovServiceFragment instance,
      GovServiceListPresenter listPresenter) {
    instance.registrar = listPresenter;
  }
}
