/*
 * Loads one column's news as a ColumnNews Observable by forwarding a Param's column id,
 * description flag and load mode to MoreNewsRepository.loadColumnNews. Param is created only
 * through buildParam, whose argument order matches the repository call.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.ColumnNews;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.MoreNewsRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetColumnNews extends UseCase<ColumnNews, GetColumnNews.Param> {
  private final MoreNewsRepository moreNewsRepository;

  @Inject
  public GetColumnNews(MoreNewsRepository moreNewsRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.moreNewsRepository = moreNewsRepository;
  }

  @Override public Observable<ColumnNews> buildUseCaseObservable(Param param) {
    // The hasColumnDes flag is passed straight through; what it changes in the result is decided
    // by the repository. A null param throws a NullPointerException here.
    return this.moreNewsRepository.loadColumnNews(param.columnId, param.hasColumnDes, param.loadMode);
  }

  public static class Param {

    /**
     * Boxed Long, so a null column id is carried through to the repository unchanged.
     */
    private Long columnId;
    private LoadMode loadMode;
    private boolean hasColumnDes;

    private Param(Long columnId, boolean hasColumnDes, LoadMode loadMode) {
      this.columnId = columnId;
      this.loadMode = loadMode;
      this.hasColumnDes = hasColumnDes;
    }

    public static Param buildParam(Long columnId, boolean hasColumnDes, LoadMode loadMode) {
      return new Param(columnId, hasColumnDes, loadMode);
    }
  }
}
