package com.prinolor.newsreader.di;

import android.content.Context;

import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.AndroidApplicationMembersInjector;
import com.prinolor.newsreader.MainPostExecutionThread;
import com.prinolor.newsreader.MainPostExecutionThread_Factory;
import com.prinolor.newsreader.data.cache.ChannelCache;
import com.prinolor.newsreader.data.cache.ChannelCacheImpl;
import com.prinolor.newsreader.data.cache.ChannelCacheImpl_Factory;
import com.prinolor.newsreader.data.cache.NewsCache;
import com.prinolor.newsreader.data.cache.NewsCacheImpl;
import com.prinolor.newsreader.data.cache.NewsCacheImpl_Factory;
import com.prinolor.newsreader.data.cache.StatisticCache;
import com.prinolor.newsreader.data.cache.StatisticCacheImpl;
import com.prinolor.newsreader.data.cache.StatisticCacheImpl_Factory;
import com.prinolor.newsreader.data.cache.UserCache;
import com.prinolor.newsreader.data.cache.UserCacheImpl;
import com.prinolor.newsreader.data.cache.UserCacheImpl_Factory;
import com.prinolor.newsreader.data.executor.JobExecutor;
import com.prinolor.newsreader.data.executor.JobExecutor_Factory;
import com.prinolor.newsreader.data.net.ApiService;
import com.prinolor.newsreader.data.net.ApiService_Factory;
import com.prinolor.newsreader.network.AppInfo;
import com.prinolor.newsreader.network.DeviceInfo;
import com.prinolor.newsreader.data.net.DeviceInfo_Factory;
import com.prinolor.newsreader.network.HttpClientFactory;
import com.prinolor.newsreader.data.net.HttpClientFactory_Factory;
import com.prinolor.newsreader.data.repository.ChannelsDataRepository;
import com.prinolor.newsreader.data.repository.ChannelsDataRepository_Factory;
import com.prinolor.newsreader.data.repository.CommentDataRepository;
import com.prinolor.newsreader.data.repository.CommentDataRepository_Factory;
import com.prinolor.newsreader.data.repository.CommunityDataRepository;
import com.prinolor.newsreader.data.repository.CommunityDataRepository_Factory;
import com.prinolor.newsreader.data.repository.ConfigDataRepository;
import com.prinolor.newsreader.data.repository.ConfigDataRepository_Factory;
import com.prinolor.newsreader.data.repository.MessageDataRepository;
import com.prinolor.newsreader.data.repository.MessageDataRepository_Factory;
import com.prinolor.newsreader.data.repository.MoreNewsDataRepository;
import com.prinolor.newsreader.data.repository.MoreNewsDataRepository_Factory;
import com.prinolor.newsreader.data.repository.MyZoneDataRepository;
import com.prinolor.newsreader.data.repository.MyZoneDataRepository_Factory;
import com.prinolor.newsreader.data.repository.NewsDataRepository;
import com.prinolor.newsreader.data.repository.NewsDataRepository_Factory;
import com.prinolor.newsreader.data.repository.PushDataRepository;
import com.prinolor.newsreader.data.repository.PushDataRepository_Factory;
import com.prinolor.newsreader.data.repository.StatisticDataRepository;
import com.prinolor.newsreader.data.repository.StatisticDataRepository_Factory;
import com.prinolor.newsreader.data.repository.UpdateDataRepository;
import com.prinolor.newsreader.data.repository.UpdateDataRepository_Factory;
import com.prinolor.newsreader.data.repository.UploadDataRepository;
import com.prinolor.newsreader.data.repository.UploadDataRepository_Factory;
import com.prinolor.newsreader.data.repository.UserDataRepository;
import com.prinolor.newsreader.data.repository.UserDataRepository_Factory;
import com.prinolor.newsreader.data.repository.datasource.ChannelDataSource;
import com.prinolor.newsreader.data.repository.datasource.ChannelDataSource_Factory;
import com.prinolor.newsreader.data.repository.datasource.CommunityDataSource;
import com.prinolor.newsreader.data.repository.datasource.CommunityDataSource_Factory;
import com.prinolor.newsreader.data.repository.datasource.MoreNewsDataSource;
import com.prinolor.newsreader.data.repository.datasource.MoreNewsDataSource_Factory;
import com.prinolor.newsreader.data.repository.datasource.NewsDataSource;
import com.prinolor.newsreader.data.repository.datasource.NewsDataSource_Factory;
import com.prinolor.newsreader.data.repository.datasource.UserDataSource;
import com.prinolor.newsreader.data.repository.datasource.UserDataSource_Factory;
import com.prinolor.newsreader.localdb.LocalDataStore;
import com.prinolor.newsreader.data.storage.LocalDataStore_Factory;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
import com.prinolor.newsreader.domain.interactor.CacheStatisticEvent;
import com.prinolor.newsreader.domain.interactor.FlushStatisticData;
import com.prinolor.newsreader.domain.interactor.GetMyZoneInfo;
import com.prinolor.newsreader.domain.interactor.PostShareRecord;
import com.prinolor.newsreader.domain.interactor.PostStatisticData;
import com.prinolor.newsreader.domain.interactor.UVerifySignIn;
import com.prinolor.newsreader.domain.interactor.UseCase;
import com.prinolor.newsreader.domain.repository.ChannelsRepository;
import com.prinolor.newsreader.domain.repository.CommentRepository;
import com.prinolor.newsreader.domain.repository.CommunityRepository;
import com.prinolor.newsreader.domain.repository.ConfigRepository;
import com.prinolor.newsreader.domain.repository.MessageRepository;
import com.prinolor.newsreader.domain.repository.MoreNewsRepository;
import com.prinolor.newsreader.domain.repository.MyZoneRepository;
import com.prinolor.newsreader.domain.repository.NewsRepository;
import com.prinolor.newsreader.domain.repository.PushRepository;
import com.prinolor.newsreader.domain.repository.StatisticRepository;
import com.prinolor.newsreader.domain.repository.UpdateRepository;
import com.prinolor.newsreader.domain.repository.UploadRepository;
import com.prinolor.newsreader.domain.repository.UserRepository;
import com.prinolor.newsreader.di.factory.ApplicationModule;
import com.prinolor.newsreader.di.factory.CacheStatisticEventUseCaseFactory;
import com.prinolor.newsreader.di.factory.FlushStatisticDataUseCaseFactory;
import com.prinolor.newsreader.di.factory.GetMyZoneInfoUseCaseFactory;
import com.prinolor.newsreader.di.factory.PostShareRecordUseCaseFactory;
import com.prinolor.newsreader.di.factory.PostStatisticDataUseCaseFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideAppInfoFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideChannelCacheFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideChannelsRepositoryFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideCommentRepositoryFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideCommunityRepositoryFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideConfigRepositoryFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideContextFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideMessageRepositoryFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideMoreNewsRepositoryFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideMyZoneRepositoryFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideNewsCacheFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideNewsRepositoryFactory;
import com.prinolor.newsreader.internal.di.modules.ProvidePostExecutionThreadFactory;
import com.prinolor.newsreader.internal.di.modules.ProvidePushRepositoryFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideStatisticCacheFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideStatisticRepositoryFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideThreadExecutorFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideUpdateRepositoryFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideUploadRepositoryFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideUserCacheFactory;
import com.prinolor.newsreader.internal.di.modules.ProvideUserRepositoryFactory;
import com.prinolor.newsreader.di.factory.VerifySignInUseCaseFactory;
import com.prinolor.newsreader.presenter.StatisticPresenter;
import com.prinolor.newsreader.presenter.UVerifySignInPresenter;
import com.prinolor.newsreader.util.DeviceInfoProvider_Factory;
import com.prinolor.newsreader.view.ui.activity.BaseActivity;
import com.prinolor.newsreader.view.ui.activity.BaseFragmentActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Object graph for the whole app, built once from an ApplicationModule. Providers wrapped in
 * DoubleCheck build their object on the first get() and return that same instance for the life of
 * this component. The create* helpers below build a new object on every call.
 */
