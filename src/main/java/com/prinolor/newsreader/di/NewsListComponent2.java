/*
 * Injects presenters into a search activity, a community news list fragment and a channel news
 * fragment, and exposes the hosting activity. The nested Builder collects modules, insists on an
 * ActivityModule and an AppComponent, and creates default instances for the other five modules
 * before calling the private constructor. Each inject call builds a new presenter graph. A
 * presenter method calls use-case methods, and each of those wraps a newly built domain interactor
 * in a module's provide method. Every interactor gets its repository, thread executor and
 * post-execution thread from AppComponent at that moment. Only the activity is cached, so each
 * injection gets its own presenters, use cases and interactors.
 */
package com.prinolor.newsreader.di;

import android.app.Activity;

import com.prinolor.newsreader.di.factory.ActivityFactory;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.AddVideoReadCountUseCaseFactory;
import com.prinolor.newsreader.di.factory.CheckNewsContentUpdateUseCaseFactory;
import com.prinolor.newsreader.di.factory.CollectArticleUseCaseFactory;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.CommunityNewsUseCaseModule;
import com.prinolor.newsreader.di.factory.CommunityTopicsUseCaseFactory;
import com.prinolor.newsreader.di.factory.GetCommunityNewsUseCaseFactory;
import com.prinolor.newsreader.di.factory.GetCommunityTopicNewsUseCaseFactory;
import com.prinolor.newsreader.di.factory.LoadNewsDetailContentUseCaseFactory;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.PreLoadNewsItemUseCaseFactory;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.di.factory.SearchKeywordsModule;
import com.prinolor.newsreader.di.factory.SearchKeywordsUseCaseFactory;
import com.prinolor.newsreader.di.factory.SearchNewsUseCaseFactory;
import com.prinolor.newsreader.di.factory.SendLikeArticleUseCaseFactory2;
import com.prinolor.newsreader.di.factory.SetReadListItemUseCaseFactory;
import com.prinolor.newsreader.di.factory.SubscribeArticleModule;
import com.prinolor.newsreader.di.factory.UnCollectArticleUseCaseFactory;
import com.prinolor.newsreader.domain.LoadNewsDetailContent;
import com.prinolor.newsreader.domain.SetReadListItem;
import com.prinolor.newsreader.domain.interactor.AddVideoReadCount;
import com.prinolor.newsreader.domain.interactor.CheckNewsContentUpdate;
import com.prinolor.newsreader.domain.interactor.CollectArticle;
import com.prinolor.newsreader.domain.interactor.GetCommunityNews;
import com.prinolor.newsreader.domain.interactor.GetCommunityTopicNews;
import com.prinolor.newsreader.domain.interactor.GetCommunityTopics;
import com.prinolor.newsreader.domain.interactor.GetSearchKeywords;
import com.prinolor.newsreader.domain.interactor.PreLoadNewsItem;
import com.prinolor.newsreader.domain.interactor.SearchNews;
import com.prinolor.newsreader.domain.interactor.SendLikeArticle;
import com.prinolor.newsreader.domain.interactor.UnCollectArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.CommunityNewsPresenter;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.presenter.SearchNewsPresenter;
import com.prinolor.newsreader.view.ui.activity.SearchActivity;
import com.prinolor.newsreader.view.ui.activity.SearchActivityMembersInjector;
import com.prinolor.newsreader.view.ui.fragment.CommunityNewsListFragment;
import com.prinolor.newsreader.view.ui.fragment.CommunityNewsListFragmentInjector;
import com.prinolor.newsreader.view.ui.fragment.ChannelNewsFragment;
import com.prinolor.newsreader.view.ui.fragment.SearchNewsResultFragmentMembersInjector;

import javax.inject.Provider;

public final class NewsListComponent2 implements SearchComponent {
  /**
   * Not final because initialize assigns it after the constructor has stored the other fields. It
   * is the only memoized binding in this component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Supplies the context, repositories and executors. Its getters are called again every time a
   * presenter graph is built, so a getter that returns null fails at injection time, not when the
   * component is built.
   */
  private final AppComponent appComponent;

  /**
   * The field name does not match the type. This CollectionUseCaseModule is passed only to the
   * collect and uncollect use-case factories.
   */
  private final CollectionUseCaseModule newsModule;

  /**
   * Passed to the three community factories: topics, news and topic news.
   */
  private final CommunityNewsUseCaseModule articleModule;

  /**
   * Passed to the load-detail, check-update, search-news and preload use-case factories.
   */
  private final NewsModule userModule;

  /**
   * Passed to the set-read-list, send-like and add-video-read-count use-case factories, which
   * together feed NewsReadPresenter.
   */
  private final ReadListUseCaseModule linkModule;

