/*
 * Loads community news for one topic as an Observable list by passing a Param's topic id and load
 * mode to CommunityRepository.loadCommunityTopicNews. Param is made only through build and, unlike
 * GetCommunityNews.Param, has no search path.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommunityRepository;
import com.prinolor.newsreader.domain.repository.LoadMode;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetCommunityTopicNews
    extends UseCase<List<CommunityNewsItem>, GetCommunityTopicNews.Param> {
  private final CommunityRepository communityRepository;

  @Inject
  public GetCommunityTopicNews(CommunityRepository communityRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {

    super(threadExecutor, postExecutionThread);
    this.communityRepository = communityRepository;
  }

  @Override public Observable<List<CommunityNewsItem>> buildUseCaseObservable(Param param) {
    // A null param throws a NullPointerException here; the topic id and mode are forwarded
    // unchecked.
    return this.communityRepository.loadCommunityTopicNews(param.topicId, param.loadMode);
  }

  public static final class Param {

    /**
     * Primitive long, so unlike the boxed ids in other Params this one can never be null.
     */
    private long topicId;
    private LoadMode loadMode;

    private Param(long topicId, LoadMode loadMode) {
      this.topicId = topicId;
      this.loadMode = loadMode;
    }

    public static Param build(long topicId, LoadMode loadMode) {
      return new Param(topicId, loadMode);
    }
  }
}
