/*
 * Builds CommentPresenter instances for dagger from six UseCase providers and a Context provider.
 * get draws one value from each provider and passes them positionally. The provider fields are
 * named for their roles, so the argument order in newInstance has to follow the presenter's
 * constructor.
 */
package com.prinolor.newsreader.presenter;

import android.content.Context;

import com.prinolor.newsreader.domain.interactor.UseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentPresenterFactory implements Factory<CommentPresenter> {
  private final Provider<UseCase> loadUseCaseProvider;

  private final Provider<UseCase> sendUseCaseProvider;

  private final Provider<UseCase> likeUseCaseProvider;

  private final Provider<UseCase> reportUseCaseProvider;

  private final Provider<UseCase> hasLikeUseCaseProvider;

  private final Provider<UseCase> deleteUseCaseProvider;

  private final Provider<Context> contextProvider;

  /**
   * Parameter order puts report before hasLike, the same as CommentPresenter's constructor. Both
   * are plain UseCase providers, so a swap would still compile and silently mix up the two use
   * cases.
   */
  public CommentPresenterFactory(Provider<UseCase> loadUseCaseProvider,
      Provider<UseCase> sendUseCaseProvider, Provider<UseCase> likeUseCaseProvider,
      Provider<UseCase> reportUseCaseProvider, Provider<UseCase> hasLikeUseCaseProvider,
      Provider<UseCase> deleteUseCaseProvider, Provider<Context> contextProvider) {
    this.loadUseCaseProvider = loadUseCaseProvider;
    this.sendUseCaseProvider = sendUseCaseProvider;
    this.likeUseCaseProvider = likeUseCaseProvider;
    this.reportUseCaseProvider = reportUseCaseProvider;
    this.hasLikeUseCaseProvider = hasLikeUseCaseProvider;
    this.deleteUseCaseProvider = deleteUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  public static CommentPresenterFactory create(Provider<UseCase> loadUseCaseProvider,
      Provider<UseCase> sendUseCaseProvider, Provider<UseCase> likeUseCaseProvider,
      Provider<UseCase> reportUseCaseProvider, Provider<UseCase> hasLikeUseCaseProvider,
      Provider<UseCase> deleteUseCaseProvider, Provider<Context> contextProvider) {
    return new CommentPresenterFactory(loadUseCaseProvider, sendUseCaseProvider, likeUseCaseProvider, reportUseCaseProvider, hasLikeUseCaseProvider, deleteUseCaseProvider, contextProvider);
  }

  /**
   * Passes arguments straight through in the constructor's order: load, send, like, report,
   * hasLike, delete, then context.
   */
  public static CommentPresenter newInstance(UseCase loadComments, UseCase sendComment,
      UseCase likeComment, UseCase reportComment, UseCase hasLikeComment,
      UseCase deleteComment, Context context) {
    return new CommentPresenter(loadComments, sendComment, likeComment, reportComment, hasLikeComment, deleteComment, context);
  }

  @Override
  public CommentPresenter get() {
    // Each call pulls from all seven providers, so sharing between presenters depends on how those
    // providers are scoped.
    return newInstance(loadUseCaseProvider.get(), sendUseCaseProvider.get(), likeUseCaseProvider.get(), reportUseCaseProvider.get(), hasLikeUseCaseProvider.get(), deleteUseCaseProvider.get(), contextProvider.get());
  }
}
