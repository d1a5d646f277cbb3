/*
 * Supplies the UseCase named getPopupWindowInfo by passing a GetPopupWindowInfo from the provider
 * through PopupWindowModule.getPopupWindowInfo. get() forwards to the static provide method, which
 * throws a NullPointerException on a null module result; create only builds an instance.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.GetPopupWindowInfo;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PopupWindowInfoUseCaseFactory implements Factory<UseCase> {
  private final PopupWindowModule module;

  private final Provider<GetPopupWindowInfo> provider;

  public PopupWindowInfoUseCaseFactory(PopupWindowModule module,
      Provider<GetPopupWindowInfo> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UseCase get() {
    return providePopupWindowInfoUseCase(module, provider.get());
  }

  public static PopupWindowInfoUseCaseFactory create(PopupWindowModule module,
      Provider<GetPopupWindowInfo> provider) {
    return new PopupWindowInfoUseCaseFactory(module, provider);
  }

  public static UseCase providePopupWindowInfoUseCase(PopupWindowModule instance, GetPopupWindowInfo useCase) {
    // PopupWindowModule returns its argument as is, and its method has no scope annotation, so
    // each get() hands out whatever object the provider gave for that call.
    return Preconditions.checkNotNullFromProvides(instance.getPopupWindowInfo(useCase));
  }
}
