/*
 * Wires presenters for five news activities from an AppComponent and four optional use-case
 * modules. The six listing use cases (special news, topics, column news, short video, reporter
 * detail, leader category) go through provider chains set up once in initialize and memoized with
 * DoubleCheck, so every NewsListPresenter from this component shares them. Collect, uncollect,
 * read-list, like, video-read-count and subscribe use cases are instead built afresh by plain
 * create methods on each injection, pulling the news repository and executors straight from the
 * AppComponent. Each inject method delegates to a fill method that sets two or three presenters
 * through members injectors.
 */
package com.prinolor.newsreader.di;

import android.app.Activity;

import com.prinolor.newsreader.domain.SetReadListItem;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.interactor.AddVideoReadCount;
import com.prinolor.newsreader.domain.interactor.CollectArticle;
import com.prinolor.newsreader.domain.interactor.GetAllShortVideoNews;
import com.prinolor.newsreader.domain.interactor.GetAllShortVideoNews_Factory;
import com.prinolor.newsreader.domain.interactor.GetColumnNews;
import com.prinolor.newsreader.domain.interactor.GetColumnNews_Factory;
import com.prinolor.newsreader.domain.interactor.GetLeaderCategoryNews;
import com.prinolor.newsreader.domain.interactor.GetLeaderCategoryNews_Factory;
import com.prinolor.newsreader.domain.interactor.GetReporterDetail;
import com.prinolor.newsreader.domain.interactor.GetReporterDetail_Factory;
import com.prinolor.newsreader.domain.interactor.GetSpecialNews;
import com.prinolor.newsreader.domain.interactor.GetSpecialNews_Factory;
import com.prinolor.newsreader.domain.interactor.GetTopics;
import com.prinolor.newsreader.domain.interactor.GetTopics_Factory;
import com.prinolor.newsreader.domain.interactor.SendLikeArticle;
import com.prinolor.newsreader.domain.interactor.SubscribeArticle;
import com.prinolor.newsreader.domain.interactor.UnCollectArticle;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.MoreNewsRepository;
import com.prinolor.newsreader.di.factory.ActivityFactory;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.AddVideoReadCountUseCaseFactory;
import com.prinolor.newsreader.di.factory.CollectArticleUseCaseFactory;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.ColumnNewsUseCaseFactory;
import com.prinolor.newsreader.di.factory.LeaderCategoryNewsUseCaseFactory;
import com.prinolor.newsreader.di.factory.NewsUseCaseModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.di.factory.ReporterDetailUseCaseFactory;
import com.prinolor.newsreader.di.factory.SendLikeArticleUseCaseFactory2;
import com.prinolor.newsreader.di.factory.ShortVideoUseCaseFactory;
import com.prinolor.newsreader.di.factory.SetReadListItemUseCaseFactory;
import com.prinolor.newsreader.di.factory.SpecialNewsUseCaseFactory;
import com.prinolor.newsreader.di.factory.SubscribeArticleModule;
import com.prinolor.newsreader.di.factory.SubscribeArticleUseCaseFactory;
import com.prinolor.newsreader.di.factory.TopicsUseCaseFactory;
import com.prinolor.newsreader.di.factory.UnCollectArticleUseCaseFactory;
import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.NewsListPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.presenter.SubscribePresenter;
import com.prinolor.newsreader.view.ui.activity.LeaderCategoryNewsActivity;
import com.prinolor.newsreader.view.ui.activity.LeaderCategoryNewsActivityMembersInjector;
import com.prinolor.newsreader.view.ui.activity.MoreNewsActivity;
import com.prinolor.newsreader.view.ui.activity.MoreNewsActivityMembersInjector;
import com.prinolor.newsreader.view.ui.activity.ReporterActivity;
import com.prinolor.newsreader.view.ui.activity.ReporterActivityMembersInjector;
import com.prinolor.newsreader.view.ui.activity.SpecialNewsActivity;
import com.prinolor.newsreader.view.ui.activity.SpecialNewsActivity_MembersInjector;
import com.prinolor.newsreader.view.ui.activity.TopicsActivity;
import com.prinolor.newsreader.view.ui.activity.BaseCollapseToolbarNewsActivityMembersInjector;
import com.prinolor.newsreader.view.ui.activity.BaseNewsActivityMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The three module fields are stored because the create methods need them on every injection,
 * whereas the news use-case module is consumed inside initialize and not kept.
 */
