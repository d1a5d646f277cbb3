/*
 * Injects presenters into three activities and two fragments. A CommunityNewsPresenter is
 * assembled from three use cases backed by the community repository, and a NewsReadPresenter,
 * given only to CommunityNewsListFragment and CommunityTopicDetailActivity, from three use cases
 * backed by the news repository. Every use case also takes the thread executor and post-execution
 * thread from appComponent and passes through a factory method on its module before reaching a
 * presenter. Presenters and use cases are created anew on every injection, while the Activity from
 * the ActivityModule is cached after its first lookup. Builder must receive both an ActivityModule
 * and an AppComponent before build.
 */
package com.prinolor.newsreader.di;

import android.app.Activity;

import com.prinolor.newsreader.domain.SetReadListItem;
import com.prinolor.newsreader.domain.interactor.AddVideoReadCount;
import com.prinolor.newsreader.domain.interactor.GetCommunityNews;
import com.prinolor.newsreader.domain.interactor.GetCommunityTopicNews;
import com.prinolor.newsreader.domain.interactor.GetCommunityTopics;
import com.prinolor.newsreader.domain.interactor.SendLikeArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.di.factory.ActivityFactory;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.AddVideoReadCountUseCaseFactory;
import com.prinolor.newsreader.di.factory.CommunityNewsUseCaseModule;
import com.prinolor.newsreader.di.factory.CommunityTopicsUseCaseFactory;
import com.prinolor.newsreader.di.factory.GetCommunityNewsUseCaseFactory;
import com.prinolor.newsreader.di.factory.GetCommunityTopicNewsUseCaseFactory;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.di.factory.SendLikeArticleUseCaseFactory2;
import com.prinolor.newsreader.di.factory.SetReadListItemUseCaseFactory;
import com.prinolor.newsreader.presenter.CommunityNewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.view.ui.activity.AllTopicsActivity;
import com.prinolor.newsreader.view.ui.activity.AllTopicsActivityMembersInjector;
import com.prinolor.newsreader.view.ui.activity.CommunityTopicDetailActivity;
import com.prinolor.newsreader.view.ui.activity.CommunityTopicDetailActivityMembersInjector;
import com.prinolor.newsreader.view.ui.activity.SelectTopicActivity;
import com.prinolor.newsreader.view.ui.activity.SelectTopicActivityMembersInjector;
import com.prinolor.newsreader.view.ui.fragment.CommunityFragment;
import com.prinolor.newsreader.view.ui.fragment.CommunityFragmentInjector;
import com.prinolor.newsreader.view.ui.fragment.CommunityNewsListFragment;
import com.prinolor.newsreader.view.ui.fragment.CommunityNewsListFragmentInjector;

import javax.inject.Provider;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;
import static dagger.internal.Preconditions.checkNotNullFromComponent;

public final class CommunityComponent2 implements CommunityComponent {
    /**
     * Set once in initialize and wrapped by DoubleCheck, so after the first get every call returns
     * that same Activity from ActivityFactory.
     */
    private Provider<Activity> activityProvider;

    /**
     * Queried on every create call; a null context, repository or executor fails with
     * NullPointerException at the moment the use case or presenter is constructed.
     */
    private final AppComponent appComponent;

    /**
     * Wraps the three community use cases that go into CommunityNewsPresenter.
     */
    private final CommunityNewsUseCaseModule useCaseModule;

    /**
     * Wraps the set-read, like and video-count use cases for NewsReadPresenter; one module serves
     * all three.
     */
    private final ReadListUseCaseModule readListModule;

