/*
 * Wires DailyNewsDetailActivity with four presenters: a DailyNewsDetailPresenter, a NewsPresenter
 * built from the preload, detail-content and content-update use cases, a NewsReadPresenter, and an
 * ArticleCollectPresenter. Each presenter and most use cases are built fresh per injection from
 * the news repository, thread executor and post-execution thread held by appComponent, each passed
 * through a factory method on its module. The exception is the daily-detail UseCase, which
 * initialize assembles from Provider objects and caches with DoubleCheck, so every injection by
 * one component instance hands the same UseCase to a new DailyNewsDetailPresenter. The Activity
 * from the ActivityModule is cached the same way, and Builder requires both an ActivityModule and
 * an AppComponent.
 */
package com.prinolor.newsreader.di;

import android.app.Activity;

import com.prinolor.newsreader.domain.LoadNewsDetailContent;
import com.prinolor.newsreader.domain.SetReadListItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.interactor.AddVideoReadCount;
import com.prinolor.newsreader.domain.interactor.CheckNewsContentUpdate;
import com.prinolor.newsreader.domain.interactor.CollectArticle;
import com.prinolor.newsreader.domain.interactor.LoadDailyNewsDetail;
import com.prinolor.newsreader.domain.interactor.LoadDailyNewsDetail_Factory;
import com.prinolor.newsreader.domain.interactor.PreLoadNewsItem;
import com.prinolor.newsreader.domain.interactor.SendLikeArticle;
import com.prinolor.newsreader.domain.interactor.UnCollectArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.NewsRepository;
import com.prinolor.newsreader.di.factory.ActivityFactory;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.AddVideoReadCountUseCaseFactory;
import com.prinolor.newsreader.di.factory.CheckNewsContentUpdateUseCaseFactory;
import com.prinolor.newsreader.di.factory.CollectArticleUseCaseFactory;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.DailyNewsModule;
import com.prinolor.newsreader.di.factory.DailyNewsUseCaseFactory;
import com.prinolor.newsreader.di.factory.LoadNewsDetailContentUseCaseFactory;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.PreLoadNewsItemUseCaseFactory;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.di.factory.SendLikeArticleUseCaseFactory2;
import com.prinolor.newsreader.di.factory.SetReadListItemUseCaseFactory;
import com.prinolor.newsreader.di.factory.UnCollectArticleUseCaseFactory;
import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.DailyNewsDetailPresenter;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.view.ui.activity.DailyNewsDetailActivity;
import com.prinolor.newsreader.view.ui.activity.DailyNewsDetailActivityMembersInjector;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

public final class DailyNewsDetailComponent implements DailyNewsDetailComponent2 {
    /**
     * Cached by DoubleCheck: getActivity returns the first Activity that ActivityFactory supplies.
     */
    private Provider<Activity> activityProvider;

    /**
     * These three read appComponent on every get with no caching and are handed to
     * LoadDailyNewsDetail_Factory in initialize.
     */
    private Provider<NewsRepository> newsRepositoryProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    /**
     * Not cached itself; caching happens one level up, in useCaseProvider.
     */
    private Provider<LoadDailyNewsDetail> loadDailyNewsDetailProvider;

    /**
     * DoubleCheck-wrapped, so the UseCase from DailyNewsUseCaseFactory is produced on the first
     * createDetailPresenter call and reused by every later one on this component.
     */
    private Provider<UseCase> useCaseProvider;

    private final AppComponent appComponent;

    /**
     * Holds the NewsModule that wraps the preload, detail-content and content-update use cases
     * passed to NewsPresenter.
     */
    private final NewsModule useCaseModule;

    private final ReadListUseCaseModule readListModule;

    /**
     * Holds the CollectionUseCaseModule for the collect and uncollect use cases.
     */
    private final CollectionUseCaseModule newsModule;