  /**
   * Used only by the search-keywords use-case factory.
   */
  private final SearchKeywordsModule searchModule;

  private void initialize(final ActivityModule appModule, final NewsModule userModule, final ReadListUseCaseModule linkModule, final SearchKeywordsModule searchModule, final CollectionUseCaseModule newsModule, final CommunityNewsUseCaseModule articleModule, final AppComponent appComponent) {
    // DoubleCheck memoizes the provider. The first getActivity call asks ActivityModule for the
    // activity, and every later call returns that same instance for the life of this component.
    this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(appModule));
  }

  @Override
  public void inject(final SearchActivity target) {
    // The activity receives a SearchNewsPresenter and a CommunityNewsPresenter, each built new by
    // this call.
    bindSearchActivity(target);
  }

  @Override
  public void inject(final CommunityNewsListFragment target) {
    // The fragment receives a CommunityNewsPresenter and a NewsReadPresenter. The community
    // presenter is a different instance from the one a SearchActivity receives.
    bindCommunityNewsListFragment(target);
  }

  @Override
  public void inject(final ChannelNewsFragment target) {
    // The channel fragment is filled through bindSearchFragment, which injects four presenters
    // using the search-result fragment's injector methods.
    bindSearchFragment(target);
  }

  @Override
  public Activity getActivity() {
    // Returns the same memoized instance on every call.
    return activityProvider.get();
  }

  private SearchActivity bindSearchActivity(SearchActivity arg0) {
    // Each argument expression builds its full presenter graph before the injector stores it. The
    // second line starts a separate graph that shares no use cases with the first.
    SearchActivityMembersInjector.<SearchActivity>injectSearchPresenter(arg0, newSearchPresenter());
    SearchActivityMembersInjector.<SearchActivity>injectCommunityPresenter(arg0, newCommunityPresenter());
    return arg0;
  }

  private CommunityNewsListFragment bindCommunityNewsListFragment(CommunityNewsListFragment arg0) {
    // The injector's setter names are the only way to match each presenter to its slot, because
    // both calls take a freshly created presenter.
    CommunityNewsListFragmentInjector.<CommunityNewsListFragment>injectCommunityPresenter(arg0, newCommunityPresenter());
    CommunityNewsListFragmentInjector.<CommunityNewsListFragment>injectReadStatePresenter(arg0, newArticleActionPresenter());
    return arg0;
  }


  @SuppressWarnings("unchecked")
  private UseCase newSearchKeywordsUseCase() {
    // The module's provide method receives a brand-new GetSearchKeywords and decides which UseCase
    // object it returns.
    return SearchKeywordsUseCaseFactory.provideSearchKeywordsUseCase(searchModule, newGetSearchKeywords());
  }

  @SuppressWarnings("unchecked")
  private UseCase newLoadNewsDetailUseCase() {
    // The load-detail and check-update use cases both go through userModule, but each call gets
    // its own interactor.
    return LoadNewsDetailContentUseCaseFactory.proxyProvideLoadNewsDetailContent(userModule, newLoadNewsDetailContent());
  }

  @SuppressWarnings("unchecked")
  private UseCase newCheckContentUpdateUseCase() {
    return CheckNewsContentUpdateUseCaseFactory.proxyProvideCheckNewsContentUpdate(userModule, newCheckNewsContentUpdate());
  }

  @SuppressWarnings("unchecked")
  private UseCase newCollectArticleUseCase() {
    // Collect and uncollect share newsModule, but each call wraps a separate interactor instance.
    return CollectArticleUseCaseFactory.provideCollectArticleUseCase(newsModule, newCollectArticle());
  }

  @SuppressWarnings("unchecked")
  private UseCase newUnCollectArticleUseCase() {
    return UnCollectArticleUseCaseFactory.provideUnCollectArticleUseCase(newsModule, newUnCollectArticle());
  }

  @SuppressWarnings("unchecked")
  private UseCase newSearchNewsUseCase() {
    return SearchNewsUseCaseFactory.provideSearchNewsUseCase(userModule, newSearchNews());
  }

  @SuppressWarnings("unchecked")
  private UseCase newCommunityTopicsUseCase() {
    // The three community use cases wrap interactors that read from the community repository
    // instead of the news repository.
    return CommunityTopicsUseCaseFactory.proxyProvideCommunityTopicsUseCase(articleModule, newGetCommunityTopics());
  }

  @SuppressWarnings("unchecked")
  private UseCase newCommunityNewsUseCase() {
    return GetCommunityNewsUseCaseFactory.provideGetCommunityNewsUseCase(articleModule, newGetCommunityNews());
  }

  @SuppressWarnings("unchecked")
  private UseCase newCommunityTopicNewsUseCase() {
    return GetCommunityTopicNewsUseCaseFactory.provideGetCommunityTopicNewsUseCase(articleModule, newGetCommunityTopicNews());
  }

  private SearchNewsPresenter newSearchPresenter() {
    // Argument order is keywords use case, search use case, then context. Both use cases have the
    // plain UseCase type, so swapping them would still compile while wiring the wrong interactor
    // to each role.
    return new SearchNewsPresenter(newSearchKeywordsUseCase(), newSearchNewsUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  private CommunityNewsPresenter newCommunityPresenter() {
    // The three UseCase arguments are matched only by position: topics, community news, then topic
    // news. The context comes last and must not be null.
    return new CommunityNewsPresenter(newCommunityTopicsUseCase(), newCommunityNewsUseCase(), newCommunityTopicNewsUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  private ArticleCollectPresenter newCommunityNewsPresenter() {
    // Despite the method name, this builds an ArticleCollectPresenter from the collect and
    // uncollect use cases. The bindSearchFragment method injects it as the collect presenter.
    return new ArticleCollectPresenter(newCollectArticleUseCase(), newUnCollectArticleUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  private NewsReadPresenter newArticleActionPresenter() {
    // Unlike the other presenters here, this one takes the context first. It is followed by the
    // read-list, send-like and video-read-count use cases, all typed UseCase and matched only by
    // position.
    return new NewsReadPresenter(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()), newSetReadListUseCase(), newSendLikeArticleUseCase(), newAddVideoReadCountUseCase());
  }

  @SuppressWarnings("unchecked")
  private UseCase newSetReadListUseCase() {
    return SetReadListItemUseCaseFactory.provideSetReadListItemUseCase(linkModule, newSetReadListItem());
  }

  @SuppressWarnings("unchecked")
  private UseCase newSendLikeArticleUseCase() {
    // This uses SendLikeArticleUseCaseFactory2 with linkModule. The like use case for articles
    // here therefore comes from ReadListUseCaseModule, not from NewsModule.
    return SendLikeArticleUseCaseFactory2.provideSendLikeArticleUseCase(linkModule, newSendLikeArticle());
  }

  @SuppressWarnings("unchecked")
  private UseCase newAddVideoReadCountUseCase() {
    return AddVideoReadCountUseCaseFactory.provideAddVideoReadCountUseCase(linkModule, newAddVideoReadCount());
  }

  @SuppressWarnings("unchecked")
  private UseCase newPreLoadNewsUseCase() {
    // The preload use case is built through userModule, like the detail and update use cases that
    // NewsPresenter receives with it.
    return PreLoadNewsItemUseCaseFactory.proxyProvidePreLoadNewsItem(userModule, newPreLoadNewsItem());
  }

  private NewsPresenter newArticleListPresenter() {
    // Argument order is preload, load detail, check update, then context. All three use cases are
    // plain UseCase, so their position is the only thing that distinguishes them.
    return new NewsPresenter(newPreLoadNewsUseCase(), newLoadNewsDetailUseCase(), newCheckContentUpdateUseCase(), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getContext()));
  }

  private PreLoadNewsItem newPreLoadNewsItem() {
    // Every interactor factory below follows this pattern: repository, thread executor,
    // post-execution thread, each re-read from AppComponent and checked for null on every call.
    return new PreLoadNewsItem(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private LoadNewsDetailContent newLoadNewsDetailContent() {
    return new LoadNewsDetailContent(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private CheckNewsContentUpdate newCheckNewsContentUpdate() {
    return new CheckNewsContentUpdate(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private GetSearchKeywords newGetSearchKeywords() {
    return new GetSearchKeywords(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private SearchNews newSearchNews() {
    return new SearchNews(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private GetCommunityTopics newGetCommunityTopics() {
    // The community interactors take the community repository in the first position. The other
    // interactors in this class take the news repository.
    return new GetCommunityTopics(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCommunityRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private GetCommunityNews newGetCommunityNews() {
    return new GetCommunityNews(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCommunityRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private GetCommunityTopicNews newGetCommunityTopicNews() {
    return new GetCommunityTopicNews(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getCommunityRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private CollectArticle newCollectArticle() {
    return new CollectArticle(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private UnCollectArticle newUnCollectArticle() {
    return new UnCollectArticle(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private SetReadListItem newSetReadListItem() {
    return new SetReadListItem(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private SendLikeArticle newSendLikeArticle() {
    return new SendLikeArticle(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private AddVideoReadCount newAddVideoReadCount() {
    return new AddVideoReadCount(dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()), dagger.internal.Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
  }

  private ChannelNewsFragment bindSearchFragment(ChannelNewsFragment arg0) {
    // The fragment gets four independent presenters. Search, read state and preload each build
    // their own use cases, and the collect slot gets the ArticleCollectPresenter.
    SearchNewsResultFragmentMembersInjector.<ChannelNewsFragment>injectSearchPresenter(arg0, newSearchPresenter());
    SearchNewsResultFragmentMembersInjector.<ChannelNewsFragment>injectReadStatePresenter(arg0, newArticleActionPresenter());
    SearchNewsResultFragmentMembersInjector.<ChannelNewsFragment>injectPreloadNewsPresenter(arg0, newArticleListPresenter());
    SearchNewsResultFragmentMembersInjector.<ChannelNewsFragment>injectCollectPresenter(arg0, newCommunityNewsPresenter());
    return arg0;
  }

  private NewsListComponent2(final ActivityModule appModule, final NewsModule userModule, final ReadListUseCaseModule linkModule, final SearchKeywordsModule searchModule, final CollectionUseCaseModule newsModule, final CommunityNewsUseCaseModule articleModule, final AppComponent appComponent) {
    // The modules are stored so the per-call factory methods can reach them. The initialize method
    // then needs only the activity module to set up the activity provider.
    this.appComponent = appComponent;

    this.searchModule = searchModule;

    this.userModule = userModule;

    this.articleModule = articleModule;

    this.linkModule = linkModule;

    this.newsModule = newsModule;
    initialize(appModule, userModule, linkModule, searchModule, newsModule, articleModule, appComponent);
  }

  public static Builder builder() {
    // The Builder's constructor is private, so this method is the only way to obtain one from
    // outside.
    return new Builder();
  }

  /**
   * Each setter rejects null immediately with NullPointerException and returns the builder for
   * chaining. Calling a setter twice keeps the last value.
   */
  public static final class Builder {
    private ActivityModule appModule;

    private NewsModule userModule;

    private ReadListUseCaseModule linkModule;

    private SearchKeywordsModule searchModule;

    private CollectionUseCaseModule newsModule;

    private CommunityNewsUseCaseModule articleModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityModule(ActivityModule appModule) {
      // Required: build() throws if this was never set.
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setNewsModule(CollectionUseCaseModule newsModule) {
      this.newsModule = dagger.internal.Preconditions.checkNotNull(newsModule);
      return this;
    }

    public Builder setArticleModule(CommunityNewsUseCaseModule articleModule) {
      this.articleModule = dagger.internal.Preconditions.checkNotNull(articleModule);
      return this;
    }

    // The module is not used by this component; it is only checked for null.
    @Deprecated
    public Builder setLegacyModule(SubscribeArticleModule legacyModule) {
      dagger.internal.Preconditions.checkNotNull(legacyModule);
      return this;
    }

    public Builder newsModule(NewsModule userModule) {
      // The method name matches the type (NewsModule), not the target field name (userModule).
      this.userModule = dagger.internal.Preconditions.checkNotNull(userModule);
      return this;
    }

    public Builder readListUseCaseModule(ReadListUseCaseModule linkModule) {
      this.linkModule = dagger.internal.Preconditions.checkNotNull(linkModule);
      return this;
    }

    public Builder setSearchModule(SearchKeywordsModule searchModule) {
      this.searchModule = dagger.internal.Preconditions.checkNotNull(searchModule);
      return this;
    }

    public Builder applicationComponent(AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * For example, builder().activityModule(m).applicationComponent(app).build() gets five new
     * default modules. Because the defaults are written back into the builder's fields, a second
     * build() on the same builder reuses those module instances.
     */
    public SearchComponent build() {
      // Throws IllegalStateException naming ActivityModule when activityModule was never called.
      // This happens before any default module is created.
      dagger.internal.Preconditions.checkBuilderRequirement(appModule, ActivityModule.class);
      if (userModule == null) {
        this.userModule = new NewsModule();
      }
      if (linkModule == null) {
        this.linkModule = new ReadListUseCaseModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchKeywordsModule();
      }
      if (newsModule == null) {
        this.newsModule = new CollectionUseCaseModule();
      }
      if (articleModule == null) {
        this.articleModule = new CommunityNewsUseCaseModule();
      }
      // AppComponent has no default because it supplies the context, repositories and executors
      // that every interactor needs.
      dagger.internal.Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // The caller sees only the SearchComponent interface, so the bind and factory helpers are
      // reachable only through the inject methods.
      return new NewsListComponent2(appModule, userModule, linkModule, searchModule, newsModule, articleModule, appComponent);
    }
  }
}