    /**
     * Takes the news repository rather than the community one, as do SetReadListItem and
     * SendLikeArticle below.
     */
    private AddVideoReadCount createAddVideoReadCountUseCase() {
        return new AddVideoReadCount(checkNotNullFromComponent(appComponent.getNewsRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    /**
     * Stores the two modules the provide methods read on every injection; the activity module is
     * not kept, it only feeds the cached provider built in initialize.
     */
    private CommunityComponent2(CommunityNewsUseCaseModule communityNewsUseCaseModuleParam, ReadListUseCaseModule readListUseCaseModuleParam, ActivityModule activityModuleParam, AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
        this.useCaseModule = communityNewsUseCaseModuleParam;
        this.readListModule = readListUseCaseModuleParam;

        initialize(communityNewsUseCaseModuleParam, readListUseCaseModuleParam, activityModuleParam, appComponentParam);

    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Topics, news and topic-news use cases go in that order; since all three are typed UseCase, a
     * reordering would compile yet hand the presenter the wrong operations.
     */
    private CommunityNewsPresenter createNewsDetailPresenter() {
        return new CommunityNewsPresenter(provideGetCommunityTopicsUseCase(), provideGetCommunityNewsUseCase(), provideGetCommunityTopicNewsUseCase(), checkNotNullFromComponent(appComponent.getContext()));
    }

    /**
     * All three community use cases take the community repository, not the news repository.
     */
    private GetCommunityNews createGetCommunityNewsUseCase() {
        return new GetCommunityNews(checkNotNullFromComponent(appComponent.getCommunityRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    private GetCommunityTopicNews createGetCommunityTopicNewsUseCase() {
        return new GetCommunityTopicNews(checkNotNullFromComponent(appComponent.getCommunityRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    private GetCommunityTopics createGetCommunityTopicsUseCase() {
        return new GetCommunityTopics(checkNotNullFromComponent(appComponent.getCommunityRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    /**
     * Only the activity lookup is prepared ahead of time; every other object is built inside the
     * create and provide methods each time they run.
     */
    private void initialize(CommunityNewsUseCaseModule communityNewsUseCaseModuleParam, ReadListUseCaseModule readListUseCaseModuleParam, ActivityModule activityModuleParam, final AppComponent appComponentParam) {
        this.activityProvider = dagger.internal.DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
    }

    /**
     * This activity receives only the community presenter; no read-state presenter is built for
     * it, unlike the list fragment and topic detail activity.
     */
    private AllTopicsActivity injectAllTopicsActivity(AllTopicsActivity instance) {
        AllTopicsActivityMembersInjector.injectTopicPresenter(instance, createNewsDetailPresenter());
        return instance;
    }

    private CommunityFragment injectCommunityFragment(CommunityFragment instance) {
        CommunityFragmentInjector.injectCommunityPresenter(instance, createNewsDetailPresenter());
        return instance;
    }

    /**
     * Gets two independent presenters, the community presenter and a NewsReadPresenter, each built
     * fresh for this fragment.
     */
    private CommunityNewsListFragment injectCommunityNewsListFragment(CommunityNewsListFragment instance) {
        CommunityNewsListFragmentInjector.injectCommunityPresenter(instance, createNewsDetailPresenter());
        CommunityNewsListFragmentInjector.injectReadStatePresenter(instance, createNewsReadListPresenter());
        return instance;
    }

    /**
     * Same pair of presenters as the news list fragment, built separately so the two never share
     * an instance.
     */
    private CommunityTopicDetailActivity injectCommunityTopicDetailActivity(CommunityTopicDetailActivity instance) {
        CommunityTopicDetailActivityMembersInjector.injectCommunityPresenter(instance, createNewsDetailPresenter());
        CommunityTopicDetailActivityMembersInjector.injectReadStatePresenter(instance, createNewsReadListPresenter());
        return instance;
    }

    private SelectTopicActivity injectSelectTopicActivity(SelectTopicActivity instance) {
        SelectTopicActivityMembersInjector.injectCommunityPresenter(instance, createNewsDetailPresenter());
        return instance;
    }

    /**
     * Each provide method hands a freshly built concrete use case to its module method, which
     * returns the UseCase object the presenter receives.
     */
    private UseCase provideGetCommunityTopicsUseCase() {
        return CommunityTopicsUseCaseFactory.proxyProvideCommunityTopicsUseCase(useCaseModule, createGetCommunityTopicsUseCase());
    }

    private UseCase provideGetCommunityNewsUseCase() {
        return GetCommunityNewsUseCaseFactory.provideGetCommunityNewsUseCase(useCaseModule, createGetCommunityNewsUseCase());
    }

    private UseCase provideGetCommunityTopicNewsUseCase() {
        return GetCommunityTopicNewsUseCaseFactory.provideGetCommunityTopicNewsUseCase(useCaseModule, createGetCommunityTopicNewsUseCase());
    }

    /**
     * The three read-list use cases go through readListModule rather than useCaseModule.
     */
    private UseCase provideSetReadListItemUseCase() {
        return SetReadListItemUseCaseFactory.provideSetReadListItemUseCase(readListModule, createSetReadListItemUseCase());
    }

    private UseCase provideSendLikeArticleUseCase() {
        return SendLikeArticleUseCaseFactory2.provideSendLikeArticleUseCase(readListModule, createSendLikeArticleUseCase());
    }

    private UseCase provideAddVideoReadCountUseCase() {
        return AddVideoReadCountUseCaseFactory.provideAddVideoReadCountUseCase(readListModule, createAddVideoReadCountUseCase());
    }

    /**
     * Context comes first here, unlike CommunityNewsPresenter where it is last; the use cases
     * follow in set-read, like, video-count order and must match the constructor.
     */
    private NewsReadPresenter createNewsReadListPresenter() {
        return new NewsReadPresenter(checkNotNullFromComponent(appComponent.getContext()), provideSetReadListItemUseCase(), provideSendLikeArticleUseCase(), provideAddVideoReadCountUseCase());
    }

    private SendLikeArticle createSendLikeArticleUseCase() {
        return new SendLikeArticle(checkNotNullFromComponent(appComponent.getNewsRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    private SetReadListItem createSetReadListItemUseCase() {
        return new SetReadListItem(checkNotNullFromComponent(appComponent.getNewsRepository()), checkNotNullFromComponent(appComponent.getThreadExecutor()), checkNotNullFromComponent(appComponent.getPostExecutionThread()));
    }

    @Override
    public void inject(CommunityTopicDetailActivity activity) {
        injectCommunityTopicDetailActivity(activity);
    }

    @Override
    public void inject(CommunityNewsListFragment fragment) {
        injectCommunityNewsListFragment(fragment);
    }

    /**
     * The first call asks ActivityFactory for the Activity; later calls return the cached
     * instance.
     */
    @Override
    public Activity getActivity() {
        return activityProvider.get();
    }

    @Override
    public void inject(CommunityFragment fragment) {
        injectCommunityFragment(fragment);
    }

    @Override
    public void inject(SelectTopicActivity activity) {
        injectSelectTopicActivity(activity);
    }

    @Override
    public void inject(AllTopicsActivity activity) {
        injectAllTopicsActivity(activity);
    }

    /**
     * Holds the four inputs until build; modules left unset get defaults, while the activity
     * module and AppComponent must be supplied.
     */
    public static final class Builder {
        private CommunityNewsUseCaseModule useCaseModule;

        private ReadListUseCaseModule readListModule;

        private ActivityModule activityModule;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Stored for build, which passes it on to create the cached activity provider; null is
         * rejected here with NullPointerException.
         */
        public Builder activityModule(ActivityModule appModule) {
            this.activityModule = checkNotNull(appModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = checkNotNull(appComponent);
            return this;
        }

        /**
         * Defaults are assigned before the requirement checks, so even a failing build leaves them
         * on the builder; the activity module is checked first, so if both required inputs are
         * missing the IllegalStateException names ActivityModule.
         */
        public CommunityComponent build() {
            if (this.useCaseModule == null) {
                this.useCaseModule = new CommunityNewsUseCaseModule();
            }
            if (this.readListModule == null) {
                this.readListModule = new ReadListUseCaseModule();
            }
            checkBuilderRequirement(activityModule, ActivityModule.class);
            checkBuilderRequirement(appComponent, AppComponent.class);
            return new CommunityComponent2(useCaseModule, readListModule, activityModule, appComponent);
        }

        public Builder communityNewsUseCaseModule(CommunityNewsUseCaseModule useCaseModule) {
            this.useCaseModule = checkNotNull(useCaseModule);
            return this;
        }

        /**
         * Null-checks the NewsModule and keeps no reference; nothing this component builds reads
         * it.
         */
        @Deprecated
        public Builder unusedModule(NewsModule unusedModule) {
            checkNotNull(unusedModule);
            return this;
        }

        /**
         * Replaces the default ReadListUseCaseModule that build would otherwise create.
         */
        public Builder readListUseCaseModule(ReadListUseCaseModule readListModule) {
            this.readListModule = checkNotNull(readListModule);
            return this;
        }
    }
}
