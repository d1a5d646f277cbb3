/*
 * Yields a UseCase by passing a SetPrivacySetting from its provider to
 * CommunityZoneUseCaseModule.privacySettingUseCase and null-checking the result. get() delegates
 * to the static provide method, so both paths share the same call and check. The module instance
 * is fixed at construction, and create is a static alternative to the constructor.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.SetPrivacySetting;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SetPrivacySettingUseCaseFactory implements Factory<UseCase> {
  private final CommunityZoneUseCaseModule module;

  private final Provider<SetPrivacySetting> providerProvider;

  public SetPrivacySettingUseCaseFactory(CommunityZoneUseCaseModule module,
      Provider<SetPrivacySetting> provider) {
    this.module = module;
    this.providerProvider = provider;
  }

  @Override
  public UseCase get() {
    // A fresh provider lookup happens on every call, with no result stored between calls.
    return provideSetPrivacySettingUseCase(module, providerProvider.get());
  }

  public static SetPrivacySettingUseCaseFactory create(CommunityZoneUseCaseModule module,
      Provider<SetPrivacySetting> provider) {
    return new SetPrivacySettingUseCaseFactory(module, provider);
  }

  public static UseCase provideSetPrivacySettingUseCase(CommunityZoneUseCaseModule instance,
      SetPrivacySetting provider) {
    // privacySettingUseCase is the module method used; a null from it becomes
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.privacySettingUseCase(provider));
  }
}
