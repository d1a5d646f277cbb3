/*
 * Loads a channel's NewsItem list wrapped in CommonDataList. Callers make a Param from a channel
 * id and a LoadMode. buildUseCaseObservable passes both to NewsRepository.loadListData and returns
 * its observable unchanged.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.CommonDataList;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.NewsRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * retrieving the {@link NewsItem} list of a channel.
 */
public class GetListData extends UseCase<CommonDataList<NewsItem>, GetListData.Param> {

  private final NewsRepository listRepository;

  @Inject
  public GetListData(NewsRepository listRepository,
                 ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.listRepository = listRepository;
  }

  /**
   * For example, buildParam(7, mode) leads to loadListData(7, mode); the id comes first, matching
   * buildParam. A null param throws NullPointerException here.
   */
  @Override public Observable<CommonDataList<NewsItem>> buildUseCaseObservable(Param param) {
    return this.listRepository.loadListData(param.channelId, param.loadMode);
  }

  public static class Param {
    /**
     * A primitive long, so every Param carries an id; zero or negative values are passed on
     * unchecked.
     */
    private long channelId;
    private LoadMode loadMode;

    private Param(long mId, LoadMode mode) {
      this.channelId = mId;
      this.loadMode = mode;
    }

    /**
     * Only way to create a Param, since the constructor is private.
     */
    public static Param buildParam(long id, LoadMode mode) {
      return new Param(id, mode);
    }
  }

}