public final class AppComponentImpl implements AppComponent {
    private Provider<NewsRepository> newsRepositoryProvider;

    private Provider<UploadDataRepository> uploadDataRepositoryProvider;

    private Provider<UploadRepository> uploadRepositoryProvider;

    private Provider<ChannelCacheImpl> channelCacheImplProvider;

    private Provider<ChannelCache> channelCacheProvider;

    private Provider<ChannelDataSource> channelDataSourceProvider;

    private Provider<ChannelsDataRepository> channelsDataRepositoryProvider;

    private Provider<ChannelsRepository> channelsRepositoryProvider;

    private Provider<MoreNewsDataSource> moreNewsDataSourceProvider;

    private Provider<MoreNewsDataRepository> moreNewsDataRepositoryProvider;

    private Provider<MoreNewsRepository> moreNewsRepositoryProvider;

    private Provider<CommentDataRepository> commentDataRepositoryProvider;

    private Provider<CommentRepository> commentRepositoryProvider;

    private Provider<CommunityDataSource> communityDataSourceProvider;

    private Provider<CommunityDataRepository> communityDataRepositoryProvider;

    private Provider<CommunityRepository> communityRepositoryProvider;

    private Provider<MessageDataRepository> messageDataRepositoryProvider;

    private Provider<MessageRepository> messageRepositoryProvider;

