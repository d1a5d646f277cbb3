/*
 * Loads liked-comment messages as a list of CommentItem. buildUseCaseObservable reads the load
 * mode from its Param and returns MessageRepository.loadLikeComments for that mode without change.
 */
package com.prinolor.newsreader.domain.interactor;

import com.prinolor.newsreader.domain.CommentItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.domain.repository.MessageRepository;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

/**
 * This class is an implementation of {@link UseCase} that represents a use case for
 * retrieving the liked-comment messages as {@link CommentItem}s.
 */
public class GetLikeCommentMessages extends UseCase<List<CommentItem>, GetLikeCommentMessages.Param> {

  /**
   * Holds a MessageRepository despite the name listRepository; only loadLikeComments is called on
   * it.
   */
  private final MessageRepository listRepository;

  @Inject
  public GetLikeCommentMessages(MessageRepository listRepository,
                             ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.listRepository = listRepository;
  }

  /**
   * A null param fails with NullPointerException on the field read. A null loadMode inside a Param
   * is passed through to the repository unchecked.
   */
  @Override public Observable<List<CommentItem>> buildUseCaseObservable(Param param) {
    return this.listRepository.loadLikeComments(param.loadMode);
  }

  /**
   * Carries only the load mode; the private constructor leaves buildParam as the single way to
   * create one.
   */
  public static class Param {
    private LoadMode loadMode;

    private Param(LoadMode mode) {
      this.loadMode = mode;
    }

    public static Param buildParam( LoadMode mode) {
      return new Param(mode);
    }
  }

}