public final class NewsActivityComponent implements NewsActivitiesComponent {
	/**
	 * This and the post-execution provider are only used by the six listing interactor factories;
	 * the create methods call the AppComponent getters directly instead.
	 */
	private Provider<ThreadExecutor> threadExecutorProvider;

	private Provider<PostExecutionThread> postExecutionThreadProvider;

	/**
	 * Feeds all six listing interactors; the collect, like, read-list, subscribe and video-count
	 * interactors use getNewsRepository instead.
	 */
	private Provider<MoreNewsRepository> moreNewsRepositoryProvider;

	/**
	 * Memoized, so getActivity returns one Activity per component.
	 */
	private Provider<Activity> activityProvider;

	/**
	 * Not wrapped, so the single instance comes only from the DoubleCheck provider that wraps it
	 * on the next field.
	 */
	private Provider<GetSpecialNews> getSpecialNewsProvider;

	/**
	 * One memoized UseCase shared by each NewsListPresenter this component builds; the other five
	 * listing UseCase fields follow the same pattern.
	 */
	private Provider<UseCase> specialNewsUseCaseProvider;

	private Provider<GetTopics> getTopicsProvider;

	private Provider<UseCase> topicsUseCaseProvider;

	private Provider<GetColumnNews> getColumnNewsProvider;

	private Provider<UseCase> columnNewsUseCaseProvider;

	private Provider<GetAllShortVideoNews> getAllShortVideoNewsProvider;

	private Provider<UseCase> shortVideoUseCaseProvider;

	private Provider<GetReporterDetail> getReporterDetailProvider;

	private Provider<UseCase> reporterUseCaseProvider;

	private Provider<GetLeaderCategoryNews> getLeaderCategoryNewsProvider;

	private Provider<UseCase> leaderCategoryUseCaseProvider;

	/**
	 * Source of the context, the news repository and the executors for every create method, read
	 * anew on each call.
	 */
	private final AppComponent appComponent;

	/**
	 * Passed to three factories: set read list, like article and add video read count.
	 */
	private final ReadListUseCaseModule readListModule;

	private final SubscribeArticleModule subscribeModule;

	/**
	 * Passed to both the collect and uncollect use-case factories.
	 */
	private final CollectionUseCaseModule collectModule;

	/**
	 * Each call builds two new use cases, so two activities injected by this component do not
	 * share collect state.
	 */
	private ArticleCollectPresenter createArticlePresenter() {
		return new ArticleCollectPresenter(createCollectUseCase(), createUnCollectUseCase(),
				Preconditions.checkNotNullFromComponent(appComponent.getContext()));
	}

