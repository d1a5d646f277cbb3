/*
 * Supplies CollectFragment with its three presenters, building every use case from objects it
 * takes from the AppComponent it depends on. Each getter result passes through
 * checkNotNullFromComponent, which throws a NullPointerException if a component method returns
 * null, before the value reaches a constructor. Nothing is cached here: every inject call builds
 * new use cases and presenters. The repositories, executor, post-execution thread and Context are
 * whatever the AppComponent returns; for AppComponentImpl these are its scoped single instances.
 * Instances come from Builder, where only appComponent is required.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.domain.LoadNewsDetailContent;
import com.prinolor.newsreader.domain.interactor.CheckNewsContentUpdate;
import com.prinolor.newsreader.domain.interactor.LoadCommunityNewsCollection;
import com.prinolor.newsreader.domain.interactor.LoadNewsCollects;
import com.prinolor.newsreader.domain.interactor.PreLoadNewsItem;
import com.prinolor.newsreader.domain.interactor.SubscribeArticle;
import com.prinolor.newsreader.domain.interactor.UnCollectArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.di.factory.CheckNewsContentUpdateUseCaseFactory;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.LoadCommunityNewsCollectionUseCaseFactory;
import com.prinolor.newsreader.di.factory.LoadNewsCollectsUseCaseFactory;
import com.prinolor.newsreader.di.factory.LoadNewsDetailContentUseCaseFactory;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.PreLoadNewsItemUseCaseFactory;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.di.factory.SubscribeArticleModule;
import com.prinolor.newsreader.di.factory.SubscribeArticleUseCaseFactory;
import com.prinolor.newsreader.di.factory.UnCollectArticleUseCaseFactory;
import com.prinolor.newsreader.presenter.CollectionPresenter;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.presenter.SubscribePresenter;
import com.prinolor.newsreader.view.ui.fragment.CollectFragment;
import com.prinolor.newsreader.view.ui.fragment.CollectFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class CollectComponentImpl implements CollectComponent {
    /**
     * The only source of repositories, executors and Context. It is asked again each time a use
     * case or presenter is created.
     */
    private final AppComponent appComponent;

    /**
     * The module objects are held only to be passed to the static use-case methods. Builder
     * supplies a default instance for any module that was not given.
     */
    private final CollectionUseCaseModule collectionUseCaseModule;

    private final SubscribeArticleModule subscribeArticleModule;

    private final NewsModule newsModule;

    private CollectComponentImpl(CollectionUseCaseModule collectionUseCaseModuleParam,
                                 SubscribeArticleModule subscribeArticleModuleParam,
                                 NewsModule newsModuleParam,
                                 AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        this.collectionUseCaseModule = collectionUseCaseModuleParam;
        this.subscribeArticleModule = subscribeArticleModuleParam;
        this.newsModule = newsModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Operates on NewsRepository, unlike the two collection loaders below, which read
     * MyZoneRepository.
     */
    private UnCollectArticle createUnCollectArticle() {
        return new UnCollectArticle(Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()),
                Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()),
                Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    /**
     * LoadNewsCollects and LoadCommunityNewsCollection take identical arguments; only the
     * interactor class differs.
     */
    private LoadNewsCollects createLoadNewsCollects() {
        return new LoadNewsCollects(Preconditions.checkNotNullFromComponent(appComponent.getMyZoneRepository()),
                Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()),
                Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    private LoadCommunityNewsCollection createLoadCommunityNewsCollection() {
        return new LoadCommunityNewsCollection(Preconditions.checkNotNullFromComponent(appComponent.getMyZoneRepository()),
                Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()),
                Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    /**
     * The three collection use cases go through collectionUseCaseModule. The news use cases below
     * use newsModule, and the subscribe use case uses subscribeArticleModule.
     */
    private UseCase createUnCollectArticleUseCase() {
        return UnCollectArticleUseCaseFactory.provideUnCollectArticleUseCase(collectionUseCaseModule,
                createUnCollectArticle());
    }

    private UseCase createLoadCommunityNewsCollectionUseCase() {
        return LoadCommunityNewsCollectionUseCaseFactory.provideLoadCommunityNewsCollectionUseCase(collectionUseCaseModule,
                createLoadCommunityNewsCollection());
    }

    private UseCase createLoadNewsCollectsUseCase() {
        return LoadNewsCollectsUseCaseFactory.provideLoadNewsCollectsUseCase(collectionUseCaseModule,
                createLoadNewsCollects());
    }

    /**
     * CollectionPresenter's three UseCase parameters share one static type, so this order binds
     * each to its role: collects, community collection, then uncollect. A swap would still
     * compile.
     */
    private CollectionPresenter createCollectionUseCases() {
        return new CollectionPresenter(Preconditions.checkNotNullFromComponent(appComponent.getContext()),
                createLoadNewsCollectsUseCase(), createLoadCommunityNewsCollectionUseCase(),
                createUnCollectArticleUseCase());
    }

    /**
     * The presenters are built in this order: collection, subscribe, news. Each one gets its own
     * use cases and its own Context lookup, so no use-case object is shared between them.
     */
    private CollectFragment injectCollectFragment(CollectFragment instance) {
        CollectFragment_MembersInjector.injectCollectListPresenter(instance, createCollectionUseCases());
        CollectFragment_MembersInjector.injectSubscribePresenter(instance, createSubscribePresenter());
        CollectFragment_MembersInjector.injectPreloadNewsPresenter(instance, createNewsPresenter());
        return instance;
    }

    /**
     * CheckNewsContentUpdate, LoadNewsDetailContent, PreLoadNewsItem and SubscribeArticle all use
     * NewsRepository. Under AppComponentImpl this is one shared instance.
     */
    private CheckNewsContentUpdate createCheckNewsContentUpdate() {
        return new CheckNewsContentUpdate(Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()),
                Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()),
                Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    private LoadNewsDetailContent createLoadNewsDetailContent() {
        return new LoadNewsDetailContent(Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()),
                Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()),
                Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    private PreLoadNewsItem createPreLoadNewsItem() {
        return new PreLoadNewsItem(Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()),
                Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()),
                Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    private UseCase createCheckNewsContentUpdateUseCase() {
        return CheckNewsContentUpdateUseCaseFactory.proxyProvideCheckNewsContentUpdate(newsModule,
                createCheckNewsContentUpdate());
    }

    private UseCase createLoadNewsDetailContentUseCase() {
        return LoadNewsDetailContentUseCaseFactory.proxyProvideLoadNewsDetailContent(newsModule,
                createLoadNewsDetailContent());
    }

    private UseCase createPreLoadNewsItemUseCase() {
        return PreLoadNewsItemUseCaseFactory.proxyProvidePreLoadNewsItem(newsModule, createPreLoadNewsItem());
    }

    /**
     * NewsPresenter receives the preload, detail and update-check use cases in that order, with
     * the Context last. CollectionPresenter, by contrast, takes the Context first.
     */
    private NewsPresenter createNewsPresenter() {
        return new NewsPresenter(createPreLoadNewsItemUseCase(), createLoadNewsDetailContentUseCase(),
                createCheckNewsContentUpdateUseCase(), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    private SubscribeArticle createSubscribeArticle() {
        return new SubscribeArticle(Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()),
                Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()),
                Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    private UseCase createSubscribeArticleUseCase() {
        return SubscribeArticleUseCaseFactory.proxyProvideSubscribeArticle(subscribeArticleModule, createSubscribeArticle());
    }

    /**
     * SubscribePresenter takes its single use case before the Context.
     */
    private SubscribePresenter createSubscribePresenter() {
        return new SubscribePresenter(createSubscribeArticleUseCase(),
                Preconditions.checkNotNullFromComponent(appComponent.getContext()));
    }

    @Override
    public void inject(CollectFragment fragment) {
        injectCollectFragment(fragment);
    }

    public static final class Builder {
        private CollectionUseCaseModule collectionUseCaseModule;

        private SubscribeArticleModule subscribeArticleModule;

        private NewsModule newsModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * The module setters throw NullPointerException on null rather than falling back to a
         * default. A default is used only when a setter is never called.
         */
        public Builder collectionUseCaseModule(CollectionUseCaseModule collectionUseCaseModule) {
            this.collectionUseCaseModule = Preconditions.checkNotNull(collectionUseCaseModule);
            return this;
        }

        @Deprecated
        public Builder readListUseCaseModule(ReadListUseCaseModule readListUseCaseModule) {
            Preconditions.checkNotNull(readListUseCaseModule);
            return this;
        }

        public Builder subscribeArticleModule(SubscribeArticleModule subscribeArticleModule) {
            this.subscribeArticleModule = Preconditions.checkNotNull(subscribeArticleModule);
            return this;
        }

        public Builder newsModule(NewsModule newsModule) {
            this.newsModule = Preconditions.checkNotNull(newsModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Missing modules are replaced with new default instances, but a missing appComponent
         * throws IllegalStateException. For example, builder().appComponent(app).build() succeeds
         * with all three modules defaulted.
         */
        public CollectComponent build() {
            if (this.collectionUseCaseModule == null) {
                this.collectionUseCaseModule = new CollectionUseCaseModule();
            }

            if (this.subscribeArticleModule == null) {
                this.subscribeArticleModule = new SubscribeArticleModule();
            }

            if (this.newsModule == null) {
                this.newsModule = new NewsModule();
            }

            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new CollectComponentImpl(collectionUseCaseModule, subscribeArticleModule, newsModule, appComponent);
        }
    }
}
