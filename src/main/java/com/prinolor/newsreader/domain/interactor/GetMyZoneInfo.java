/*
 * Fetches MyZoneInfo as a UseCase that takes no parameter, returning
 * MyZoneRepository.loadMyZoneInfo() unchanged. The two execution helpers are only forwarded to the
 * UseCase constructor.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.MyZoneInfo;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * retrieving the {@link MyZoneInfo}.
 */
public class GetMyZoneInfo extends UseCase<MyZoneInfo, Void> {

  private final MyZoneRepository myZoneRepository;

  @Inject
  public GetMyZoneInfo(MyZoneRepository myZoneRepository,
                       ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.myZoneRepository = myZoneRepository;
  }

  /**
   * The Void argument is ignored, so callers can pass null; the repository's observable is
   * returned without added mapping or error handling.
   */
  @Override public Observable<MyZoneInfo> buildUseCaseObservable(Void aVoid) {
    return this.myZoneRepository.loadMyZoneInfo();
  }
}
