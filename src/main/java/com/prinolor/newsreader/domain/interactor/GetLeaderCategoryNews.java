/*
 * Loads the NewsItem list of one leader category. A caller builds a Param with buildParam.
 * buildUseCaseObservable then unpacks it into MoreNewsRepository.loadLeaderCategoryNews and
 * returns that observable untouched.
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

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * retrieving the {@link NewsItem}s of a leader category.
 */
public class GetLeaderCategoryNews extends UseCase<List<NewsItem>, GetLeaderCategoryNews.Param> {
  private final MoreNewsRepository moreNewsRepository;

  @Inject
  public GetLeaderCategoryNews(MoreNewsRepository moreNewsRepository,
                         ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.moreNewsRepository = moreNewsRepository;
  }

  /**
   * Passes load mode first and category id second, the reverse of buildParam's order. A null param
   * throws NullPointerException when its fields are read.
   */
  @Override public Observable<List<NewsItem>> buildUseCaseObservable(Param param) {
    return this.moreNewsRepository.loadLeaderCategoryNews(param.loadMode, param.categoryId);
  }

  /**
   * The private constructor makes buildParam the only way to create one. The value given as
   * topicId is stored as categoryId, a boxed Long that may be null and is passed on as is.
   */
  public static class Param {
    private Long categoryId;
    private LoadMode loadMode;

    private Param(Long topicId, LoadMode mode) {
      this.categoryId = topicId;
      this.loadMode = mode;
    }

    public static Param buildParam(Long topicId, LoadMode mode) {
      return new Param(topicId, mode);
    }
  }
}
