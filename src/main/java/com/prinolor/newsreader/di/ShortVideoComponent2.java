/*
 * Injects presenters into short-video list, playback and comment screens, and exposes the hosting
 * activity. The six list use cases are wired once in initialize as a chain of providers. Adapter
 * providers read the repository and executors from AppComponent. Per-interactor factories take
 * those adapters, and DoubleCheck wraps each NewsUseCaseModule factory, so every NewsListPresenter
 * from this component shares the same six UseCase objects. Detail and comment presenters are built
 * fresh on every injection from AppComponent getters, through NewsModule and CommentUseCaseModule.
 * The Builder requires ActivityModule and AppComponent and creates defaults for the other modules.
 */
package com.prinolor.newsreader.di;

import android.app.Activity;

import com.prinolor.newsreader.di.factory.ActivityFactory;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CommentUseCaseModule;
import com.prinolor.newsreader.di.factory.DeleteCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.HasLikeArticleUseCaseFactory;
import com.prinolor.newsreader.di.factory.HasLikeCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.LoadCommentsUseCaseFactory;
import com.prinolor.newsreader.di.factory.NewsDetailUseCaseFactory;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.NewsUseCaseModule;
import com.prinolor.newsreader.di.factory.ReportCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.SendCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.SendLikeArticleUseCaseFactory;
import com.prinolor.newsreader.di.factory.SendLikeCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.ShortVideoUseCaseFactory;
import com.prinolor.newsreader.di.factory.ColumnNewsUseCaseFactory;
import com.prinolor.newsreader.di.factory.LeaderCategoryNewsUseCaseFactory;
import com.prinolor.newsreader.di.factory.ReporterDetailUseCaseFactory;
import com.prinolor.newsreader.di.factory.SpecialNewsUseCaseFactory;
import com.prinolor.newsreader.di.factory.TopicsUseCaseFactory;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.interactor.DeleteComment;
import com.prinolor.newsreader.domain.interactor.GetAllShortVideoNews;
import com.prinolor.newsreader.domain.interactor.GetAllShortVideoNews_Factory;
import com.prinolor.newsreader.domain.interactor.GetColumnNews;
import com.prinolor.newsreader.domain.interactor.GetColumnNews_Factory;
import com.prinolor.newsreader.domain.interactor.GetLeaderCategoryNews;
import com.prinolor.newsreader.domain.interactor.GetLeaderCategoryNews_Factory;
import com.prinolor.newsreader.domain.interactor.GetNewsDetail;
import com.prinolor.newsreader.domain.interactor.GetReporterDetail;
import com.prinolor.newsreader.domain.interactor.GetReporterDetail_Factory;
import com.prinolor.newsreader.domain.interactor.GetSpecialNews;
import com.prinolor.newsreader.domain.interactor.GetSpecialNews_Factory;
import com.prinolor.newsreader.domain.interactor.GetTopics;
import com.prinolor.newsreader.domain.interactor.GetTopics_Factory;
import com.prinolor.newsreader.domain.interactor.HasLikeArticle;
import com.prinolor.newsreader.domain.interactor.HasLikeComment;
import com.prinolor.newsreader.domain.interactor.LoadComments;
import com.prinolor.newsreader.domain.interactor.ReportComment;
import com.prinolor.newsreader.domain.interactor.SendComment;
import com.prinolor.newsreader.domain.interactor.SendLikeArticle;
import com.prinolor.newsreader.domain.interactor.SendLikeComment;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.MoreNewsRepository;
import com.prinolor.newsreader.presenter.CommentPresenter;
import com.prinolor.newsreader.presenter.NewsDetailPresenter;
import com.prinolor.newsreader.presenter.NewsListPresenter;
import com.prinolor.newsreader.view.ui.activity.ShortVideoActivity;
import com.prinolor.newsreader.view.ui.activity.ShortVideoActivityMembersInjector;
import com.prinolor.newsreader.view.ui.activity.ShortVideoCommentsActivity;
import com.prinolor.newsreader.view.ui.activity.ShortVideoListActivity;
import com.prinolor.newsreader.view.ui.activity.ShortVideoListActivity_MembersInjector;
import com.prinolor.newsreader.view.ui.fragment.ShortVideoCommentsFragment;
import com.prinolor.newsreader.view.ui.fragment.ShortVideoCommentsFragmentMembersInjector;
import com.prinolor.newsreader.view.ui.fragment.ShortVideoFragment;
import com.prinolor.newsreader.view.ui.fragment.ShortVideoFragment_MembersInjector;

import javax.inject.Provider;

