/*
 * Returns the list of columns, typed as Channel objects, as an Observable from
 * ChannelsRepository.loadColumns. No input is needed, so the parameter type is Void.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.ChannelsRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetColumns extends UseCase<List<Channel>, Void> {
  private final ChannelsRepository channelsRepository;

  @Inject
  public GetColumns(ChannelsRepository channelsRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.channelsRepository = channelsRepository;
  }

  @Override public Observable<List<Channel>> buildUseCaseObservable(Void aVoid) {
    // The argument is ignored and may be null; only the repository decides what the list contains.
    return this.channelsRepository.loadColumns();
  }
}
