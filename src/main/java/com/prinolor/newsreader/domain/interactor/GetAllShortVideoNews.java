/*
 * Loads short-video news items as an Observable list by handing the fields of a Param straight to
 * MoreNewsRepository.loadAllShortVideoNews. Param can only be made through its two static
 * builders, which decide which fields are filled: one for loading a channel's full list, one for
 * recommendations around a current item.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.MoreNewsRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class GetAllShortVideoNews extends UseCase<List<NewsItem>, GetAllShortVideoNews.Param> {

  private final MoreNewsRepository moreNewsRepository;

  @Inject
  public GetAllShortVideoNews(MoreNewsRepository moreNewsRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.moreNewsRepository = moreNewsRepository;
  }

  @Override public Observable<List<NewsItem>> buildUseCaseObservable(Param param) {
    // Arguments go in the order cId, curNewsId, loadMode, isSubPageNews, which differs from the
    // Param constructor's order; a null param throws a NullPointerException here.
    return this.moreNewsRepository.loadAllShortVideoNews(param.cId, param.curNewsId, param.loadMode,
        param.isSubPageNews);
  }

  public static class Param {
    private Long curNewsId;
    private Long cId;
    private LoadMode loadMode;
    private boolean isSubPageNews;

    private Param(Long cId, Long curNewsId, LoadMode loadMode, boolean isSubPageNews) {
      this.cId = cId;
      this.curNewsId = curNewsId;
      this.loadMode = loadMode;
      this.isSubPageNews = isSubPageNews;
    }

    public static Param buildLoadAllParam(Long cId, LoadMode loadMode, boolean isSubPageNews) {
      // Leaves curNewsId null, so the repository receives no current item.
      return new Param(cId, null, loadMode, isSubPageNews);
    }

    public static Param buildRecParam(Long cId, Long curNewsId, LoadMode loadMode) {
      // isSubPageNews is fixed to false for recommendation requests.
      return new Param(cId, curNewsId, loadMode, false);
    }
  }
}
