/*
 * Wires the presenters for the list screens, CultureFragment, NewsListFragment, GovServiceFragment
 * and LeaderNewsActivity, building new objects on every injection. Each inject overload calls a
 * private helper that sets a different mix of presenters. Each presenter gets its UseCases from
 * build...UseCase methods, which pass a new interactor and one of three modules to a factory
 * helper. Every interactor is made from a repository, the thread executor and the post-execution
 * thread, read from the AppComponent each time. No instance is cached or shared between
 * presenters, and ListComponentBuilder.build() needs an AppComponent but supplies the modules
 * itself.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.domain.LoadNewsDetailContent;
import com.prinolor.newsreader.domain.SetReadListItem;
import com.prinolor.newsreader.domain.interactor.AddVideoReadCount;
import com.prinolor.newsreader.domain.interactor.CheckNewsContentUpdate;
import com.prinolor.newsreader.domain.interactor.CollectArticle;
import com.prinolor.newsreader.domain.interactor.GetGovServiceListData;
import com.prinolor.newsreader.domain.interactor.GetListData;
import com.prinolor.newsreader.domain.interactor.PreLoadNewsItem;
import com.prinolor.newsreader.domain.interactor.SendLikeArticle;
import com.prinolor.newsreader.domain.interactor.UnCollectArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.di.factory.AddVideoReadCountUseCaseFactory;
import com.prinolor.newsreader.di.factory.CheckNewsContentUpdateUseCaseFactory;
import com.prinolor.newsreader.di.factory.CollectArticleUseCaseFactory;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.GetListDataUseCaseFactory;
import com.prinolor.newsreader.di.factory.GovServiceListUseCaseFactory;
import com.prinolor.newsreader.di.factory.LoadNewsDetailContentUseCaseFactory;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.PreLoadNewsItemUseCaseFactory;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.di.factory.SendLikeArticleUseCaseFactory2;
import com.prinolor.newsreader.di.factory.SetReadListItemUseCaseFactory;
import com.prinolor.newsreader.di.factory.SubscribeArticleModule;
import com.prinolor.newsreader.di.factory.UnCollectArticleUseCaseFactory;
import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.GovServiceListPresenter;
import com.prinolor.newsreader.presenter.NewsListPresenter2;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.view.ui.activity.LeaderNewsActivity;
import com.prinolor.newsreader.view.ui.activity.LeaderNewsActivityMembersInjector;
import com.prinolor.newsreader.view.ui.fragment.CultureFragment;
import com.prinolor.newsreader.view.ui.fragment.CultureFragmentInjector;
import com.prinolor.newsreader.view.ui.fragment.GovServiceFragment;
import com.prinolor.newsreader.view.ui.fragment.GovServiceFragmentInjector;
import com.prinolor.newsreader.view.ui.fragment.NewsListFragment;
import com.prinolor.newsreader.view.ui.fragment.NewsListFragmentMembersInjector;

public final class ListComponent implements NewsListComponent {
  /**
   * Read again for every interactor and presenter built; a null from any getter becomes a
   * NullPointerException through checkNotNullFromComponent when an inject call runs.
   */
  private final AppComponent appComponent;

  /**
   * Passed to the factory helpers for the list, gov service, preload, content and update
   * interactors, five in all.
   */
  private final NewsModule newsModule;

  /**
   * Passed with the set-read, send-like and video read count interactors to their factory helpers.
   */
  private final ReadListUseCaseModule readModule;

  /**
   * Passed with the collect and uncollect interactors to their factory helpers.
   */
  private final CollectionUseCaseModule articleModule;

  private UseCase buildUnCollectUseCase() {
    return UnCollectArticleUseCaseFactory.provideUnCollectArticleUseCase(articleModule, createUnCollectArticle());
  }

  /**
   * Takes a single list UseCase plus the context; each call builds a new GetListData.
   */
  private NewsListPresenter2 createListPresenter() {
    return new NewsListPresenter2(buildGetListUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  private PreLoadNewsItem createPreLoadNewsItem() {
    return new PreLoadNewsItem(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private NewsPresenter createNewsContentPresenter() {
    return new NewsPresenter(buildPreLoadUseCase(), buildLoadContentUseCase(), buildCheckUpdateUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  private NewsReadPresenter createArticleActionPresenter() {
    // Unlike the other presenters here, the context comes first, followed by set-read, send-like
    // and video read count. The three UseCases share one static type, so their order alone tells
    // them apart.
    return new NewsReadPresenter(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()), buildSetReadListUseCase(), buildSendLikeArticleUseCase(), buildAddVideoReadCountUseCase());
  }

  /**
   * The send-like interactor takes the news repository, like every interactor in this class.
   */
  private SendLikeArticle createSendLikeArticle() {
    return new SendLikeArticle(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private SetReadListItem createSetReadListItem() {
    return new SetReadListItem(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private UnCollectArticle createUnCollectArticle() {
    return new UnCollectArticle(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private AddVideoReadCount createAddVideoReadCount() {
    return new AddVideoReadCount(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  public static ListComponentBuilder builder() {
    return new ListComponentBuilder();
  }

  private CheckNewsContentUpdate createCheckNewsContentUpdate() {
    return new CheckNewsContentUpdate(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private CollectArticle createCollectArticle() {
    return new CollectArticle(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private ArticleCollectPresenter createCollectPresenter() {
    return new ArticleCollectPresenter(buildCollectUseCase(), buildUnCollectUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  private GetGovServiceListData createGetGovServiceListData() {
    return new GetGovServiceListData(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private GetListData createGetListData() {
    return new GetListData(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  /**
   * Needs only the gov service UseCase and the context, and is built solely for
   * GovServiceFragment.
   */
  private GovServiceListPresenter createGovServicePresenter() {
    return new GovServiceListPresenter(buildGovServiceUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  /**
   * Sets four presenters in the order list, preload content, read state, collect. Each is built on
   * its own, so if a later create call throws, the fields set earlier stay set.
   */
  private CultureFragment injectCultureFragment(CultureFragment instance) {
    CultureFragmentInjector.injectListPresenter(instance, createListPresenter());
    CultureFragmentInjector.injectPreloadNewsPresenter(instance, createNewsContentPresenter());
    CultureFragmentInjector.injectReadStatePresenter(instance, createArticleActionPresenter());
    CultureFragmentInjector.injectCollectPresenter(instance, createCollectPresenter());
    return instance;
  }

  /**
   * GovServiceFragment gets only its list presenter, so none of the news, read or collect
   * interactors are built for it.
   */
  private GovServiceFragment injectGovServiceFragment(GovServiceFragment instance) {
    GovServiceFragmentInjector.injectListPresenter(instance, createGovServicePresenter());
    return instance;
  }

  /**
   * The activity gets list, read state and collect presenters but no preload content presenter, so
   * no preload, content or update interactors are made here.
   */
  private LeaderNewsActivity injectLeaderNewsActivity(LeaderNewsActivity instance) {
    LeaderNewsActivityMembersInjector.injectNewsListPresenter(instance, createListPresenter());
    LeaderNewsActivityMembersInjector.injectReadStatePresenter(instance, createArticleActionPresenter());
    LeaderNewsActivityMembersInjector.injectCollectPresenter(instance, createCollectPresenter());
    return instance;
  }

  /**
   * Same four presenters in the same order as CultureFragment, each from a new graph.
   */
  private NewsListFragment injectNewsListFragment(NewsListFragment instance) {
    NewsListFragmentMembersInjector.injectListPresenter(instance, createListPresenter());
    NewsListFragmentMembersInjector.injectPreloadNewsPresenter(instance, createNewsContentPresenter());
    NewsListFragmentMembersInjector.injectReadStatePresenter(instance, createArticleActionPresenter());
    NewsListFragmentMembersInjector.injectCollectPresenter(instance, createCollectPresenter());
    return instance;
  }

  private LoadNewsDetailContent createLoadNewsDetailContent() {
    return new LoadNewsDetailContent(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private UseCase buildGetListUseCase() {
    return GetListDataUseCaseFactory.proxyProvideGetListData(newsModule, createGetListData());
  }

  private UseCase buildGovServiceUseCase() {
    return GovServiceListUseCaseFactory.proxyProvideGovServiceList(newsModule, createGetGovServiceListData());
  }

  private UseCase buildPreLoadUseCase() {
    return PreLoadNewsItemUseCaseFactory.proxyProvidePreLoadNewsItem(newsModule, createPreLoadNewsItem());
  }

  private UseCase buildLoadContentUseCase() {
    return LoadNewsDetailContentUseCaseFactory.proxyProvideLoadNewsDetailContent(newsModule, createLoadNewsDetailContent());
  }

  private UseCase buildCheckUpdateUseCase() {
    return CheckNewsContentUpdateUseCaseFactory.proxyProvideCheckNewsContentUpdate(newsModule, createCheckNewsContentUpdate());
  }

  private UseCase buildSetReadListUseCase() {
    return SetReadListItemUseCaseFactory.provideSetReadListItemUseCase(readModule, createSetReadListItem());
  }

  /**
   * Here the send-like UseCase goes through readModule with SendLikeArticleUseCaseFactory2, while
   * DetailComponent passes its SendLikeArticle through newsModule with another factory helper.
   */
  private UseCase buildSendLikeArticleUseCase() {
    return SendLikeArticleUseCaseFactory2.provideSendLikeArticleUseCase(readModule, createSendLikeArticle());
  }

  private UseCase buildAddVideoReadCountUseCase() {
    return AddVideoReadCountUseCaseFactory.provideAddVideoReadCountUseCase(readModule, createAddVideoReadCount());
  }

  private UseCase buildCollectUseCase() {
    return CollectArticleUseCaseFactory.provideCollectArticleUseCase(articleModule, createCollectArticle());
  }

  /**
   * Each overload only forwards to its private helper; the fields are set on the instance passed
   * in.
   */
  @Override
  public void inject(CultureFragment cultureFragment) {
    injectCultureFragment(cultureFragment);
  }

  @Override
  public void inject(NewsListFragment newsListFragment) {
    injectNewsListFragment(newsListFragment);
  }

  @Override
  public void inject(LeaderNewsActivity leaderNewsActivity) {
    injectLeaderNewsActivity(leaderNewsActivity);
  }

  @Override
  public void inject(GovServiceFragment govServiceFragment) {
    injectGovServiceFragment(govServiceFragment);
  }

  /**
   * Parameter order news, article, read, app is the order build() passes them in. The three
   * modules share no type, so a mix-up would not compile.
   */
  private ListComponent(final NewsModule newsModuleParam,
      final CollectionUseCaseModule articleModuleParam,
      final ReadListUseCaseModule readModuleParam, final AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    this.newsModule = newsModuleParam;
    this.readModule = readModuleParam;
    this.articleModule = articleModuleParam;
  }

  /**
   * Holds the modules and the AppComponent until build(); each setter rejects null through
   * checkNotNull, returns this, and overwrites any earlier value.
   */
  public static final class ListComponentBuilder {
    private NewsModule newsModule;

    private CollectionUseCaseModule articleModule;

    private ReadListUseCaseModule readModule;

    private AppComponent appComponent;

    private ListComponentBuilder() {
    }

    /**
     * Stores the module for the collect and uncollect UseCases.
     */
    public ListComponentBuilder setArticleModule(CollectionUseCaseModule articleModule) {
      this.articleModule = dagger.internal.Preconditions.checkNotNull(articleModule);
      return this;
    }

    /**
     * @deprecated The module is not used by this component; this call only checks for null.
     */
    @Deprecated
    public ListComponentBuilder setListModule(SubscribeArticleModule listModule) {
      dagger.internal.Preconditions.checkNotNull(listModule);
      return this;
    }

    /**
     * Stores the NewsModule for the list, gov service, preload, content and update UseCases, the
     * field that build() otherwise fills with a default.
     */
    public ListComponentBuilder articleModule(NewsModule newsModule) {
      this.newsModule = dagger.internal.Preconditions.checkNotNull(newsModule);
      return this;
    }

    public ListComponentBuilder readModule(ReadListUseCaseModule readModule) {
      this.readModule = dagger.internal.Preconditions.checkNotNull(readModule);
      return this;
    }

    /**
     * Delegates to readModule, so both setters share the same null check and write the same field.
     */
    public ListComponentBuilder readListUseCaseModule(ReadListUseCaseModule readModule) {
      return readModule(readModule);
    }

    public ListComponentBuilder appComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Unset modules get no-arg defaults written back into the builder, so later build() calls on
     * the same builder share those module objects.
     */
    public NewsListComponent build() {
      if (newsModule == null) {
        this.newsModule = new NewsModule();
      }
      if (articleModule == null) {
        this.articleModule = new CollectionUseCaseModule();
      }
      if (readModule == null) {
        this.readModule = new ReadListUseCaseModule();
      }
      // appComponent is the only required input: checkBuilderRequirement throws
      // IllegalStateException when it is null.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ListComponent(newsModule, articleModule, readModule, appComponent);
    }
  }
}
