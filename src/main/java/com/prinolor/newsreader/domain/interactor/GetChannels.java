/*
 * Fetches the channel list as an Observable by passing the integer type carried in a Param to
 * ChannelsRepository.loadChannels. Param is built only through buildParam and holds nothing else,
 * so the type value is the entire request.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.ChannelsRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetChannels extends UseCase<List<Channel>, GetChannels.Param> {

  private final ChannelsRepository channelsRepository;

  @Inject
  public GetChannels(ChannelsRepository channelsRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.channelsRepository = channelsRepository;
  }

  @Override public Observable<List<Channel>> buildUseCaseObservable(Param param) {
    // A null param throws a NullPointerException here; the type value is passed on unchecked.
    return this.channelsRepository.loadChannels(param.type);
  }

  public static class Param {
    private int type;

    private Param(int type) {
      this.type = type;
    }

    public static Param buildParam(int type) {
      return new Param(type);
    }
  }
}