    private AddVideoReadCount createAddVideoReadCountUseCase() {
        return new AddVideoReadCount(checkNotNullFromComponent(appComponent.getNewsRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    /**
     * The DailyNewsModule is not kept as a field; only initialize uses it, to build the cached
     * daily-detail provider.
     */
    private DailyNewsDetailComponent(ActivityModule activityModuleParam, DailyNewsModule dailyNewsModuleParam, ReadListUseCaseModule readListUseCaseModuleParam, CollectionUseCaseModule collectionUseCaseModuleParam, NewsModule newsModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        this.useCaseModule = newsModuleParam;
        this.readListModule = readListUseCaseModuleParam;
        this.newsModule = collectionUseCaseModuleParam;
        initialize(activityModuleParam, dailyNewsModuleParam, readListUseCaseModuleParam, collectionUseCaseModuleParam, newsModuleParam, appComponentParam);

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Like every create method here, it builds a new instance on each call with the news
     * repository; a null from appComponent throws NullPointerException during injection.
     */
    private CheckNewsContentUpdate createCheckNewsContentUpdateUseCase() {
        return new CheckNewsContentUpdate(checkNotNullFromComponent(appComponent.getNewsRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    private CollectArticle createCollectArticleUseCase() {
        return new CollectArticle(checkNotNullFromComponent(appComponent.getNewsRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    /**
     * Builds an ArticleCollectPresenter; collect goes before uncollect, and since both are typed
     * UseCase, swapping them would compile but invert the two operations.
     */
    private ArticleCollectPresenter createDailyNewsDetailPresenter() {
        return new ArticleCollectPresenter(provideCollectArticleUseCase(), provideUnCollectArticleUseCase(), checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * The only presenter fed from a cached provider: a second injection gets a new presenter
     * wrapping the same UseCase instance.
     */
    private DailyNewsDetailPresenter createDetailPresenter() {
        return new DailyNewsDetailPresenter(useCaseProvider.get(), checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Order matters: the three dependency providers must exist before
     * LoadDailyNewsDetail_Factory.create receives them, and that provider must exist before
     * DailyNewsUseCaseFactory wraps it; appComponent is only captured here, not queried.
     */
    private void initialize(ActivityModule activityModuleParam, DailyNewsModule dailyNewsModuleParam, ReadListUseCaseModule readListUseCaseModuleParam, CollectionUseCaseModule collectionUseCaseModuleParam, NewsModule newsModuleParam, final AppComponent appComponentParam) {
        this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
        this.newsRepositoryProvider = new NewsRepositoryProvider(appComponentParam);
        this.threadExecutorProvider = new ThreadExecutorProvider(appComponentParam);
        this.postExecutionThreadProvider = new PostExecutionThreadProvider(appComponentParam);
        this.loadDailyNewsDetailProvider = LoadDailyNewsDetail_Factory.create(newsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
        this.useCaseProvider = dagger.internal.DoubleCheck.provider(DailyNewsUseCaseFactory.create(dailyNewsModuleParam, loadDailyNewsDetailProvider));
    }

    /**
     * Presenters are created in the order shown, so the appComponent getters run in that order;
     * all four are new objects, though createDetailPresenter reuses the cached UseCase.
     */
    private DailyNewsDetailActivity injectDailyNewsDetailActivity2(DailyNewsDetailActivity instance) {
        DailyNewsDetailActivityMembersInjector.injectDailyNewsDetailPresenter(instance, createDetailPresenter());
        DailyNewsDetailActivityMembersInjector.injectPreloadNewsPresenter(instance, createNewsDetailPresenterInstance());
        DailyNewsDetailActivityMembersInjector.injectReadStatePresenter(instance, createReadListPresenter());
        DailyNewsDetailActivityMembersInjector.injectCollectPresenter(instance, createDailyNewsDetailPresenter());
        return instance;
    }

    private LoadNewsDetailContent createLoadNewsDetailContentUseCase() {
        return new LoadNewsDetailContent(checkNotNullFromComponent(appComponent.getNewsRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    /**
     * Passes a PreLoadNewsItem through the module's preload method; NewsPresenter receives the
     * result as its first argument.
     */
    private UseCase provideLoadNewsDetailUseCase() {
        return PreLoadNewsItemUseCaseFactory.proxyProvidePreLoadNewsItem(useCaseModule, createPreLoadNewsItemUseCase());
    }

    private UseCase provideLoadNewsContentUseCase() {
        return LoadNewsDetailContentUseCaseFactory.proxyProvideLoadNewsDetailContent(useCaseModule, createLoadNewsDetailContentUseCase());
    }

    private UseCase provideCheckNewsContentUpdateUseCase() {
        return CheckNewsContentUpdateUseCaseFactory.proxyProvideCheckNewsContentUpdate(useCaseModule, createCheckNewsContentUpdateUseCase());
    }

    private UseCase provideSetReadListItemUseCase() {
        return SetReadListItemUseCaseFactory.provideSetReadListItemUseCase(readListModule, createSetReadListItemUseCase());
    }

    private UseCase provideSendLikeArticleUseCase() {
        return SendLikeArticleUseCaseFactory2.provideSendLikeArticleUseCase(readListModule, createSendLikeArticleUseCase());
    }

    private UseCase provideAddVideoReadCountUseCase() {
        return AddVideoReadCountUseCaseFactory.provideAddVideoReadCountUseCase(readListModule, createAddVideoReadCountUseCase());
    }

    private UseCase provideCollectArticleUseCase() {
        return CollectArticleUseCaseFactory.provideCollectArticleUseCase(newsModule, createCollectArticleUseCase());
    }

    private UseCase provideUnCollectArticleUseCase() {
        return UnCollectArticleUseCaseFactory.provideUnCollectArticleUseCase(newsModule, createUnCollectArticleUseCase());
    }

    private PreLoadNewsItem createPreLoadNewsItemUseCase() {
        return new PreLoadNewsItem(checkNotNullFromComponent(appComponent.getNewsRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    /**
     * Arguments are the preload, detail-content and content-update use cases, then the context;
     * the order must match NewsPresenter because the first three share the UseCase type.
     */
    private NewsPresenter createNewsDetailPresenterInstance() {
        return new NewsPresenter(provideLoadNewsDetailUseCase(), provideLoadNewsContentUseCase(), provideCheckNewsContentUpdateUseCase(), checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * Context first, then the set-read, like and video-count use cases, each routed through
     * readListModule.
     */
    private NewsReadPresenter createReadListPresenter() {
        return new NewsReadPresenter(checkNotNullFromComponent(appComponent.getContext()), provideSetReadListItemUseCase(), provideSendLikeArticleUseCase(), provideAddVideoReadCountUseCase());
    }

    private SendLikeArticle createSendLikeArticleUseCase() {
        return new SendLikeArticle(checkNotNullFromComponent(appComponent.getNewsRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    private SetReadListItem createSetReadListItemUseCase() {
        return new SetReadListItem(checkNotNullFromComponent(appComponent.getNewsRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    private UnCollectArticle createUnCollectArticleUseCase() {
        return new UnCollectArticle(checkNotNullFromComponent(appComponent.getNewsRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    @Override
    public void injectDailyNewsDetailActivity(DailyNewsDetailActivity activity) {
        injectDailyNewsDetailActivity2(activity);
    }

    /**
     * The first call asks ActivityFactory for the Activity; later calls return the cached one.
     */
    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    /**
     * Looks up the post-execution thread on every get instead of storing it, so a null surfaces
     * when get is called, not when the provider is built.
     */
    private static class PostExecutionThreadProvider implements Provider<PostExecutionThread> {
        private final AppComponent appComponent;

        PostExecutionThreadProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public PostExecutionThread get() {
            return checkNotNullFromComponent(appComponent.getPostExecutionThread());
        }
    }

    /**
     * Same deferred, uncached lookup, for the thread executor.
     */
    private static class ThreadExecutorProvider implements Provider<ThreadExecutor> {
        private final AppComponent appComponent;

        ThreadExecutorProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ThreadExecutor get() {
            return checkNotNullFromComponent(appComponent.getThreadExecutor());
        }
    }

    /**
     * Same deferred, uncached lookup, for the news repository.
     */
    private static class NewsRepositoryProvider implements Provider<NewsRepository> {
        private final AppComponent appComponent;

        NewsRepositoryProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public NewsRepository get() {
            return checkNotNullFromComponent(appComponent.getNewsRepository());
        }
    }

    /**
     * Collects six inputs; four modules fall back to new instances, while ActivityModule and
     * AppComponent are required.
     */
    public static final class Builder {
        private DailyNewsModule dailyNewsModule;

        private ReadListUseCaseModule readListModule;

        private ActivityModule activityModule;

        private CollectionUseCaseModule collectionModule;

        private NewsModule threadModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder activityModule(ActivityModule appModule) {
            this.activityModule = checkNotNull(appModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        /**
         * ActivityModule is checked before any default is filled in, so a build without it throws
         * IllegalStateException and leaves the builder unchanged; AppComponent is checked only
         * after the defaults are stored.
         */
        public DailyNewsDetailComponent2 build() {
            checkBuilderRequirement(activityModule, ActivityModule.class);
            if (this.dailyNewsModule == null) {
                this.dailyNewsModule = new DailyNewsModule();
            }
            if (this.readListModule == null) {
                this.readListModule = new ReadListUseCaseModule();
            }
            if (this.collectionModule == null) {
                this.collectionModule = new CollectionUseCaseModule();
            }
            if (this.threadModule == null) {
                this.threadModule = new NewsModule();
            }
            checkBuilderRequirement(appComponent, AppComponent.class);
            return new DailyNewsDetailComponent(activityModule, dailyNewsModule, readListModule, collectionModule, threadModule, appComponent);
        }

        /**
         * Sets the CollectionUseCaseModule used for the collect presenter, not the NewsModule.
         */
        public Builder newsModule(CollectionUseCaseModule newsModule) {
            this.collectionModule = checkNotNull(newsModule);
            return this;
        }

        public Builder dailyNewsModule(DailyNewsModule useCaseModule) {
            this.dailyNewsModule = checkNotNull(useCaseModule);
            return this;
        }

        /**
         * Sets the NewsModule that wraps the use cases passed to NewsPresenter.
         */
        public Builder threadModule(NewsModule threadModule) {
            this.threadModule = checkNotNull(threadModule);
            return this;
        }

        public Builder readListUseCaseModule(ReadListUseCaseModule readListModule) {
            this.readListModule = checkNotNull(readListModule);
            return this;
        }
    }
}
