/*
 * Returns the city channel list as an Observable from ChannelsRepository.getCityChannels, needing
 * no input, which is why the parameter type is Void.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.CityChannel;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.ChannelsRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetCityChannels extends UseCase<List<CityChannel>, Void> {

  private final ChannelsRepository channelsRepository;

  @Inject
  public GetCityChannels(ChannelsRepository channelsRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.channelsRepository = channelsRepository;
  }

  @Override public Observable<List<CityChannel>> buildUseCaseObservable(Void aVoid) {
    // The Void argument is ignored, so callers may pass null; nothing is stored in this class
    // between calls, and the repository call takes no arguments.
    return this.channelsRepository.getCityChannels();
  }
}
