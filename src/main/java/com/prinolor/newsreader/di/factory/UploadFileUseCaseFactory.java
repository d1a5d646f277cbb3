/*
 * Supplies the UseCase that UploadFileModule binds as uploadFile. get() fetches an UploadFile from
 * pProvider on every call and returns it through provideUploadFile. The factory holds only its
 * constructor arguments.
 */
package com.prinolor.newsreader.di.factory;

import com.prinolor.newsreader.domain.interactor.UploadFile;
import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadFileUseCaseFactory implements Factory<UseCase> {
  private final UploadFileModule module;

  private final Provider<UploadFile> pProvider;

  public UploadFileUseCaseFactory(UploadFileModule module, Provider<UploadFile> pProvider) {
    this.module = module;
    this.pProvider = pProvider;
  }

  @Override
  public UseCase get() {
    return proxyProvideUploadFile(module, pProvider.get());
  }

  public static UploadFileUseCaseFactory create(UploadFileModule module,
      Provider<UploadFile> pProvider) {
    return new UploadFileUseCaseFactory(module, pProvider);
  }

  /**
   * Static entry that needs no factory instance; checkNotNullFromProvides throws
   * NullPointerException if provideUploadFile returns null.
   */
  public static UseCase proxyProvideUploadFile(UploadFileModule instance, UploadFile p) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideUploadFile(p));
  }
}
