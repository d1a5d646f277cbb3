/*
 * Builds the object graph for one fragment and three activities that each receive a
 * CommunityPresenter. A builder collects an activity module, an optional use-case module and the
 * AppComponent, then the private constructor wires a chain of providers once through initialize.
 * Repositories, executors and the post-execution thread are read from the AppComponent on every
 * get(), while each of the five UseCase providers is wrapped in DoubleCheck so the component
 * reuses one instance per use case. Each inject method builds a new presenter from those shared
 * use cases and hands it to the target through its members injector.
 */
package com.prinolor.newsreader.di;

import android.app.Activity;

import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.interactor.DeleteCommunityNews;
import com.prinolor.newsreader.domain.interactor.DeleteCommunityNews_Factory;
import com.prinolor.newsreader.domain.interactor.GetMyZoneInfo;
import com.prinolor.newsreader.domain.interactor.GetMyZoneInfo_Factory;
import com.prinolor.newsreader.domain.interactor.LoadMyCommunityNews;
import com.prinolor.newsreader.domain.interactor.LoadMyCommunityNews_Factory;
import com.prinolor.newsreader.domain.interactor.LoadMyReport;
import com.prinolor.newsreader.domain.interactor.LoadMyReport_Factory;
import com.prinolor.newsreader.domain.interactor.SetPrivacySetting;
import com.prinolor.newsreader.domain.interactor.SetPrivacySetting_Factory;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.CommunityRepository;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;
import com.prinolor.newsreader.di.factory.ActivityFactory;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CommunityZoneUseCaseModule;
import com.prinolor.newsreader.di.factory.DeleteCommunityNewsUseCaseFactory;
import com.prinolor.newsreader.di.factory.LoadMyCommunityNewsUseCaseFactory;
import com.prinolor.newsreader.di.factory.LoadMyReportUseCaseFactory;
import com.prinolor.newsreader.di.factory.MyZoneInfoUseCaseFactory;
import com.prinolor.newsreader.di.factory.SetPrivacySettingUseCaseFactory;
import com.prinolor.newsreader.presenter.CommunityPresenter;
import com.prinolor.newsreader.view.ui.activity.MyPostCommunityNewsActivity;
import com.prinolor.newsreader.view.ui.activity.MyPostCommunityNewsActivityMembersInjector;
import com.prinolor.newsreader.view.ui.activity.MyReportListActivity;
import com.prinolor.newsreader.view.ui.activity.MyReportListActivityMembersInjector;
import com.prinolor.newsreader.view.ui.activity.PrivacySettingActivity;
import com.prinolor.newsreader.view.ui.activity.PrivacySettingActivityMembersInjector;
import com.prinolor.newsreader.view.ui.fragment.MyZoneFragment;
import com.prinolor.newsreader.view.ui.fragment.MyZoneFragmentMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every provider field here is assigned only inside initialize, which the constructor calls, so
 * injection and getActivity can rely on them being set.
 */
public final class MyZoneComponent2 implements MyZoneComponent {
	/**
	 * Memoized through DoubleCheck, so every getActivity call on this component returns the same
	 * Activity.
	 */
	private Provider<Activity> activityProvider;
	/**
	 * Kept as a field because createMyZonePresenter needs the application context on each
	 * injection, not only during initialize.
	 */
	private final AppComponent appComponent;

	/**
	 * These three adapters call the AppComponent getter on each get() and keep nothing, so caching
	 * happens only in the DoubleCheck-wrapped UseCase providers.
	 */
	private Provider<MyZoneRepository> myZoneRepositoryProvider;
	private Provider<ThreadExecutor> threadExecutorProvider;
	private Provider<PostExecutionThread> postExecutionThreadProvider;
	/**
	 * The interactor providers feed the UseCase providers below and are not read directly by any
	 * inject path.
	 */
	private Provider<LoadMyCommunityNews> loadMyCommunityNewsProvider;
	/**
	 * Holds one memoized UseCase, so each presenter created by this component shares it.
	 */
	private Provider<UseCase> loadMyCommunityNewsUseCaseProvider;
	private Provider<GetMyZoneInfo> getMyZoneInfoProvider;
	private Provider<UseCase> getMyZoneInfoUseCaseProvider;
	/**
	 * Only the delete-news interactor depends on this repository; the other four interactors use
	 * myZoneRepositoryProvider.
	 */
	private Provider<CommunityRepository> communityRepositoryProvider;
	private Provider<DeleteCommunityNews> deleteCommunityNewsProvider;
	private Provider<UseCase> deleteCommunityNewsUseCaseProvider;
	private Provider<LoadMyReport> loadMyReportProvider;
	private Provider<UseCase> loadMyReportUseCaseProvider;
	private Provider<SetPrivacySetting> setPrivacySettingProvider;
	private Provider<UseCase> setPrivacySettingUseCaseProvider;


