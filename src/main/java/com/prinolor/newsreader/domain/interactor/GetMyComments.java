/*
 * Loads the user's own comments as a list of CommentItem. buildUseCaseObservable takes the
 * LoadMode from its Param and returns CommentRepository.loadMyComments for it unchanged. The
 * thread executor and post-execution thread are only forwarded to the UseCase superclass.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.CommentRepository;
import com.prinolor.newsreader.domain.repository.LoadMode;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * retrieving the user's own {@link CommentItem}s.
 */
public class GetMyComments extends UseCase<List<CommentItem>, GetMyComments.Param> {

  private final CommentRepository commentRepository;

  @Inject
  public GetMyComments(CommentRepository commentRepository,
                         ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.commentRepository = commentRepository;
  }

  /**
   * The param must be non-null because its field is read directly. The mode itself is not checked
   * here.
   */
  @Override public Observable<List<CommentItem>> buildUseCaseObservable(Param param) {
    return this.commentRepository.loadMyComments(param.loadMode);
  }

  /**
   * Wraps a single LoadMode and is built only through buildParam, because the constructor is
   * private.
   */
  public static class Param {
    private LoadMode loadMode;
    private Param(LoadMode mode) {
      this.loadMode = mode;
    }

    public static Param buildParam(LoadMode mode) {
      return new Param(mode);
    }
  }
}