public final class ShortVideoComponent2 implements ShortVideoComponent {
  /**
   * Memoized in initialize, so getActivity returns one instance for the component's life.
   */
  private Provider<Activity> activityProvider;

  private final AppComponent appComponent;

  /**
   * Despite its name, this CommentUseCaseModule is passed to all six comment use-case factories
   * used by CommentPresenter.
   */
  private final CommentUseCaseModule shortVideoModule;

  /**
   * These three adapters cache nothing. Each get call asks AppComponent again, and throws if the
   * getter returns null.
   */
  private Provider<MoreNewsRepository> moreNewsRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Each interactor factory field is paired with the use-case provider after it. The factory is
   * handed only to that DoubleCheck wrapper, which calls it at most once.
   */
  private Provider<GetSpecialNews> getSpecialNewsFactory;

  /**
   * After the first get builds the special-news UseCase through NewsUseCaseModule, every later get
   * returns that same object.
   */
  private Provider<UseCase> specialNewsUseCaseProvider;

  private Provider<GetTopics> getTopicsFactory;

  private Provider<UseCase> topicsUseCaseProvider;

  private Provider<GetColumnNews> getColumnNewsFactory;

  private Provider<UseCase> columnNewsUseCaseProvider;

  private Provider<GetAllShortVideoNews> allShortVideoNewsFactory;

  /**
   * The short-video use case is shared like the other five list use cases. Any state it keeps
   * between executions is visible to every presenter built here.
   */
  private Provider<UseCase> shortVideoUseCaseProvider;

  private Provider<GetReporterDetail> reporterDetailFactory;

  private Provider<UseCase> reporterUseCaseProvider;

  private Provider<GetLeaderCategoryNews> leaderCategoryNewsFactory;

  private Provider<UseCase> leaderUseCaseProvider;

  /**
   * This NewsModule feeds only the detail, has-like and send-like article use cases behind
   * NewsDetailPresenter.
   */
  private final NewsModule commentModule;

