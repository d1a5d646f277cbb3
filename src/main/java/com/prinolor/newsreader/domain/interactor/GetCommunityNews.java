/*
 * Loads community news items as an Observable list, choosing between a keyword search and a
 * list-type load based on what the Param holds. Param has two builders: build fills listType and
 * leaves keyword null, while buildSearch fills keyword and leaves listType at 0.
 * buildUseCaseObservable checks keyword first, so the builder picked decides which repository
 * method runs.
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

public class GetCommunityNews extends UseCase<List<CommunityNewsItem>, GetCommunityNews.Param> {

  private final CommunityRepository communityRepository;

  @Inject
  public GetCommunityNews(CommunityRepository communityRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {

    super(threadExecutor, postExecutionThread);
    this.communityRepository = communityRepository;
  }

  @Override public Observable<List<CommunityNewsItem>> buildUseCaseObservable(Param param) {
    // A non-null keyword wins; for example buildSearch("x", mode) goes to searchCommunityNews,
    // while buildSearch(null, mode) falls through to loadCommunityNews with listType 0.
    if (param.keyword != null) {
      return this.communityRepository.searchCommunityNews(param.keyword, param.loadMode);
    }
    return this.communityRepository.loadCommunityNews(param.listType, param.loadMode);
  }

  public static final class Param {
    private int listType;
    private LoadMode loadMode;
    private String keyword;

    private Param(int listType, LoadMode loadMode) {
      this.listType = listType;
      this.loadMode = loadMode;
    }

    public static Param build(int listType, LoadMode loadMode) {
      return new Param(listType, loadMode);
    }

    public static Param buildSearch(String keyword, LoadMode loadMode) {
      return new Param(keyword, loadMode);
    }

    private Param(String keyword, LoadMode loadMode) {
      this.keyword = keyword;
      this.loadMode = loadMode;
    }
  }
}
