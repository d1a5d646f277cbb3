/*
 * Loads the list of community topics as an Observable, using a bare LoadMode as its parameter
 * instead of a Param wrapper.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommunityRepository;
import com.prinolor.newsreader.domain.repository.LoadMode;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetCommunityTopics extends UseCase<List<Topic>, LoadMode> {

  private final CommunityRepository communityRepository;

  @Inject
  public GetCommunityTopics(CommunityRepository communityRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.communityRepository = communityRepository;
  }

  @Override public Observable<List<Topic>> buildUseCaseObservable(LoadMode loadMode) {
    // The LoadMode is passed to CommunityRepository.loadTopics unchanged, and null handling is
    // left to the repository; no other state is read, so the result depends only on this mode and
    // the repository.
    return this.communityRepository.loadTopics(loadMode);
  }
}