    private Provider<ConfigDataRepository> configDataRepositoryProvider;

    private Provider<ConfigRepository> configRepositoryProvider;

    private Provider<UpdateDataRepository> updateDataRepositoryProvider;

    private Provider<UpdateRepository> updateRepositoryProvider;

    private Provider<PushDataRepository> pushDataRepositoryProvider;

    private Provider<PushRepository> pushRepositoryProvider;

    private Provider<Context> contextProvider;

    private Provider<LocalDataStore> localDataStoreProvider;

    private Provider<JobExecutor> jobExecutorProvider;

    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<StatisticCacheImpl> statisticCacheImplProvider;

    private Provider<StatisticCache> statisticCacheProvider;

    private Provider<HttpClientFactory> httpClientFactoryProvider;

    private Provider<AppInfo> appInfoProvider;

    private Provider<DeviceInfo> deviceInfoProvider;

    private Provider<ApiService> apiServiceProvider;

    private Provider<StatisticDataRepository> statisticDataRepositoryProvider;

    private Provider<StatisticRepository> statisticRepositoryProvider;

    private Provider<MainPostExecutionThread> mainPostExecutionThreadProvider;

    private Provider<PostExecutionThread> postExecutionThreadProvider;

    private Provider<MyZoneDataRepository> myZoneDataRepositoryProvider;

    private Provider<MyZoneRepository> myZoneRepositoryProvider;

    private Provider<UserCacheImpl> userCacheImplProvider;

    private Provider<UserCache> userCacheProvider;

    private Provider<UserDataSource> userDataSourceProvider;

    private Provider<UserDataRepository> userDataRepositoryProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<NewsCacheImpl> newsCacheImplProvider;

    private Provider<NewsCache> newsCacheProvider;

    private Provider<NewsDataSource> newsDataSourceProvider;

    private Provider<NewsDataRepository> newsDataRepositoryProvider;

    /**
     * Kept after initialize because the use case helpers pass it to the module proxy methods on
     * every call.
     */
    private final ApplicationModule applicationModule;