  /**
   * Order matters: the adapters must exist before the interactor factories, and those before the
   * use-case providers, because each create call captures the references it is given. Reordering
   * would pass null fields into those factories. The listModule parameter is captured only by the
   * DoubleCheck wrappers and is not stored on the component.
   */
  private void initialize(final ActivityModule appModule, final NewsUseCaseModule listModule, final NewsModule commentModule, final CommentUseCaseModule shortVideoModule, final AppComponent appComponent) {
    // The activity comes from ActivityModule, not AppComponent, and is memoized like the list use
    // cases.
    this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(appModule));
    this.moreNewsRepositoryProvider = new MoreNewsRepositoryProvider(appComponent);
    this.threadExecutorProvider = new ThreadExecutorProvider(appComponent);
    this.postExecutionThreadProvider = new PostExecutionThreadProvider(appComponent);
    this.getSpecialNewsFactory = GetSpecialNews_Factory.create(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.specialNewsUseCaseProvider = dagger.internal.DoubleCheck.provider(SpecialNewsUseCaseFactory.create(listModule, getSpecialNewsFactory));
    this.getTopicsFactory = GetTopics_Factory.create(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.topicsUseCaseProvider = dagger.internal.DoubleCheck.provider(TopicsUseCaseFactory.create(listModule, getTopicsFactory));
    this.getColumnNewsFactory = GetColumnNews_Factory.create(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.columnNewsUseCaseProvider = dagger.internal.DoubleCheck.provider(ColumnNewsUseCaseFactory.create(listModule, getColumnNewsFactory));
    this.allShortVideoNewsFactory = GetAllShortVideoNews_Factory.create(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.shortVideoUseCaseProvider = dagger.internal.DoubleCheck.provider(ShortVideoUseCaseFactory.create(listModule, allShortVideoNewsFactory));
    this.reporterDetailFactory = GetReporterDetail_Factory.create(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.reporterUseCaseProvider = dagger.internal.DoubleCheck.provider(ReporterDetailUseCaseFactory.create(listModule, reporterDetailFactory));
    this.leaderCategoryNewsFactory = GetLeaderCategoryNews_Factory.create(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.leaderUseCaseProvider = dagger.internal.DoubleCheck.provider(LeaderCategoryNewsUseCaseFactory.create(listModule, leaderCategoryNewsFactory));
  }

  @Override
  public void inject(final ShortVideoListActivity target) {
    // The list activity receives one new NewsListPresenter, built around the shared list use
    // cases.
    bindShortVideoListActivity(target);
  }

  @Override
  public void inject(final ShortVideoFragment target) {
    // The fragment receives a new comment presenter and a new detail presenter.
    bindShortVideoFragment(target);
  }

  @Override
  public void inject(final ShortVideoCommentsFragment target) {
    bindShortVideoCommentsFragment(target);
  }

  @Override
  public Activity getActivity() {
    return activityProvider.get();
  }

  @Override
  public void inject(ShortVideoCommentsActivity activity) {

  }

  @Override
  public void inject(ShortVideoActivity activity) {
    // The playback activity gets the same kind of list presenter as ShortVideoListActivity,
    // through its own injector class.
    bindShortVideoActivity(activity);
  }

  private ShortVideoListActivity bindShortVideoListActivity(ShortVideoListActivity arg0) {
    ShortVideoListActivity_MembersInjector.injectMoreNewsPresenter(arg0, newShortVideoListPresenter());
    return arg0;
  }

  private ShortVideoActivity bindShortVideoActivity(ShortVideoActivity arg0) {
    // This is a different presenter instance from the one the list activity gets, but it wraps the
    // same six memoized use cases.
    ShortVideoActivityMembersInjector.injectMoreNewsPresenter(arg0, newShortVideoListPresenter());
    return arg0;
  }

  private ShortVideoFragment bindShortVideoFragment(ShortVideoFragment arg0) {
    // The comment and detail graphs are independent. Each call builds its own interactors, so
    // nothing here is shared with other fragments.
    ShortVideoFragment_MembersInjector.<ShortVideoFragment>injectCommentPresenter(arg0, newShortVideoCommentsPresenter());
    ShortVideoFragment_MembersInjector.<ShortVideoFragment>injectNewsDetailPresenter(arg0, newShortVideoPresenter());
    return arg0;
  }

  private ShortVideoCommentsFragment bindShortVideoCommentsFragment(ShortVideoCommentsFragment arg0) {
    // This presenter is separate from the one a ShortVideoFragment holds, even when both screens
    // are open.
    ShortVideoCommentsFragmentMembersInjector.<ShortVideoCommentsFragment>injectCommentPresenter(arg0, newShortVideoCommentsPresenter());
    return arg0;
  }

  private NewsListPresenter newShortVideoListPresenter() {
    // A new presenter is built each call, but every use-case argument is the cached instance from
    // its DoubleCheck provider. The six UseCase arguments are matched only by position: special,
    // topics, column, short video, reporter, leader, then context.
    return new NewsListPresenter(specialNewsUseCaseProvider.get(), topicsUseCaseProvider.get(), columnNewsUseCaseProvider.get(), shortVideoUseCaseProvider.get(), reporterUseCaseProvider.get(), leaderUseCaseProvider.get(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  private UseCase newGetNewsDetailUseCase() {
    // Unlike the list use cases, this one is rebuilt on every call through commentModule, wrapping
    // a new GetNewsDetail.
    return NewsDetailUseCaseFactory.proxyProvideNewsDetail(commentModule, newGetNewsDetail());
  }

  private GetNewsDetail newGetNewsDetail() {
    // Reads the news repository, not the MoreNewsRepository used by the list interactors. Its
    // executors are fetched directly from AppComponent instead of through the adapter providers.
    return new GetNewsDetail(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private UseCase newHasLikeArticleUseCase() {
    return HasLikeArticleUseCaseFactory.proxyProvideHasLikeArticle(commentModule, newHasLikeArticle());
  }

  private HasLikeArticle newHasLikeArticle() {
    return new HasLikeArticle(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private UseCase newSendLikeArticleUseCase() {
    // This uses SendLikeArticleUseCaseFactory with NewsModule, which differs from the read-list
    // route used elsewhere for article likes.
    return SendLikeArticleUseCaseFactory.provideSendLikeArticleUseCase(commentModule, newSendLikeArticle());
  }

  private SendLikeArticle newSendLikeArticle() {
    return new SendLikeArticle(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private NewsDetailPresenter newShortVideoPresenter() {
    // Argument order is detail, has-like, send-like, then context. All three use cases are plain
    // UseCase, so the compiler cannot catch a swap.
    return new NewsDetailPresenter(newGetNewsDetailUseCase(), newHasLikeArticleUseCase(), newSendLikeArticleUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  private UseCase newLoadCommentsUseCase() {
    // All six comment use cases below wrap interactors built from the comment repository and are
    // created fresh on each call.
    return LoadCommentsUseCaseFactory.provideLoadCommentsUseCase(shortVideoModule, newLoadComments());
  }

  private LoadComments newLoadComments() {
    return new LoadComments(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCommentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private UseCase newSendCommentUseCase() {
    return SendCommentUseCaseFactory.provideSendCommentUseCase(shortVideoModule, newSendComment());
  }

  private SendComment newSendComment() {
    return new SendComment(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCommentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private UseCase newSendLikeCommentUseCase() {
    return SendLikeCommentUseCaseFactory.provideSendLikeCommentUseCase(shortVideoModule, newSendLikeComment());
  }

  private SendLikeComment newSendLikeComment() {
    return new SendLikeComment(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCommentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private UseCase newReportCommentUseCase() {
    return ReportCommentUseCaseFactory.provideReportCommentUseCase(shortVideoModule, newReportComment());
  }

  private ReportComment newReportComment() {
    return new ReportComment(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCommentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private UseCase newHasLikeCommentUseCase() {
    return HasLikeCommentUseCaseFactory.provideHasLikeCommentUseCase(shortVideoModule, newHasLikeComment());
  }

  private HasLikeComment newHasLikeComment() {
    return new HasLikeComment(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCommentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private UseCase newDeleteCommentUseCase() {
    return DeleteCommentUseCaseFactory.provideDeleteCommentUseCase(shortVideoModule, newDeleteComment());
  }

  private CommentPresenter newShortVideoCommentsPresenter() {
    // Seven arguments: load, send, like, report, has-like and delete comment use cases, then the
    // context. The six use cases share one type, so position alone decides each role.
    return new CommentPresenter(newLoadCommentsUseCase(), newSendCommentUseCase(), newSendLikeCommentUseCase(), newReportCommentUseCase(), newHasLikeCommentUseCase(), newDeleteCommentUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  private DeleteComment newDeleteComment() {
    return new DeleteComment(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCommentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  /**
   * Lets the interactor factories obtain the repository lazily. Nothing is cached, so each get
   * call re-queries AppComponent and enforces a non-null result.
   */
  private static class MoreNewsRepositoryProvider implements Provider<MoreNewsRepository> {
    private final AppComponent appComponent;

    MoreNewsRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MoreNewsRepository get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getMoreNewsRepository());
    }
  }

  /**
   * Same lazy pattern as the repository adapter, for the background executor.
   */
  private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
    private final AppComponent appComponent;

    ThreadExecutorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ThreadExecutor get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
    }
  }

  /**
   * Same lazy pattern, for the thread that results are delivered on.
   */
  private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
    private final AppComponent appComponent;

    PostExecutionThreadProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PostExecutionThread get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
    }
  }

  private ShortVideoComponent2(final ActivityModule appModule, final NewsUseCaseModule listModule, final NewsModule commentModule, final CommentUseCaseModule shortVideoModule, final AppComponent appComponent) {
    // Only the modules used by the per-call factory methods are stored. ActivityModule and
    // NewsUseCaseModule are consumed entirely by initialize.
    this.appComponent = appComponent;

    this.shortVideoModule = shortVideoModule;

    this.commentModule = commentModule;
    initialize(appModule, listModule, commentModule, shortVideoModule, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each setter null-checks its argument immediately and returns the builder for chaining. Calling
   * a setter twice keeps the last value.
   */
  public static final class Builder {
    private ActivityModule appModule;

    private NewsUseCaseModule listModule;

    private NewsModule commentModule;

    private CommentUseCaseModule shortVideoModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder newsUseCaseModule(NewsUseCaseModule listModule) {
      this.listModule = dagger.internal.Preconditions.checkNotNull(listModule);
      return this;
    }

    public Builder newsModule(NewsModule commentModule) {
      this.commentModule = dagger.internal.Preconditions.checkNotNull(commentModule);
      return this;
    }

    public Builder commentUseCaseModule(CommentUseCaseModule shortVideoModule) {
      this.shortVideoModule = dagger.internal.Preconditions.checkNotNull(shortVideoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * For example, setting only activityModule and appComponent gives new default
     * NewsUseCaseModule, NewsModule and CommentUseCaseModule instances. The defaults are written
     * back into the builder, so a repeated build() reuses them.
     */
    public ShortVideoComponent build() {
      // Throws IllegalStateException before any defaults are created if no ActivityModule was
      // supplied.
      dagger.internal.Preconditions.checkBuilderRequirement(appModule, ActivityModule.class);
      if (listModule == null) {
        this.listModule = new NewsUseCaseModule();
      }
      if (commentModule == null) {
        this.commentModule = new NewsModule();
      }
      if (shortVideoModule == null) {
        this.shortVideoModule = new CommentUseCaseModule();
      }
      // AppComponent has no default because every interactor and presenter depends on its getters.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The caller sees only the ShortVideoComponent interface. The memoized providers are created
      // here once, inside the constructor's call to initialize.
      return new ShortVideoComponent2(appModule, listModule, commentModule, shortVideoModule, appComponent);
    }
  }
}
