/*
 * Dagger Factory that builds a new UploadFile on every get() call, taking the UploadRepository and
 * PostExecutionThread from their providers each time.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.repository.UploadRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadFile_Factory implements Factory<UploadFile> {
  private final Provider<UploadRepository> uploadRepositoryProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UploadFile_Factory(Provider<UploadRepository> uploadRepositoryProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.uploadRepositoryProvider = uploadRepositoryProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UploadFile get() {
    // No instance is cached here, so two get() calls give two UploadFile objects, each with its
    // own CompositeDisposable and path map.
    return newInstance(uploadRepositoryProvider.get(), postExecutionThreadProvider.get());
  }

  public static UploadFile_Factory create(Provider<UploadRepository> uploadRepositoryProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UploadFile_Factory(uploadRepositoryProvider, postExecutionThreadProvider);
  }

  /**
   * Static route that skips the providers and passes the two dependencies straight to the
   * constructor.
   */
  public static UploadFile newInstance(UploadRepository uploadRepository,
      PostExecutionThread postExecutionThread) {
    return new UploadFile(uploadRepository, postExecutionThread);
  }
}