    /**
     * All providers are assigned in initialize before this constructor returns, so no getter can
     * reach an unset field. Instances are only made through Builder.
     */
    private AppComponentImpl(ApplicationModule applicationModuleParam) {
        this.applicationModule = applicationModuleParam;
        initialize(applicationModuleParam);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every use case helper builds a fresh instance per call. The repository, executor and
     * post-execution thread come from DoubleCheck providers, so all use cases share those three
     * objects.
     */
    private CacheStatisticEvent createCacheStatisticEvent() {
        return new CacheStatisticEvent(statisticRepositoryProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    private FlushStatisticData createFlushStatisticData() {
        return new FlushStatisticData(statisticRepositoryProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    private GetMyZoneInfo createGetMyZoneInfo() {
        return new GetMyZoneInfo(myZoneRepositoryProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    private PostShareRecord createPostShareRecord() {
        return new PostShareRecord(statisticRepositoryProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    private PostStatisticData createPostStatisticData() {
        return new PostStatisticData(statisticRepositoryProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    private UVerifySignIn createVerifySignIn() {
        return new UVerifySignIn(userRepositoryProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    /**
     * The UseCase returned is whatever the module method returns for the new PostStatisticData.
     */
    private UseCase createStatisticEventUseCase() {
        return PostStatisticDataUseCaseFactory.proxyProvidePostStatisticData(applicationModule, createPostStatisticData());
    }

    /**
     * Built from CacheStatisticEvent over the statistic repository.
     */
    private UseCase createNewsUseCase() {
        return CacheStatisticEventUseCaseFactory.proxyProvideCacheStatisticEvent(applicationModule, createCacheStatisticEvent());
    }

    private UseCase createShareRecordUseCase() {
        return PostShareRecordUseCaseFactory.proxyProvidePostShareRecord(applicationModule, createPostShareRecord());
    }

    /**
     * Built from FlushStatisticData over the statistic repository; the user repository is not
     * involved.
     */
    private UseCase createSignInUseCase() {
        return FlushStatisticDataUseCaseFactory.proxyProvideFlushStatisticData(applicationModule, createFlushStatisticData());
    }

    private UseCase createMyZoneUseCase() {
        return GetMyZoneInfoUseCaseFactory.provideGetMyZoneInfoUseCase(applicationModule, createGetMyZoneInfo());
    }

    private UseCase createVerifySignInUseCase() {
        return VerifySignInUseCaseFactory.proxyProvideVerifySignIn(applicationModule, createVerifySignIn());
    }

    /**
     * StatisticPresenter takes its use cases by position: post data, cache event, share record,
     * flush data, then my-zone info. All are typed UseCase, so reordering these arguments still
     * compiles but changes which use case the presenter calls.
     */
    private StatisticPresenter createAppStatisticUseCases() {
        return new StatisticPresenter(contextProvider.get(), createStatisticEventUseCase(),
                createNewsUseCase(), createShareRecordUseCase(), createSignInUseCase(), createMyZoneUseCase());
    }

    /**
     * Argument order is use case first, context second.
     */
    private UVerifySignInPresenter createLoginUseCase() {
        return new UVerifySignInPresenter(createVerifySignInUseCase(), contextProvider.get());
    }

    /**
     * Order matters here. Each factory keeps the provider fields it is given at this point, so a
     * field must be assigned before any line that passes it. For example, moving the
     * contextProvider line below localDataStoreProvider would hand LocalDataStore_Factory a null
     * provider.
     */
    private void initialize(final ApplicationModule applicationModuleParam) {
        // A single Context, read by most of the bindings below.
        this.contextProvider = DoubleCheck.provider(ProvideContextFactory.create(applicationModuleParam));
        this.localDataStoreProvider = DoubleCheck.provider(LocalDataStore_Factory.create(contextProvider));
        this.jobExecutorProvider = DoubleCheck.provider(JobExecutor_Factory.create());
        this.threadExecutorProvider = DoubleCheck.provider(ProvideThreadExecutorFactory.create(applicationModuleParam,
                jobExecutorProvider));
        // Not wrapped in DoubleCheck, so each get() builds a new StatisticCacheImpl. Its only
        // reader here is the DoubleCheck-wrapped statisticCacheProvider, so in practice one
        // instance is built.
        this.statisticCacheImplProvider = StatisticCacheImpl_Factory.create(contextProvider, localDataStoreProvider,
                threadExecutorProvider);
        this.statisticCacheProvider = DoubleCheck.provider(ProvideStatisticCacheFactory.create(applicationModuleParam,
                statisticCacheImplProvider));
        // Unscoped, but read only by apiServiceProvider, which is DoubleCheck-wrapped, so it is
        // built once.
        this.httpClientFactoryProvider = HttpClientFactory_Factory.create(contextProvider);
        this.appInfoProvider = DoubleCheck.provider(ProvideAppInfoFactory.create(applicationModuleParam,
                DeviceInfoProvider_Factory.create()));
        this.deviceInfoProvider = DoubleCheck.provider(DeviceInfo_Factory.create(contextProvider, appInfoProvider));
        // One ApiService instance, shared by every data source and data repository below.
        this.apiServiceProvider = DoubleCheck.provider(ApiService_Factory.create(httpClientFactoryProvider,
                deviceInfoProvider));
        // Unscoped, and read only through the DoubleCheck-wrapped statisticRepositoryProvider.
        this.statisticDataRepositoryProvider = StatisticDataRepository_Factory.create(contextProvider,
                statisticCacheProvider, apiServiceProvider);
        this.statisticRepositoryProvider = DoubleCheck.provider(ProvideStatisticRepositoryFactory.create(applicationModuleParam,
                statisticDataRepositoryProvider));
        this.mainPostExecutionThreadProvider = DoubleCheck.provider(MainPostExecutionThread_Factory.create());
        this.postExecutionThreadProvider = DoubleCheck.provider(ProvidePostExecutionThreadFactory.create(applicationModuleParam,
                mainPostExecutionThreadProvider));
        this.myZoneDataRepositoryProvider = MyZoneDataRepository_Factory.create(apiServiceProvider);
        this.myZoneRepositoryProvider = DoubleCheck.provider(ProvideMyZoneRepositoryFactory.create(applicationModuleParam,
                myZoneDataRepositoryProvider));
        // Unlike StatisticCacheImpl and ChannelCacheImpl, UserCacheImpl is scoped itself, not only
        // through its interface provider.
        this.userCacheImplProvider = DoubleCheck.provider(UserCacheImpl_Factory.create(contextProvider,
                localDataStoreProvider, threadExecutorProvider));
        this.userCacheProvider = DoubleCheck.provider(ProvideUserCacheFactory.create(applicationModuleParam,
                userCacheImplProvider));
        this.userDataSourceProvider = DoubleCheck.provider(UserDataSource_Factory.create(contextProvider,
                userCacheProvider, apiServiceProvider));
        // Unscoped. The UserDataSource it receives is a singleton, so every repository built here
        // shares one data source.
        this.userDataRepositoryProvider = UserDataRepository_Factory.create(userDataSourceProvider);
        this.userRepositoryProvider = DoubleCheck.provider(ProvideUserRepositoryFactory.create(applicationModuleParam,
                userDataRepositoryProvider));
        this.newsCacheImplProvider = DoubleCheck.provider(NewsCacheImpl_Factory.create(contextProvider,
                localDataStoreProvider, threadExecutorProvider));
        this.newsCacheProvider = DoubleCheck.provider(ProvideNewsCacheFactory.create(applicationModuleParam,
                newsCacheImplProvider));
        // newsCacheProvider is also passed to MoreNewsDataSource and CommunityDataSource, so all
        // three sources see the same cache instance.
        this.newsDataSourceProvider = DoubleCheck.provider(NewsDataSource_Factory.create(contextProvider,
                newsCacheProvider, apiServiceProvider));
        this.newsDataRepositoryProvider = NewsDataRepository_Factory.create(newsDataSourceProvider);
        this.newsRepositoryProvider = DoubleCheck.provider(ProvideNewsRepositoryFactory.create(applicationModuleParam,
                newsDataRepositoryProvider));
        this.uploadDataRepositoryProvider = UploadDataRepository_Factory.create(apiServiceProvider);
        this.uploadRepositoryProvider = DoubleCheck.provider(ProvideUploadRepositoryFactory.create(applicationModuleParam,
                uploadDataRepositoryProvider));
        // Takes no Context, only the local store and the executor.
        this.channelCacheImplProvider = ChannelCacheImpl_Factory.create(localDataStoreProvider, threadExecutorProvider);
        this.channelCacheProvider = DoubleCheck.provider(ProvideChannelCacheFactory.create(applicationModuleParam,
                channelCacheImplProvider));
        this.channelDataSourceProvider = DoubleCheck.provider(ChannelDataSource_Factory.create(contextProvider,
                channelCacheProvider, apiServiceProvider));
        this.channelsDataRepositoryProvider = ChannelsDataRepository_Factory.create(channelDataSourceProvider);
        this.channelsRepositoryProvider = DoubleCheck.provider(ProvideChannelsRepositoryFactory.create(applicationModuleParam,
                channelsDataRepositoryProvider));
        this.moreNewsDataSourceProvider = DoubleCheck.provider(MoreNewsDataSource_Factory.create(contextProvider,
                newsCacheProvider, apiServiceProvider));
        this.moreNewsDataRepositoryProvider = MoreNewsDataRepository_Factory.create(moreNewsDataSourceProvider);
        this.moreNewsRepositoryProvider = DoubleCheck.provider(ProvideMoreNewsRepositoryFactory.create(applicationModuleParam,
                moreNewsDataRepositoryProvider));
        // Reads the local store directly, with no cache layer in between.
        this.commentDataRepositoryProvider = CommentDataRepository_Factory.create(localDataStoreProvider, apiServiceProvider);
        this.commentRepositoryProvider = DoubleCheck.provider(ProvideCommentRepositoryFactory.create(applicationModuleParam,
                commentDataRepositoryProvider));
        this.communityDataSourceProvider = DoubleCheck.provider(CommunityDataSource_Factory.create(contextProvider,
                newsCacheProvider, apiServiceProvider));
        this.communityDataRepositoryProvider = CommunityDataRepository_Factory.create(communityDataSourceProvider);
        this.communityRepositoryProvider = DoubleCheck.provider(ProvideCommunityRepositoryFactory.create(applicationModuleParam,
                communityDataRepositoryProvider));
        this.messageDataRepositoryProvider = MessageDataRepository_Factory.create(apiServiceProvider);
        this.messageRepositoryProvider = DoubleCheck.provider(ProvideMessageRepositoryFactory.create(applicationModuleParam,
                messageDataRepositoryProvider));
        this.configDataRepositoryProvider = ConfigDataRepository_Factory.create(contextProvider, apiServiceProvider);
        this.configRepositoryProvider = DoubleCheck.provider(ProvideConfigRepositoryFactory.create(applicationModuleParam,
                configDataRepositoryProvider));
        this.updateDataRepositoryProvider = UpdateDataRepository_Factory.create(apiServiceProvider);
        this.updateRepositoryProvider = DoubleCheck.provider(ProvideUpdateRepositoryFactory.create(applicationModuleParam,
                updateDataRepositoryProvider));
        this.pushDataRepositoryProvider = PushDataRepository_Factory.create(apiServiceProvider);
        this.pushRepositoryProvider = DoubleCheck.provider(ProvidePushRepositoryFactory.create(applicationModuleParam,
                pushDataRepositoryProvider));
    }

    /**
     * Builds new presenters on each call, so injecting the same application twice gives it a
     * second pair of presenter instances.
     */
    private AndroidApplication injectApplication(AndroidApplication instance) {
        AndroidApplicationMembersInjector.injectStatisticPresenter(instance, createAppStatisticUseCases());
        AndroidApplicationMembersInjector.injectUVerifySignInPresenter(instance, createLoginUseCase());
        return instance;
    }

    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public ThreadExecutor getThreadExecutor() {
        return threadExecutorProvider.get();
    }

    @Override
    public PostExecutionThread getPostExecutionThread() {
        return postExecutionThreadProvider.get();
    }

    @Override
    public UserRepository getUserRepository() {
        return userRepositoryProvider.get();
    }

    @Override
    public NewsRepository getNewsRepository() {
        return newsRepositoryProvider.get();
    }

    @Override
    public CommentRepository getCommentRepository() {
        return commentRepositoryProvider.get();
    }

    @Override
    public MoreNewsRepository getMoreNewsRepository() {
        return moreNewsRepositoryProvider.get();
    }

    @Override
    public MessageRepository getMessageRepository() {
        return messageRepositoryProvider.get();
    }

    @Override
    public CommunityRepository getCommunityRepository() {
        return communityRepositoryProvider.get();
    }

    @Override
    public ConfigRepository getConfigRepository() {
        return configRepositoryProvider.get();
    }

    @Override
    public UpdateRepository getUpdateRepository() {
        return updateRepositoryProvider.get();
    }

    @Override
    public UploadRepository getUploadRepository() {
        return uploadRepositoryProvider.get();
    }

    @Override
    public ChannelsRepository getChannelsRepository() {
        return channelsRepositoryProvider.get();
    }

    @Override
    public MyZoneRepository getMyZoneRepository() {
        return myZoneRepositoryProvider.get();
    }

    @Override
    public StatisticRepository getStatisticRepository() {
        return statisticRepositoryProvider.get();
    }

    @Override
    public PushRepository getPushRepository() {
        return pushRepositoryProvider.get();
    }

    @Override
    public void inject(AndroidApplication androidApplication) {
        injectApplication(androidApplication);
    }

    /**
     * Does nothing. BaseFragmentActivity receives no fields from this component.
     */
    @Override
    public void inject(BaseFragmentActivity activity) {
        // no members to inject
    }

    /**
     * Does nothing. BaseActivity receives no fields from this component.
     */
    @Override
    public void inject(BaseActivity activity) {
        // no members to inject
    }

    /**
     * The only way to create an AppComponentImpl. The ApplicationModule must be supplied.
     */
    public static final class Builder {
        private ApplicationModule applicationModule;

        public Builder applicationModule(ApplicationModule applicationModule) {
            // Passing null throws a NullPointerException here, at set time, not at build().
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        public AppComponent build() {
            // Throws IllegalStateException if applicationModule was never set. Unlike the
            // CollectComponentImpl builder, no default module is created.
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            return new AppComponentImpl(applicationModule);
        }

        private Builder() {
        }
    }
}