	@Override
	public void inject(MyZoneFragment fragment) {
		// Only fills the presenter field; the built fragment returned by fillMyZone is discarded.
		fillMyZone(fragment);
	}

	@Override
	public void inject(MyPostCommunityNewsActivity activity) {
		fillMyPostCommunityNews(activity);
	}

	/**
	 * The same createMyZonePresenter call serves all four targets, so each screen gets its own
	 * presenter but the same five UseCase objects.
	 */
	private MyPostCommunityNewsActivity fillMyPostCommunityNews(MyPostCommunityNewsActivity instance) {
		MyPostCommunityNewsActivityMembersInjector.injectMyZonePresenter(instance, createMyZonePresenter());
		return instance;
	}

	/**
	 * Argument order is the five use cases (load news, zone info, delete, load report, privacy)
	 * and then the context; checkNotNullFromComponent throws NullPointerException if the
	 * AppComponent returns a null context.
	 */
	private CommunityPresenter createMyZonePresenter() {
		return new CommunityPresenter(loadMyCommunityNewsUseCaseProvider.get(), getMyZoneInfoUseCaseProvider.get(),
				deleteCommunityNewsUseCaseProvider.get(), loadMyReportUseCaseProvider.get(),
				setPrivacySettingUseCaseProvider.get(), Preconditions.checkNotNullFromComponent(appComponent.getContext()));
	}

	@Override
	public void inject(MyReportListActivity activity) {
		fillMyReportList(activity);
	}

	private MyReportListActivity fillMyReportList(MyReportListActivity instance) {
		MyReportListActivityMembersInjector.injectMyZonePresenter(instance, createMyZonePresenter());
		return instance;
	}

	@Override
	public void inject(PrivacySettingActivity activity) {
		fillPrivacySettingActivity(activity);
	}

	private PrivacySettingActivity fillPrivacySettingActivity(PrivacySettingActivity instance) {
		PrivacySettingActivityMembersInjector.injectMyZonePresenter(instance, createMyZonePresenter());
		return instance;
	}

	/**
	 * Reads the repository on each get() rather than once, so a null from the AppComponent
	 * surfaces as a NullPointerException at that call.
	 */
	private static class MyZoneRepositoryProvider implements Provider<MyZoneRepository> {
		private final AppComponent appComponent;

		MyZoneRepositoryProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public MyZoneRepository get() {
			return Preconditions.checkNotNullFromComponent(appComponent.getMyZoneRepository());
		}
	}

	private static class MyZoneThreadExecutorProvider implements Provider<ThreadExecutor> {
		private final AppComponent appComponent;

		MyZoneThreadExecutorProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public ThreadExecutor get() {
			return Preconditions.checkNotNullFromComponent(appComponent.getThreadExecutor());
		}
	}

	private static class MyZonePostExecutionThreadProvider implements Provider<PostExecutionThread> {
		private final AppComponent appComponent;

		MyZonePostExecutionThreadProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public PostExecutionThread get() {
			return Preconditions.checkNotNullFromComponent(appComponent.getPostExecutionThread());
		}
	}

	private static class MyZoneCommunityRepositoryProvider implements Provider<CommunityRepository>{
		private final AppComponent appComponent;

		MyZoneCommunityRepositoryProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public CommunityRepository get() {
			return Preconditions.checkNotNullFromComponent(appComponent.getCommunityRepository());
		}
	}

