/*
 * Wires the presenters of the article detail and photo screens, building a new object graph on
 * every injection. Each public inject call goes to a private inject helper, which calls a
 * create...Presenter method for each presenter field. Those methods get their UseCase arguments
 * from build...UseCase methods, and each of those passes a newly made interactor, together with
 * one of three module objects, to a factory helper. Every interactor takes a repository, a thread
 * executor and a post-execution thread, read from the AppComponent at that moment. Nothing is
 * cached, so no two presenters share an interactor and a repeated injection gets new instances.
 * Instances come only from DetailComponentBuilder.build().
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.domain.LoadNewsDetailContent;
import com.prinolor.newsreader.domain.interactor.CheckNewsContentUpdate;
import com.prinolor.newsreader.domain.interactor.CollectArticle;
import com.prinolor.newsreader.domain.interactor.DeleteComment;
import com.prinolor.newsreader.domain.interactor.GetNewsDetail;
import com.prinolor.newsreader.domain.interactor.HasLikeArticle;
import com.prinolor.newsreader.domain.interactor.HasLikeComment;
import com.prinolor.newsreader.domain.interactor.LoadComments;
import com.prinolor.newsreader.domain.interactor.PreLoadNewsItem;
import com.prinolor.newsreader.domain.interactor.ReportComment;
import com.prinolor.newsreader.domain.interactor.SendComment;
import com.prinolor.newsreader.domain.interactor.SendLikeArticle;
import com.prinolor.newsreader.domain.interactor.SendLikeComment;
import com.prinolor.newsreader.domain.interactor.UnCollectArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CheckNewsContentUpdateUseCaseFactory;
import com.prinolor.newsreader.di.factory.CollectArticleUseCaseFactory;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.CommentUseCaseModule;
import com.prinolor.newsreader.di.factory.DeleteCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.HasLikeArticleUseCaseFactory;
import com.prinolor.newsreader.di.factory.HasLikeCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.LoadCommentsUseCaseFactory;
import com.prinolor.newsreader.di.factory.LoadNewsDetailContentUseCaseFactory;
import com.prinolor.newsreader.di.factory.NewsDetailUseCaseFactory;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.PreLoadNewsItemUseCaseFactory;
import com.prinolor.newsreader.di.factory.ReportCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.SendCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.SendLikeArticleUseCaseFactory;
import com.prinolor.newsreader.di.factory.SendLikeCommentUseCaseFactory;
import com.prinolor.newsreader.di.factory.UnCollectArticleUseCaseFactory;
import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.CommentPresenter;
import com.prinolor.newsreader.presenter.NewsDetailPresenter;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.view.ui.fragment.DetailFragment;
import com.prinolor.newsreader.view.ui.fragment.NewsDetailFragmentMembersInjector;
import com.prinolor.newsreader.view.ui.fragment.PhotosFragment;
import com.prinolor.newsreader.view.ui.fragment.PhotosFragmentMembersInjector;

public final class DetailComponent implements PhotosComponent {
  /**
   * Supplies the context, repositories and executors for every object built here. Its getters run
   * again for each object created, and checkNotNullFromComponent turns a null from any of them
   * into a NullPointerException at injection time, not when the component is built.
   */
  private final AppComponent appComponent;

  /**
   * Passed with every comment interactor to its factory helper: load, send, like, report, has-like
   * and delete, six in all.
   */
  private final CommentUseCaseModule commentModule;

  /**
   * Passed with the detail, has-like, send-like, preload, content and update interactors to their
   * factory helpers.
   */
  private final NewsModule newsModule;

  /**
   * Passed with the collect and uncollect interactors to their factory helpers.
   */
  private final CollectionUseCaseModule articleModule;

  /**
   * Makes a new GetNewsDetail and hands it with newsModule to the factory helper; the UseCase it
   * returns becomes the first argument of NewsDetailPresenter.
   */
  private UseCase buildNewsDetailUseCase() {
    return NewsDetailUseCaseFactory.proxyProvideNewsDetail(newsModule, createGetNewsDetail());
  }

  private UseCase buildHasLikeArticleUseCase() {
    return HasLikeArticleUseCaseFactory.proxyProvideHasLikeArticle(newsModule, createHasLikeArticle());
  }

  private UseCase buildSendLikeArticleUseCase() {
    return SendLikeArticleUseCaseFactory.provideSendLikeArticleUseCase(newsModule, createSendLikeArticle());
  }

  /**
   * All three UseCase parameters share one static type, so only the order detail, has-like,
   * send-like ties each one to its role; swapping two would still compile but would give the
   * presenter the wrong interactor. The context comes last.
   */
  private NewsDetailPresenter createNewsDetailPresenter() {
    return new NewsDetailPresenter(buildNewsDetailUseCase(), buildHasLikeArticleUseCase(), buildSendLikeArticleUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  /**
   * Same shape as every create method in this class: the repository comes first, then the thread
   * executor and the post-execution thread, each null-checked against the AppComponent getter.
   */
  private PreLoadNewsItem createPreLoadNewsItem() {
    return new PreLoadNewsItem(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  /**
   * Order is preload, load content, check update, then context; like the other presenters, each
   * call here builds its own three interactors.
   */
  private NewsPresenter createNewsContentPresenter() {
    return new NewsPresenter(buildPreLoadUseCase(), buildLoadContentUseCase(), buildCheckUpdateUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  /**
   * Comment interactors (report, send, like, delete, has-like, load) take the comment repository,
   * while the article ones take the news repository.
   */
  private ReportComment createReportComment() {
    return new ReportComment(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCommentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private SendComment createSendComment() {
    return new SendComment(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCommentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private SendLikeArticle createSendLikeArticle() {
    return new SendLikeArticle(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private SendLikeComment createSendLikeComment() {
    return new SendLikeComment(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCommentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private UnCollectArticle createUnCollectArticle() {
    return new UnCollectArticle(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  /**
   * The only public way to get a DetailComponent, since the constructor is private.
   */
  public static DetailComponentBuilder builder() {
    return new DetailComponentBuilder();
  }

  private CheckNewsContentUpdate createCheckNewsContentUpdate() {
    return new CheckNewsContentUpdate(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private CollectArticle createCollectArticle() {
    return new CollectArticle(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  /**
   * Collect comes before uncollect; both UseCases pass through articleModule.
   */
  private ArticleCollectPresenter createCollectPresenter() {
    return new ArticleCollectPresenter(buildCollectUseCase(), buildUnCollectUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  /**
   * Six UseCases of one static type, in the order load, send, like, report, has-like, delete,
   * followed by the context; the position alone decides which interactor the presenter treats as
   * which.
   */
  private CommentPresenter createCommentPresenter() {
    return new CommentPresenter(buildLoadCommentsUseCase(), buildSendCommentUseCase(), buildSendLikeCommentUseCase(), buildReportCommentUseCase(), buildHasLikeCommentUseCase(), buildDeleteCommentUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  private DeleteComment createDeleteComment() {
    return new DeleteComment(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCommentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private GetNewsDetail createGetNewsDetail() {
    return new GetNewsDetail(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private HasLikeArticle createHasLikeArticle() {
    return new HasLikeArticle(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private HasLikeComment createHasLikeComment() {
    return new HasLikeComment(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCommentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  /**
   * Sets four presenters in the order comment, detail, preload content, collect. Each create call
   * builds its own graph. If a later one throws, for example on a null repository from the
   * AppComponent, the fields set before it stay set and the rest stay unset.
   */
  private DetailFragment injectNewsDetailFragment(DetailFragment instance) {
    NewsDetailFragmentMembersInjector.injectCommentPresenter(instance, createCommentPresenter());
    NewsDetailFragmentMembersInjector.injectNewsDetailPresenter(instance, createNewsDetailPresenter());
    NewsDetailFragmentMembersInjector.injectPreloadNewsPresenter(instance, createNewsContentPresenter());
    NewsDetailFragmentMembersInjector.injectCollectPresenter(instance, createCollectPresenter());
    return instance;
  }

  /**
   * Photos screens get three presenters, in the order comment, collect, detail; there is no
   * preload content presenter here, so createNewsContentPresenter runs only for DetailFragment.
   */
  private PhotosFragment injectPhotosFragment(PhotosFragment instance) {
    PhotosFragmentMembersInjector.injectCommentPresenter(instance, createCommentPresenter());
    PhotosFragmentMembersInjector.injectCollectPresenter(instance, createCollectPresenter());
    PhotosFragmentMembersInjector.injectNewsDetailPresenter(instance, createNewsDetailPresenter());
    return instance;
  }

  private LoadComments createLoadComments() {
    return new LoadComments(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCommentRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private LoadNewsDetailContent createLoadNewsDetailContent() {
    return new LoadNewsDetailContent(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  /**
   * Uses commentModule, like the other five comment UseCases below.
   */
  private UseCase buildLoadCommentsUseCase() {
    return LoadCommentsUseCaseFactory.provideLoadCommentsUseCase(commentModule, createLoadComments());
  }

  /**
   * The preload, content and update builders all use newsModule and each one makes a new
   * interactor per call.
   */
  private UseCase buildPreLoadUseCase() {
    return PreLoadNewsItemUseCaseFactory.proxyProvidePreLoadNewsItem(newsModule, createPreLoadNewsItem());
  }

  private UseCase buildLoadContentUseCase() {
    return LoadNewsDetailContentUseCaseFactory.proxyProvideLoadNewsDetailContent(newsModule, createLoadNewsDetailContent());
  }

  private UseCase buildCheckUpdateUseCase() {
    return CheckNewsContentUpdateUseCaseFactory.proxyProvideCheckNewsContentUpdate(newsModule, createCheckNewsContentUpdate());
  }

  private UseCase buildCollectUseCase() {
    return CollectArticleUseCaseFactory.provideCollectArticleUseCase(articleModule, createCollectArticle());
  }

  private UseCase buildUnCollectUseCase() {
    return UnCollectArticleUseCaseFactory.provideUnCollectArticleUseCase(articleModule, createUnCollectArticle());
  }

  private UseCase buildSendCommentUseCase() {
    return SendCommentUseCaseFactory.provideSendCommentUseCase(commentModule, createSendComment());
  }

  private UseCase buildSendLikeCommentUseCase() {
    return SendLikeCommentUseCaseFactory.provideSendLikeCommentUseCase(commentModule, createSendLikeComment());
  }

  private UseCase buildReportCommentUseCase() {
    return ReportCommentUseCaseFactory.provideReportCommentUseCase(commentModule, createReportComment());
  }

  private UseCase buildHasLikeCommentUseCase() {
    return HasLikeCommentUseCaseFactory.provideHasLikeCommentUseCase(commentModule, createHasLikeComment());
  }

  private UseCase buildDeleteCommentUseCase() {
    return DeleteCommentUseCaseFactory.provideDeleteCommentUseCase(commentModule, createDeleteComment());
  }

  /**
   * Java picks the overload from the static type of the argument. The helper's return value is
   * discarded because the fields are set on the instance passed in.
   */
  @Override
  public void inject(DetailFragment newsDetailFragment) {
    injectNewsDetailFragment(newsDetailFragment);
  }

  @Override
  public void inject(PhotosFragment photosFragment) {
    injectPhotosFragment(photosFragment);
  }

  /**
   * Reached only from DetailComponentBuilder.build(), which has already replaced every null module
   * with a default and rejected a null AppComponent.
   */
  private DetailComponent(final NewsModule newsModuleParam,
      final CommentUseCaseModule commentModuleParam,
      final CollectionUseCaseModule articleModuleParam, final AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.commentModule = commentModuleParam;
    this.newsModule = newsModuleParam;
    this.articleModule = articleModuleParam;
  }

  /**
   * Holds the modules and the AppComponent until build(). Each setter rejects null through
   * checkNotNull and returns this for chaining, and calling a setter twice keeps the last value.
   */
  public static final class DetailComponentBuilder {
    private NewsModule newsModule;

    private CommentUseCaseModule commentModule;

    private CollectionUseCaseModule articleModule;

    private AppComponent appComponent;

    private DetailComponentBuilder() {
    }

    /**
     * @deprecated The module is not used by this component; this call only checks for null.
     */
    @Deprecated
    public DetailComponentBuilder setActivityModule(ActivityModule activityModule) {
      dagger.internal.Preconditions.checkNotNull(activityModule);
      return this;
    }

    public DetailComponentBuilder collectionUseCaseModule(CollectionUseCaseModule articleModule) {
      // Replaces the default CollectionUseCaseModule that build() would otherwise create for the
      // collect and uncollect UseCases.
      this.articleModule = dagger.internal.Preconditions.checkNotNull(articleModule);
      return this;
    }

    public DetailComponentBuilder commentUseCaseModule(CommentUseCaseModule commentModule) {
      this.commentModule = dagger.internal.Preconditions.checkNotNull(commentModule);
      return this;
    }

    public DetailComponentBuilder newsModule(NewsModule newsModule) {
      this.newsModule = dagger.internal.Preconditions.checkNotNull(newsModule);
      return this;
    }

    public DetailComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Modules left unset get an instance made with their no-arg constructor. Because build()
     * stores that default in the builder's own field, a second build() on the same builder reuses
     * the same module objects.
     */
    public PhotosComponent build() {
      if (newsModule == null) {
        this.newsModule = new NewsModule();
      }
      if (commentModule == null) {
        this.commentModule = new CommentUseCaseModule();
      }
      if (articleModule == null) {
        this.articleModule = new CollectionUseCaseModule();
      }
      // The AppComponent has no default: checkBuilderRequirement throws IllegalStateException when
      // appComponent was never set. The result is typed as the PhotosComponent interface.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DetailComponent(newsModule, commentModule, articleModule, appComponent);
    }
  }
}
