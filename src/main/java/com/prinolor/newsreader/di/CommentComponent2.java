/*
 * Wires the comment fragments by hand: each inject call builds a CommentPresenter from six comment
 * use cases. Each use case is constructed with the comment repository, thread executor and
 * post-execution thread read from appComponent, then passed through a matching factory method on
 * commentModule that returns the UseCase the presenter receives. Nothing is cached, so every
 * injection produces a new presenter with new use cases. Instances come only from Builder, which
 * requires an AppComponent and supplies a default CommentUseCaseModule when none is given.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.domain.interactor.DeleteComment;
import com.prinolor.newsreader.domain.interactor.HasLikeComment;
import com.prinolor.newsreader.domain.interactor.LoadComments;
import com.prinolor.newsreader.domain.interactor.ReportComment;
import com.prinolor.newsreader.domain.interactor.SendComment;
import com.prinolor.newsreader.domain.interactor.SendLikeComment;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CommentUseCaseModule;
import com.prinolor.newsreader.di.factory.DeleteCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.HasLikeCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.LoadCommentsUseCaseFactory;
import com.prinolor.newsreader.di.factory.ReportCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.SendCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.SendLikeCommentUseCaseFactory;
import com.prinolor.newsreader.presenter.CommentPresenter;
import com.prinolor.newsreader.view.ui.fragment.CommentFragment;
import com.prinolor.newsreader.view.ui.fragment.CommentFragmentInjector;
import com.prinolor.newsreader.view.ui.fragment.ShortVideoCommentsFragment;
import com.prinolor.newsreader.view.ui.fragment.ShortVideoCommentsFragmentMembersInjector;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

public final class CommentComponent2 implements CommentComponent {
  /**
   * Source of the context, repository and executors; if any of its getters returns null,
   * construction fails with NullPointerException from checkNotNullFromComponent, which happens
   * during injection.
   */
  private final AppComponent appComponent;

  /**
   * Turns each concrete use case into the UseCase handed to the presenter; it is never null,
   * because build substitutes a new module when none was set.
   */
  private final CommentUseCaseModule commentModule;

  /**
   * Private so that Builder.build, which checks that an AppComponent is present, is the only way
   * to get an instance.
   */
  private CommentComponent2(CommentUseCaseModule commentModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.commentModule = commentModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

/**
 * Arguments are evaluated left to right, so the load use case is built first and the context is
 * fetched last; the order must match CommentPresenter's constructor, since six parameters share
 * the UseCase type and a swap would still compile.
 */
private CommentPresenter createCommentPresenter() {
    return new CommentPresenter(provideLoadCommentsUseCase(), provideSendCommentUseCase(), provideSendLikeCommentUseCase(), provideReportCommentUseCase(), provideHasLikeCommentUseCase(), provideDeleteCommentUseCase(), checkNotNullFromComponent(appComponent.getContext()));
  }

 /**
  * Like the other comment use cases, this queries appComponent again on every call, so whatever
  * instances it returns at that moment are used.
  */
 private DeleteComment deleteCommentUseCase() {
    return new DeleteComment(checkNotNullFromComponent(appComponent.getCommentRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

 private HasLikeComment hasLikeCommentUseCase() {
    return new HasLikeComment(checkNotNullFromComponent(appComponent.getCommentRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

 /**
  * Each call hands the fragment a newly built presenter; nothing is shared with earlier
  * injections.
  */
 private CommentFragment injectCommentFragment(CommentFragment instance) {
    CommentFragmentInjector.injectCommentPresenter(instance, createCommentPresenter());
    return instance;
  }

 /**
  * Gives the short-video fragment the same kind of presenter as CommentFragment, through its own
  * members injector, but never the same instance.
  */
 private ShortVideoCommentsFragment injectShortVideoCommentsFragment(ShortVideoCommentsFragment instance) {
    ShortVideoCommentsFragmentMembersInjector.injectCommentPresenter(instance, createCommentPresenter());
    return instance;
  }

 private LoadComments loadCommentsUseCase() {
    return new LoadComments(checkNotNullFromComponent(appComponent.getCommentRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

 /**
  * Routes the raw LoadComments through commentModule so the module decides which UseCase object
  * reaches the presenter; the other five provide methods follow the same pattern.
  */
 private UseCase provideLoadCommentsUseCase() {
    return LoadCommentsUseCaseFactory.provideLoadCommentsUseCase(commentModule, loadCommentsUseCase());
  }

 private UseCase provideSendCommentUseCase() {
    return SendCommentUseCaseFactory.provideSendCommentUseCase(commentModule, sendCommentUseCase());
  }

 private UseCase provideSendLikeCommentUseCase() {
    return SendLikeCommentUseCaseFactory.provideSendLikeCommentUseCase(commentModule, sendLikeCommentUseCase());
  }

 private UseCase provideReportCommentUseCase() {
    return ReportCommentUseCaseFactory.provideReportCommentUseCase(commentModule, reportCommentUseCase());
  }

 private UseCase provideHasLikeCommentUseCase() {
    return HasLikeCommentUseCaseFactory.provideHasLikeCommentUseCase(commentModule, hasLikeCommentUseCase());
  }

 private UseCase provideDeleteCommentUseCase() {
    return DeleteCommentUseCaseFactory.provideDeleteCommentUseCase(commentModule, deleteCommentUseCase());
  }

 private ReportComment reportCommentUseCase() {
    return new ReportComment(checkNotNullFromComponent(appComponent.getCommentRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

 private SendComment sendCommentUseCase() {
    return new SendComment(checkNotNullFromComponent(appComponent.getCommentRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

 private SendLikeComment sendLikeCommentUseCase() {
    return new SendLikeComment(checkNotNullFromComponent(appComponent.getCommentRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  /**
   * Both inject overloads delegate to the private inject methods and discard their return value;
   * the fragment is modified in place.
   */
  @Override
  public void inject(ShortVideoCommentsFragment fragment) {
    injectShortVideoCommentsFragment(fragment);
  }

  @Override
  public void inject(CommentFragment fragment) {
    injectCommentFragment(fragment);
  }

  /**
   * Collects the parent AppComponent and an optional module before build; the setters reject null
   * immediately with NullPointerException instead of waiting for build.
   */
  public static final class Builder {
    private CommentUseCaseModule commentModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Only null-checks the argument and keeps no reference to it, so calling it has no effect on
     * the component that build returns.
     */
    @Deprecated
    public Builder appModule(ActivityModule appModule) {
      checkNotNull(appModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    public Builder commentModule(CommentUseCaseModule commentModule) {
      this.commentModule = checkNotNull(commentModule);
      return this;
    }

    /**
     * Without an AppComponent this throws IllegalStateException naming AppComponent; a missing
     * commentModule is replaced by a new default, and that default stays on the builder for any
     * later build call.
     */
    public CommentComponent build() {
      if (commentModule == null) {
        this.commentModule = new CommentUseCaseModule();
      }
      checkBuilderRequirement(appComponent, AppComponent.class);
      return new CommentComponent2(commentModule, appComponent);
    }
  }
}