	/**
	 * Order matters: each Factory.create captures the provider fields passed to it, so a field
	 * must be assigned before it is handed to a later factory or the factory would hold null.
	 */
	private void initialize(final ActivityModule activityModuleParam,
							final CommunityZoneUseCaseModule communityZoneUseCaseModuleParam,
							final AppComponent appComponentParam) {

		this.activityProvider = DoubleCheck.provider(ActivityFactory.create(activityModuleParam));
		// Shared by four interactors: load community news, zone info, load report and privacy
		// setting.
		this.myZoneRepositoryProvider = new MyZoneRepositoryProvider(appComponentParam);
		this.threadExecutorProvider = new MyZoneThreadExecutorProvider(appComponentParam);
		this.postExecutionThreadProvider = new MyZonePostExecutionThreadProvider(appComponentParam);
		this.loadMyCommunityNewsProvider = LoadMyCommunityNews_Factory.create(myZoneRepositoryProvider,
				threadExecutorProvider, postExecutionThreadProvider);
		// DoubleCheck makes the module's UseCase a single instance for this component, even though
		// the interactor factory beneath it is not wrapped.
		this.loadMyCommunityNewsUseCaseProvider = DoubleCheck.provider(LoadMyCommunityNewsUseCaseFactory.create(
				communityZoneUseCaseModuleParam, loadMyCommunityNewsProvider));
		this.getMyZoneInfoProvider = GetMyZoneInfo_Factory.create(myZoneRepositoryProvider, threadExecutorProvider,
				postExecutionThreadProvider);
		this.getMyZoneInfoUseCaseProvider = DoubleCheck.provider(MyZoneInfoUseCaseFactory.create(
				communityZoneUseCaseModuleParam, getMyZoneInfoProvider));
		// Created late because only the delete interactor on the next line consumes it.
		this.communityRepositoryProvider = new MyZoneCommunityRepositoryProvider(appComponentParam);
		this.deleteCommunityNewsProvider = DeleteCommunityNews_Factory.create(communityRepositoryProvider,
				threadExecutorProvider, postExecutionThreadProvider);
		this.deleteCommunityNewsUseCaseProvider = DoubleCheck.provider(DeleteCommunityNewsUseCaseFactory.create(communityZoneUseCaseModuleParam,
				deleteCommunityNewsProvider));
		this.loadMyReportProvider = LoadMyReport_Factory.create(myZoneRepositoryProvider, threadExecutorProvider,
				postExecutionThreadProvider);
		this.loadMyReportUseCaseProvider = DoubleCheck.provider(LoadMyReportUseCaseFactory.create(communityZoneUseCaseModuleParam,
				loadMyReportProvider));
		this.setPrivacySettingProvider = SetPrivacySetting_Factory.create(myZoneRepositoryProvider, threadExecutorProvider,
				postExecutionThreadProvider);
		this.setPrivacySettingUseCaseProvider = DoubleCheck.provider(SetPrivacySettingUseCaseFactory.create(communityZoneUseCaseModuleParam,
				setPrivacySettingProvider));
	}

	private MyZoneFragment fillMyZone(MyZoneFragment instance) {
		MyZoneFragmentMembersInjector.injectMyZonePresenter(instance, createMyZonePresenter());
		return instance;
	}

	/**
	 * appComponent is stored before initialize, and it is final, so it can be assigned nowhere
	 * else.
	 */
	private MyZoneComponent2(
			final ActivityModule activityModuleParam,
			final CommunityZoneUseCaseModule communityZoneUseCase,
			final AppComponent appComponentParam) {
		this.appComponent = appComponentParam;
		initialize(activityModuleParam, communityZoneUseCase, appComponentParam);
	}

	/**
	 * Returns the memoized Activity built from the activity module.
	 */
	@Override
	public Activity getActivity() {
		return activityProvider.get();
	}

	/**
	 * Builder is the only way to construct this component, since the constructor is private.
	 */
	public static MyZoneComponentBuilder builder() {
		return new MyZoneComponentBuilder();
	}

	/**
	 * Each setter rejects null at once through checkNotNull, so a missing module can only be
	 * caught later by build.
	 */
	public static final class MyZoneComponentBuilder {
		private ActivityModule activityModule;
		private CommunityZoneUseCaseModule communityZoneUseCaseModule;
		private AppComponent appComponent;

		public MyZoneComponentBuilder activityModule(ActivityModule activityModule) {
			this.activityModule = Preconditions.checkNotNull(activityModule);
			return this;
		}

		public MyZoneComponentBuilder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}



		public MyZoneComponentBuilder communityZoneUseCaseModule(CommunityZoneUseCaseModule communityZoneUseCaseModule) {
			this.communityZoneUseCaseModule = Preconditions.checkNotNull(communityZoneUseCaseModule);
			return this;
		}

		private MyZoneComponentBuilder() {
		}

		/**
		 * Requires activityModule and appComponent, throwing IllegalStateException if either was
		 * never set; for example builder().activityModule(m).build() fails at the appComponent
		 * check after already creating a default use-case module.
		 */
		public MyZoneComponent build() {
			Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);

			// The use-case module is optional: when not supplied, a new default
			// CommunityZoneUseCaseModule is used.
			if(communityZoneUseCaseModule == null){
				this.communityZoneUseCaseModule = new CommunityZoneUseCaseModule();
			}

			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new MyZoneComponent2(activityModule, communityZoneUseCaseModule, appComponent);
		}
	}
}
