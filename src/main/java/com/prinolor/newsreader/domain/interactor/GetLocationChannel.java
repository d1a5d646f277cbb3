/*
 * Resolves the CityChannel for a location. buildUseCaseObservable unpacks a Param built from
 * latitude, longitude and the last channel id into ChannelsRepository.getLocationChannel. It
 * returns that observable unchanged.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.CityChannel;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.ChannelsRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * retrieving the {@link CityChannel} for a location.
 */
public class GetLocationChannel extends UseCase<CityChannel, GetLocationChannel.Param> {

  private final ChannelsRepository channelsRepository;

  @Inject
  public GetLocationChannel(ChannelsRepository channelsRepository,
                        ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.channelsRepository = channelsRepository;
  }

  /**
   * Arguments keep the build order: latitude, longitude, then last channel id. A null param throws
   * NullPointerException.
   */
  @Override public Observable<CityChannel> buildUseCaseObservable(Param param) {
    return this.channelsRepository.getLocationChannel(param.latitude, param.longitude, param.lastChannelId);
  }

  public static class Param {
    /**
     * Coordinates are kept as strings and are neither parsed nor validated here; their format is
     * left to the repository.
     */
    private String latitude;
    private String longitude;
    /**
     * A boxed Integer, so null is allowed by the type and is passed to the repository as is.
     */
    private Integer lastChannelId;

    private Param(String lat, String lng, Integer channelId) {
      this.latitude = lat;
      this.longitude = lng;
      this.lastChannelId = channelId;

    }

    /**
     * The only way to create a Param, because the constructor is private.
     */
    public static Param build(String lat, String lng, Integer channelId) {
      return new Param(lat, lng, channelId);
    }
  }
}