	/**
	 * A null repository, executor or thread from the AppComponent makes checkNotNullFromComponent
	 * throw NullPointerException before the interactor is constructed.
	 */
	private CollectArticle createCollectArticle() {
		return new CollectArticle(Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()),
				Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()),
				Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
	}

	private UseCase createCollectUseCase() {
		return CollectArticleUseCaseFactory
				.provideCollectArticleUseCase(collectModule, createCollectArticle());
	}

	/**
	 * Unlike the other presenters, context comes first here, followed by set read list, like and
	 * video-read-count use cases.
	 */
	private NewsReadPresenter createNewsActionPresenter() {
		return new NewsReadPresenter(Preconditions.checkNotNullFromComponent(appComponent.getContext()),
				createSetReadListUseCase(), createLikeArticleUseCase(),
				createAddVideoReadCountUseCase());
	}

	/**
	 * Builds a new presenter per call, but the six listing use cases it receives are the memoized
	 * instances from initialize.
	 */
	private NewsListPresenter createNewsListPresenter() {
		return new NewsListPresenter(this.specialNewsUseCaseProvider.get(), this.topicsUseCaseProvider.get(),
				this.columnNewsUseCaseProvider.get(), this.shortVideoUseCaseProvider.get(), reporterUseCaseProvider.get(),
				leaderCategoryUseCaseProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
	}

	/**
	 * Entry point for building this component, since the constructor is private.
	 */
	public static NewsComponentBuilder builder() {
		return new NewsComponentBuilder();
	}

	/**
	 * Same construction as the other create methods: news repository, thread executor and
	 * post-execution thread, each checked for null.
	 */
	private AddVideoReadCount createAddVideoReadCount() {
		return new AddVideoReadCount(Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()),
				Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()),
				Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
	}
	
	private SetReadListItem createSetReadListItem() {
		return new SetReadListItem(Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()),
				Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()),
				Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
	}

	/**
	 * Creates a new interactor and UseCase on every call; nothing here is cached.
	 */
	private UseCase createSetReadListUseCase(){
		return SetReadListItemUseCaseFactory.provideSetReadListItemUseCase(readListModule, createSetReadListItem());
	}

	private SendLikeArticle createLikeArticle() {
		return new SendLikeArticle(Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()),
				Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()),
				Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
	}
	
	/**
	 * Uses readListModule rather than a separate module for the like use case.
	 */
	private UseCase createLikeArticleUseCase(){
		return SendLikeArticleUseCaseFactory2.provideSendLikeArticleUseCase(readListModule, createLikeArticle());
	}

	private UseCase createAddVideoReadCountUseCase(){
		return AddVideoReadCountUseCaseFactory.provideAddVideoReadCountUseCase(readListModule, createAddVideoReadCount());
	}

	private SubscribeArticle createSubscribeArticle() {
		return new SubscribeArticle(Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()),
				Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()),
				Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
	}

	/**
	 * Calls proxyProvideSubscribeArticle with the stored subscribeModule and a fresh
	 * SubscribeArticle.
	 */
	private UseCase createSubscribeUseCase(){
		return SubscribeArticleUseCaseFactory.proxyProvideSubscribeArticle(subscribeModule, createSubscribeArticle());
	}

	/**
	 * Only SpecialNewsActivity receives this presenter.
	 */
	private SubscribePresenter createSubscribePresenter() {
		return new SubscribePresenter(createSubscribeUseCase(),
				Preconditions.checkNotNullFromComponent(appComponent.getContext()));
	}

	private UnCollectArticle createUnCollectArticle() {
		return new UnCollectArticle(Preconditions.checkNotNullFromComponent(appComponent.getNewsRepository()),
				Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor()),
				Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread()));
	}

	private UseCase createUnCollectUseCase(){
		return UnCollectArticleUseCaseFactory.provideUnCollectArticleUseCase(collectModule,
				createUnCollectArticle());
	}

	/**
	 * The list and read-state presenters go through BaseNewsActivityMembersInjector, while the
	 * subscribe presenter needs the activity-specific injector.
	 */
	private SpecialNewsActivity fillSpecialNewsActivity(SpecialNewsActivity instance) {
		BaseNewsActivityMembersInjector.injectMoreNewsPresenter(instance, createNewsListPresenter());
		BaseNewsActivityMembersInjector.injectReadStatePresenter(instance, createNewsActionPresenter());
		SpecialNewsActivity_MembersInjector.injectSubscribeNewsPresenter(instance,
				createSubscribePresenter());
		return instance;
	}

	/**
	 * Repository and executor providers are assigned first because every listing factory below
	 * captures them at create time.
	 */
	private void initialize(final ActivityModule activityModuleParam,
			final NewsUseCaseModule newsUseCaseModuleParam,
			final CollectionUseCaseModule collectionUseCaseModuleParam,
			SubscribeArticleModule subscribeArticleModuleParam,
			ReadListUseCaseModule readListUseCaseModuleParam,
			final AppComponent appComponentParam) {
		// These adapters read the AppComponent on each get(), so the repository and executors
		// themselves are not cached here.
		this.moreNewsRepositoryProvider = new NewsMoreNewsRepositoryProvider(appComponentParam);
		this.threadExecutorProvider = new NewsThreadExecutorProvider(appComponentParam);
		this.postExecutionThreadProvider = new NewsPostExecutionThreadProvider(appComponentParam);

		this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));

		// Each pair builds an interactor factory and then a DoubleCheck-wrapped UseCase from the
		// news use-case module; the same pattern repeats for all six listing use cases.
		this.getSpecialNewsProvider = GetSpecialNews_Factory.create(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
		this.specialNewsUseCaseProvider = DoubleCheck.provider(SpecialNewsUseCaseFactory.create(newsUseCaseModuleParam, getSpecialNewsProvider));

		this.getTopicsProvider = GetTopics_Factory.create(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
		this.topicsUseCaseProvider = DoubleCheck.provider(TopicsUseCaseFactory.create(newsUseCaseModuleParam, getTopicsProvider));

		this.getColumnNewsProvider = GetColumnNews_Factory.create(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
		this.columnNewsUseCaseProvider = DoubleCheck.provider(ColumnNewsUseCaseFactory.create(newsUseCaseModuleParam, getColumnNewsProvider));

		this.getAllShortVideoNewsProvider = GetAllShortVideoNews_Factory.create(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
		this.shortVideoUseCaseProvider = DoubleCheck.provider(ShortVideoUseCaseFactory.create(newsUseCaseModuleParam, getAllShortVideoNewsProvider));

		this.getReporterDetailProvider = GetReporterDetail_Factory.create(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
		this.reporterUseCaseProvider = DoubleCheck.provider(ReporterDetailUseCaseFactory.create(newsUseCaseModuleParam, getReporterDetailProvider));

		this.getLeaderCategoryNewsProvider = GetLeaderCategoryNews_Factory.create(moreNewsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
		this.leaderCategoryUseCaseProvider = DoubleCheck.provider(LeaderCategoryNewsUseCaseFactory.create(newsUseCaseModuleParam, getLeaderCategoryNewsProvider));
	}

	/**
	 * Returns the memoized Activity from the activity module.
	 */
	@Override
	public Activity getActivity() {
		return this.activityProvider.get();
	}

	@Override
	public void inject(SpecialNewsActivity activity) {
		fillSpecialNewsActivity(activity);
	}

	@Override
	public void inject(LeaderCategoryNewsActivity activity) {
		fillLeaderCategoryNewsActivity(activity);
	}

	/**
	 * Uses its own members injector for the same two presenters that topics and special news set
	 * through BaseNewsActivityMembersInjector.
	 */
	private LeaderCategoryNewsActivity fillLeaderCategoryNewsActivity(LeaderCategoryNewsActivity instance) {
		LeaderCategoryNewsActivityMembersInjector.injectMoreNewsPresenter(instance, createNewsListPresenter());
		LeaderCategoryNewsActivityMembersInjector.injectReadStatePresenter(instance, createNewsActionPresenter());
		return instance;
	}

	@Override
	public void inject(MoreNewsActivity activity) {
		fillMoreNewsActivity(activity);
	}

	/**
	 * Sets three presenters, two through BaseCollapseToolbarNewsActivityMembersInjector and the
	 * collect presenter through the activity's own injector.
	 */
	private MoreNewsActivity fillMoreNewsActivity(MoreNewsActivity instance) {
		BaseCollapseToolbarNewsActivityMembersInjector.injectMoreNewsPresenter(instance, createNewsListPresenter());
		BaseCollapseToolbarNewsActivityMembersInjector.injectReadStatePresenter(instance, createNewsActionPresenter());
		MoreNewsActivityMembersInjector.injectCollectPresenter(instance, createArticlePresenter());
		return instance;
	}

	@Override
	public void inject(ReporterActivity activity) {
		fillReporterActivity(activity);
	}

	/**
	 * All three presenters go through ReporterActivityMembersInjector, including a collect
	 * presenter with new collect and uncollect use cases.
	 */
	private ReporterActivity fillReporterActivity(ReporterActivity instance) {
		ReporterActivityMembersInjector.injectMoreNewsPresenter(instance, createNewsListPresenter());
		ReporterActivityMembersInjector.injectReadStatePresenter(instance, createNewsActionPresenter());
		ReporterActivityMembersInjector.injectCollectPresenter(instance, createArticlePresenter());
		return instance;
	}

	@Override
	public void inject(TopicsActivity activity) {
		fillTopicsActivity(activity);
	}

	/**
	 * Sets only the list and read-state presenters, like the leader-category path but through the
	 * base injector.
	 */
	private TopicsActivity fillTopicsActivity(TopicsActivity instance) {
		BaseNewsActivityMembersInjector.injectMoreNewsPresenter(instance, createNewsListPresenter());
		BaseNewsActivityMembersInjector.injectReadStatePresenter(instance, createNewsActionPresenter());
		return instance;
	}

	/**
	 * Calls getMoreNewsRepository on every get(), throwing NullPointerException if the
	 * AppComponent returns null.
	 */
	private static class NewsMoreNewsRepositoryProvider implements Provider<MoreNewsRepository> {
		private final AppComponent appComponent;

		NewsMoreNewsRepositoryProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public MoreNewsRepository get() {
			return Preconditions.checkNotNullFromComponent(appComponent.getMoreNewsRepository());
		}
	}

	private static class NewsPostExecutionThreadProvider implements Provider<PostExecutionThread> {
		private final AppComponent appComponent;

		NewsPostExecutionThreadProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public PostExecutionThread get() {
			return Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
		}
	}

	private static class NewsThreadExecutorProvider implements Provider<ThreadExecutor> {
		private final AppComponent appComponent;

		NewsThreadExecutorProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public ThreadExecutor get() {
			return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
		}
	}

	/**
	 * Modules and appComponent are stored before initialize runs, since the final fields must be
	 * set in the constructor and the create methods read them later.
	 */
	private NewsActivityComponent(
			final ActivityModule activityModuleParam,
			final NewsUseCaseModule newsUseCaseModuleParam,
			final CollectionUseCaseModule collectionUseCaseModuleParam,
			SubscribeArticleModule subscribeArticleModuleParam,
			ReadListUseCaseModule readListUseCaseModuleParam,
			final AppComponent appComponentParam) {
		this.appComponent = appComponentParam;
		this.readListModule = readListUseCaseModuleParam;
		this.subscribeModule = subscribeArticleModuleParam;
		this.collectModule = collectionUseCaseModuleParam;
		initialize(activityModuleParam, newsUseCaseModuleParam, collectionUseCaseModuleParam,subscribeArticleModuleParam,
                readListUseCaseModuleParam, appComponentParam);
	}

	/**
	 * Setters reject null immediately, and build fills in defaults for the four optional modules.
	 */
	public static final class NewsComponentBuilder {
		private ActivityModule activityModule;

		private NewsUseCaseModule newsUseCaseModule;

		private CollectionUseCaseModule collectionUseCaseModule;

		private SubscribeArticleModule subscribeArticleModule;

		private ReadListUseCaseModule readListUseCaseModule;

		private AppComponent appComponent;

		private NewsComponentBuilder() {
		}

		/**
		 * activityModule and appComponent are required and raise IllegalStateException if unset;
		 * the news, collection, subscribe and read-list modules each default to a new instance, so
		 * builder().activityModule(m).appComponent(a).build() succeeds with four default modules.
		 */
		public NewsActivitiesComponent build() {
			Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
			if (newsUseCaseModule == null) {
				this.newsUseCaseModule = new NewsUseCaseModule();
			}
			if(collectionUseCaseModule == null)
				this.collectionUseCaseModule = new CollectionUseCaseModule();
			if (subscribeArticleModule == null)
				this.subscribeArticleModule = new SubscribeArticleModule();
			if (readListUseCaseModule == null)
				this.readListUseCaseModule = new ReadListUseCaseModule();

			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new NewsActivityComponent(activityModule, newsUseCaseModule, collectionUseCaseModule,
					subscribeArticleModule,readListUseCaseModule,appComponent);
		}

		public NewsComponentBuilder activityModule(ActivityModule activityModule) {
			this.activityModule = Preconditions.checkNotNull(activityModule);
			return this;
		}

		public NewsComponentBuilder newsUseCaseModule(NewsUseCaseModule newsUseCaseModule) {
			this.newsUseCaseModule = Preconditions.checkNotNull(newsUseCaseModule);
			return this;
		}

		public NewsComponentBuilder collectionUseCaseModule(CollectionUseCaseModule collectModule) {
			this.collectionUseCaseModule = Preconditions.checkNotNull(collectModule);
			return this;
		}

		public NewsComponentBuilder subscribeArticleModule(SubscribeArticleModule subscribeArticleModuleParam) {
			this.subscribeArticleModule = Preconditions.checkNotNull(subscribeArticleModuleParam);
			return this;
		}

		public NewsComponentBuilder readListUseCaseModule(ReadListUseCaseModule readListUseCaseModuleParam) {
			this.readListUseCaseModule = Preconditions.checkNotNull(readListUseCaseModuleParam);
			return this;
		}

		public NewsComponentBuilder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		/**
		 * Delegates to appComponent, so both setters write the same field and the last call wins.
		 */
		public NewsComponentBuilder applicationComponent(AppComponent appComponent) {
			return appComponent(appComponent);
		}
	}
}
