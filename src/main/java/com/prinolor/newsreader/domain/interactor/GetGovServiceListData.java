/*
 * Fetches the government-service list as a UseCase that takes no parameter. buildUseCaseObservable
 * returns NewsRepository.loadGovServiceList() unchanged. The thread executor and post-execution
 * thread are only forwarded to the UseCase superclass.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.CommonDataList;
import com.prinolor.newsreader.domain.GovernmentServiceItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * retrieving the list of {@link GovernmentServiceItem}s.
 */
public class GetGovServiceListData extends UseCase<CommonDataList<GovernmentServiceItem>, Void> {

  /**
   * A NewsRepository shared with other news use cases; this class calls only its gov-service
   * method.
   */
  private final NewsRepository listRepository;

  @Inject
  public GetGovServiceListData(NewsRepository listRepository,
                               ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.listRepository = listRepository;
  }

  /**
   * The Void argument is never read, so callers may pass null. No mapping, filtering or error
   * handling is added to the repository's observable.
   */
  @Override public Observable<CommonDataList<GovernmentServiceItem>> buildUseCaseObservable(Void v) {
    return this.listRepository.loadGovServiceList();
  }
}
