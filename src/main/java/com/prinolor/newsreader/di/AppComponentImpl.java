/*
 * Builds the application-wide object graph and hands its objects to the app and to dependent
 * components. initialize() wires a chain of javax.inject providers, starting from the Context and
 * going through the local store, the executors and the API service, up to one provider per domain
 * repository interface. Most links are wrapped in DoubleCheck, so the first get() creates the
 * object and every later get() returns that same instance; this makes the repositories, executors
 * and API service single instances within one component. The getters give those instances to
 * components such as CollectComponentImpl. inject(AndroidApplication) builds fresh use cases and
 * presenters on every call. Instances come only from Builder.build(), which requires an
 * ApplicationModule.
 */
package com.prinolor.newsreader.di;

import android.content.Context;

import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.AndroidApplicationMembersInjector;
import com.prinolor.newsreader.MainPostExecutionThread;
import com.prinolor.newsreader.MainPostExecutionThreadFactory;
import com.prinolor.newsreader.repository.ChannelRepository;
import com.prinolor.newsreader.repository.ChannelRepositoryImpl;
import com.prinolor.newsreader.repository.ChannelRepositoryFactory;
import com.prinolor.newsreader.repository.NewsRepository2;
import com.prinolor.newsreader.repository.NewsRepositoryImpl;
import com.prinolor.newsreader.repository.NewsRepositoryFactory;
import com.prinolor.newsreader.repository.StatisticRepository2;
import com.prinolor.newsreader.repository.StatisticRepositoryImpl;
import com.prinolor.newsreader.repository.StatisticRepositoryFactory;
import com.prinolor.newsreader.repository.UserRepository2;
import com.prinolor.newsreader.repository.UserRepositoryImpl;
import com.prinolor.newsreader.repository.UserRepositoryFactory;
import com.prinolor.newsreader.data.executor.JobExecutor;
import com.prinolor.newsreader.data.executor.ModelProvider;
import com.prinolor.newsreader.network.ApiService2;
import com.prinolor.newsreader.network.ApiServiceFactory;
import com.prinolor.newsreader.network.AppInfo;
import com.prinolor.newsreader.network.DeviceInfo;
import com.prinolor.newsreader.network.DeviceInfoFactory;
import com.prinolor.newsreader.network.HttpClientFactory;
import com.prinolor.newsreader.network.HttpClientFactoryProvider;
import com.prinolor.newsreader.data.repository.CommentRepositoryImpl;
import com.prinolor.newsreader.data.repository.CommunityRepositoryImpl;
import com.prinolor.newsreader.data.repository.ConfigRepositoryImpl;
import com.prinolor.newsreader.data.repository.MessageRepositoryImpl;
import com.prinolor.newsreader.data.repository.MoreNewsRepositoryImpl;
import com.prinolor.newsreader.data.repository.MyZoneRepositoryImpl;
import com.prinolor.newsreader.data.repository.PushRepositoryImpl;
import com.prinolor.newsreader.data.repository.UpdateRepositoryImpl;
import com.prinolor.newsreader.data.repository.UploadRepositoryImpl;
import com.prinolor.newsreader.data.source.CommunityDataSourceFactory;
import com.prinolor.newsreader.data.source.CommunityDataSourceFactory_Factory;
import com.prinolor.newsreader.data.source.FeedSourceSelector;
import com.prinolor.newsreader.data.source.NewsFeedRepository;
import com.prinolor.newsreader.data.source.NewsFeedRepositoryFactory;
import com.prinolor.newsreader.data.source.AccountRepository;
import com.prinolor.newsreader.data.source.AccountRepositoryFactory;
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
import com.prinolor.newsreader.di.factory.LocalStoreFactory;
import com.prinolor.newsreader.di.factory.CommentDataSourceFactory;
import com.prinolor.newsreader.di.factory.ChannelsRepositoryFactory;
import com.prinolor.newsreader.di.factory.CommentRepositoryFactory;
import com.prinolor.newsreader.di.factory.CommunityRepositoryFactory;
import com.prinolor.newsreader.di.factory.ConfigRepositoryFactory;
import com.prinolor.newsreader.di.factory.ContextFactory;
import com.prinolor.newsreader.di.factory.MessageRepositoryFactory;
import com.prinolor.newsreader.di.factory.MoreNewsRepositoryFactory;
import com.prinolor.newsreader.di.factory.MyZoneRepositoryFactory;
import com.prinolor.newsreader.di.factory.ProvideNewsSourceFactory;
import com.prinolor.newsreader.di.factory.PostExecutionThreadFactory;
import com.prinolor.newsreader.di.factory.PushRepositoryFactory;
import com.prinolor.newsreader.di.factory.ReaderRepositoryFactory;
import com.prinolor.newsreader.di.factory.ThreadExecutorFactory;
import com.prinolor.newsreader.di.factory.UpdateRepositoryFactory;
import com.prinolor.newsreader.di.factory.UploadRepositoryFactory;
import com.prinolor.newsreader.di.factory.ZoneRepositoryFactory;
import com.prinolor.newsreader.di.factory.VerifySignInUseCaseFactory;
import com.prinolor.newsreader.presenter.StatisticPresenter;
import com.prinolor.newsreader.presenter.UVerifySignInPresenter;
import com.prinolor.newsreader.subscriber.DeviceInfoProviderFactory;
import com.prinolor.newsreader.view.ui.activity.BaseActivity;
import com.prinolor.newsreader.view.ui.activity.BaseFragmentActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
    /**
     * Fields are not declared in build order. The order that matters is the assignment order in
     * initialize().
     */
    private Provider<NewsRepository> newsRepositoryProvider;

    /**
     * Each domain repository is reached through two providers. The first is unscoped and typed by
     * the data-layer implementation. The second is a DoubleCheck-wrapped provider typed by the
     * domain interface, and it is the only reader of the first.
     */
    private Provider<UploadRepositoryImpl> uploadDataRepositoryProvider;

    private Provider<UploadRepository> uploadRepositoryProvider;

    /**
     * Two ChannelRepositoryImpl classes are in use here. This imported one is built from the local
     * store and the thread executor. The fully qualified data.repository one is built from the
     * channel data source. StatisticRepositoryImpl, UserRepositoryImpl and NewsRepositoryImpl
     * follow the same split.
     */
    private Provider<ChannelRepositoryImpl> channelCacheImplProvider;

    private Provider<ChannelRepository> channelCacheProvider;

    private Provider<com.prinolor.newsreader.data.source.ChannelRepository> channelDataSourceProvider;

    private Provider<com.prinolor.newsreader.data.repository.ChannelRepositoryImpl> channelsDataRepositoryProvider;

    private Provider<ChannelsRepository> channelsRepositoryProvider;

    private Provider<FeedSourceSelector> moreNewsDataSourceProvider;

    private Provider<MoreNewsRepositoryImpl> moreNewsDataRepositoryProvider;

    private Provider<MoreNewsRepository> moreNewsRepositoryProvider;

    private Provider<CommentRepositoryImpl> commentDataRepositoryProvider;

    private Provider<CommentRepository> commentRepositoryProvider;

    private Provider<CommunityDataSourceFactory> communityDataSourceProvider;

    private Provider<CommunityRepositoryImpl> communityDataRepositoryProvider;

    private Provider<CommunityRepository> communityRepositoryProvider;

    private Provider<MessageRepositoryImpl> messageDataRepositoryProvider;

    private Provider<MessageRepository> messageRepositoryProvider;

    private Provider<ConfigRepositoryImpl> configDataRepositoryProvider;

    private Provider<ConfigRepository> configRepositoryProvider;

    private Provider<UpdateRepositoryImpl> updateDataRepositoryProvider;

    private Provider<UpdateRepository> updateRepositoryProvider;

    private Provider<PushRepositoryImpl> pushDataRepositoryProvider;

    private Provider<PushRepository> pushRepositoryProvider;

    /**
     * Root of the graph. Every provider below that takes a Context reads this single instance, and
     * getContext() returns it.
     */
    private Provider<Context> contextProvider;

    /**
     * One LocalDataStore is shared by the statistic, user, news and channel stores and by the
     * comment data repository.
     */
    private Provider<LocalDataStore> localDataStoreProvider;

    private Provider<JobExecutor> jobExecutorProvider;

    /**
     * Shared by the local stores built in initialize() and by every use case this component
     * creates, so all of them use one ThreadExecutor instance.
     */
    private Provider<ThreadExecutor> threadExecutorProvider;

    private Provider<StatisticRepositoryImpl> statisticCacheImplProvider;

    private Provider<StatisticRepository2> statisticCacheProvider;

    private Provider<HttpClientFactory> httpClientFactoryProvider;

    private Provider<AppInfo> appInfoProvider;

    private Provider<DeviceInfo> deviceInfoProvider;

    /**
     * One ApiService2 instance serves every remote-facing provider in initialize(). It is built
     * from the HTTP client factory and DeviceInfo.
     */
    private Provider<ApiService2> apiServiceProvider;

    private Provider<com.prinolor.newsreader.data.repository.StatisticRepositoryImpl> statisticDataRepositoryProvider;

    private Provider<StatisticRepository> statisticRepositoryProvider;

    private Provider<MainPostExecutionThread> mainPostExecutionThreadProvider;

    /**
     * Passed as the last constructor argument of every use case built in this class.
     */
    private Provider<PostExecutionThread> postExecutionThreadProvider;

    private Provider<MyZoneRepositoryImpl> myZoneDataRepositoryProvider;

    private Provider<MyZoneRepository> myZoneRepositoryProvider;

    private Provider<UserRepositoryImpl> userCacheImplProvider;

    private Provider<UserRepository2> userCacheProvider;

    private Provider<AccountRepository> userDataSourceProvider;

    private Provider<com.prinolor.newsreader.data.repository.UserRepositoryImpl> userDataRepositoryProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<NewsRepositoryImpl> newsCacheImplProvider;

    private Provider<NewsRepository2> newsCacheProvider;

    private Provider<NewsFeedRepository> newsDataSourceProvider;

    private Provider<com.prinolor.newsreader.data.repository.NewsRepositoryImpl> newsDataRepositoryProvider;

    /**
     * Kept after construction because each UseCase helper passes it to a module proxy method every
     * time it is called.
     */
    private final ApplicationModule applicationModule;

    /**
     * Builder.build() is the only caller and has already null-checked the module. initialize()
     * must run here, before any getter or inject call, because every provider field starts out
     * null.
     */
    private AppComponentImpl(ApplicationModule applicationModuleParam) {
        this.applicationModule = applicationModuleParam;
        initialize(applicationModuleParam);
    }

    /**
     * Call applicationModule(...) and then build(). build() throws if the module was never set.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each call constructs a new CacheStatisticEvent. Its repository, executor and post-execution
     * thread come from scoped providers, so every use case built here shares those three objects.
     */
    private CacheStatisticEvent createCacheStatisticEvent() {
        return new CacheStatisticEvent(statisticRepositoryProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    /**
     * Same three-argument shape over StatisticRepository. PostShareRecord and PostStatisticData
     * below use the same repository instance.
     */
    private FlushStatisticData createFlushStatisticData() {
        return new FlushStatisticData(statisticRepositoryProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    /**
     * GetMyZoneInfo is the only use case in this class built on MyZoneRepository.
     */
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

    /**
     * Built on UserRepository, whose provider chain ends at the single AccountRepository data
     * source.
     */
    private UVerifySignIn createVerifySignIn() {
        return new UVerifySignIn(userRepositoryProvider.get(), threadExecutorProvider.get(),
                postExecutionThreadProvider.get());
    }

    /**
     * Each UseCase helper builds a fresh interactor and passes it, together with
     * applicationModule, to a static module method whose result is typed as UseCase.
     */
    private UseCase createStatisticEventUseCase() {
        return PostStatisticDataUseCaseFactory.proxyProvidePostStatisticData(applicationModule, createPostStatisticData());
    }

    /**
     * Yields the CacheStatisticEvent use case. StatisticPresenter receives it as its third
     * constructor argument.
     */
    private UseCase createNewsUseCase() {
        return CacheStatisticEventUseCaseFactory.proxyProvideCacheStatisticEvent(applicationModule, createCacheStatisticEvent());
    }

    private UseCase createShareRecordUseCase() {
        return PostShareRecordUseCaseFactory.proxyProvidePostShareRecord(applicationModule, createPostShareRecord());
    }

    /**
     * Yields the FlushStatisticData use case. StatisticPresenter receives it as its fifth
     * constructor argument.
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
     * StatisticPresenter takes five arguments of the same static type UseCase, so the compiler
     * cannot catch a swap. By position, argument two is PostStatisticData, three is
     * CacheStatisticEvent, four is PostShareRecord, five is FlushStatisticData and six is
     * GetMyZoneInfo.
     */
    private StatisticPresenter createAppStatisticUseCases() {
        return new StatisticPresenter(contextProvider.get(), createStatisticEventUseCase(),
                createNewsUseCase(), createShareRecordUseCase(), createSignInUseCase(), createMyZoneUseCase());
    }

    /**
     * Builds a new UVerifySignInPresenter on each call, from a fresh UVerifySignIn use case and
     * the shared Context.
     */
    private UVerifySignInPresenter createLoginUseCase() {
        return new UVerifySignInPresenter(createVerifySignInUseCase(), contextProvider.get());
    }

    /**
     * Assigns providers in dependency order. Each create(...) receives a field's current value, so
     * a provider must be assigned before any line that passes it; otherwise the later provider
     * would hold null. DoubleCheck.provider gives lazy, thread-safe, single creation, while an
     * unwrapped factory is asked afresh on every get().
     */
    private void initialize(final ApplicationModule applicationModuleParam) {
        this.contextProvider = DoubleCheck.provider(ContextFactory.create(applicationModuleParam));
        this.localDataStoreProvider = DoubleCheck.provider(LocalDataStore_Factory.create(contextProvider));
        // The provider from ModelProvider.getInstance() is wrapped so that one JobExecutor is
        // created. That instance is what ThreadExecutorFactory wraps together with the module.
        this.jobExecutorProvider = DoubleCheck.provider(ModelProvider.getInstance());
        this.threadExecutorProvider = DoubleCheck.provider(ThreadExecutorFactory.create(applicationModuleParam,
                jobExecutorProvider));
        // Not wrapped in DoubleCheck, so each get() builds a new StatisticRepositoryImpl. Its only
        // reader here is the DoubleCheck-wrapped statisticCacheProvider, so in practice one
        // instance is built.
        this.statisticCacheImplProvider = StatisticRepositoryFactory.create(contextProvider, localDataStoreProvider,
                threadExecutorProvider);
        // The scoped StatisticRepository2 binding is made through ReaderRepositoryFactory and the
        // module.
        this.statisticCacheProvider = DoubleCheck.provider(ReaderRepositoryFactory.create(applicationModuleParam,
                statisticCacheImplProvider));
        // Unscoped, but its only reader is the DoubleCheck-wrapped apiServiceProvider.
        this.httpClientFactoryProvider = HttpClientFactoryProvider.create(contextProvider);
        // Built from the module and DeviceInfoProviderFactory.getInstance(). Its only reader is
        // deviceInfoProvider.
        this.appInfoProvider = DoubleCheck.provider(LocalStoreFactory.create(applicationModuleParam,
                DeviceInfoProviderFactory.getInstance()));
        this.deviceInfoProvider = DoubleCheck.provider(DeviceInfoFactory.create(contextProvider, appInfoProvider));
        this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(httpClientFactoryProvider,
                deviceInfoProvider));
        // The data-layer statistic repository combines the Context, the scoped statistic store and
        // the shared API service.
        this.statisticDataRepositoryProvider = com.prinolor.newsreader.data.repository.StatisticRepositoryFactory.create(contextProvider,
                statisticCacheProvider, apiServiceProvider);
        this.statisticRepositoryProvider = DoubleCheck.provider(com.prinolor.newsreader.di.factory.StatisticRepositoryFactory.create(applicationModuleParam,
                statisticDataRepositoryProvider));
        // The post-execution thread is requested through the module on top of this
        // MainPostExecutionThread provider, so every use case gets the same scoped instance.
        this.mainPostExecutionThreadProvider = DoubleCheck.provider(MainPostExecutionThreadFactory.getInstance());
        this.postExecutionThreadProvider = DoubleCheck.provider(PostExecutionThreadFactory.create(applicationModuleParam,
                mainPostExecutionThreadProvider));
        // The MyZone data repository depends only on the API service, with no local store. The
        // upload, message, update and push repositories below follow the same shape.
        this.myZoneDataRepositoryProvider = com.prinolor.newsreader.data.repository.MyZoneRepositoryFactory.create(apiServiceProvider);
        this.myZoneRepositoryProvider = DoubleCheck.provider(MyZoneRepositoryFactory.create(applicationModuleParam,
                myZoneDataRepositoryProvider));
        // Unlike StatisticRepositoryImpl and ChannelRepositoryImpl, UserRepositoryImpl is scoped itself, not only
        // through its interface provider.
        this.userCacheImplProvider = DoubleCheck.provider(UserRepositoryFactory.create(contextProvider,
                localDataStoreProvider, threadExecutorProvider));
        // The scoped UserRepository2 binding is made through ZoneRepositoryFactory and the module,
        // on top of the scoped UserRepositoryImpl.
        this.userCacheProvider = DoubleCheck.provider(ZoneRepositoryFactory.create(applicationModuleParam,
                userCacheImplProvider));
        this.userDataSourceProvider = DoubleCheck.provider(AccountRepositoryFactory.create(contextProvider,
                userCacheProvider, apiServiceProvider));
        // Unscoped. The AccountRepository it receives is a singleton, so every repository built here
        // shares one data source.
        this.userDataRepositoryProvider = com.prinolor.newsreader.data.repository.UserRepositoryFactory.create(userDataSourceProvider);
        this.userRepositoryProvider = DoubleCheck.provider(com.prinolor.newsreader.di.factory.UserRepositoryFactory.create(applicationModuleParam,
                userDataRepositoryProvider));
        // Scoped itself, like UserRepositoryImpl, and built from the same trio of Context, local
        // store and thread executor.
        this.newsCacheImplProvider = DoubleCheck.provider(NewsRepositoryFactory.create(contextProvider,
                localDataStoreProvider, threadExecutorProvider));
        this.newsCacheProvider = DoubleCheck.provider(ProvideNewsSourceFactory.create(applicationModuleParam,
                newsCacheImplProvider));
        // newsCacheProvider is also passed to FeedSourceSelector and CommunityDataSourceFactory, so all
        // three sources see the same cache instance.
        this.newsDataSourceProvider = DoubleCheck.provider(NewsFeedRepositoryFactory.create(contextProvider,
                newsCacheProvider, apiServiceProvider));
        this.newsDataRepositoryProvider = com.prinolor.newsreader.data.repository.NewsRepositoryFactory.create(newsDataSourceProvider);
        this.newsRepositoryProvider = DoubleCheck.provider(com.prinolor.newsreader.di.factory.NewsRepositoryFactory.create(applicationModuleParam,
                newsDataRepositoryProvider));
        this.uploadDataRepositoryProvider = com.prinolor.newsreader.data.repository.UploadRepositoryFactory.create(apiServiceProvider);
        this.uploadRepositoryProvider = DoubleCheck.provider(UploadRepositoryFactory.create(applicationModuleParam,
                uploadDataRepositoryProvider));
        // Unscoped like the statistic store, but it takes no Context. Its only reader is the
        // scoped channelCacheProvider.
        this.channelCacheImplProvider = ChannelRepositoryFactory.create(localDataStoreProvider, threadExecutorProvider);
        this.channelCacheProvider = DoubleCheck.provider(CommentDataSourceFactory.create(applicationModuleParam,
                channelCacheImplProvider));
        this.channelDataSourceProvider = DoubleCheck.provider(com.prinolor.newsreader.data.source.ChannelRepositoryFactory.create(contextProvider,
                channelCacheProvider, apiServiceProvider));
        this.channelsDataRepositoryProvider = com.prinolor.newsreader.data.repository.ChannelRepositoryFactory.create(channelDataSourceProvider);
        this.channelsRepositoryProvider = DoubleCheck.provider(ChannelsRepositoryFactory.create(applicationModuleParam,
                channelsDataRepositoryProvider));
        // Typed as FeedSourceSelector, and created by data.source.NewsRepositoryFactory from the
        // same Context, news cache and API service as newsDataSourceProvider.
        this.moreNewsDataSourceProvider = DoubleCheck.provider(com.prinolor.newsreader.data.source.NewsRepositoryFactory.create(contextProvider,
                newsCacheProvider, apiServiceProvider));
        this.moreNewsDataRepositoryProvider = com.prinolor.newsreader.data.repository.MoreNewsRepositoryFactory.create(moreNewsDataSourceProvider);
        this.moreNewsRepositoryProvider = DoubleCheck.provider(MoreNewsRepositoryFactory.create(applicationModuleParam,
                moreNewsDataRepositoryProvider));
        // The comment data repository uses the local store and the API service directly, with no
        // separate cache or data-source provider in between.
        this.commentDataRepositoryProvider = com.prinolor.newsreader.data.repository.CommentRepositoryFactory.create(localDataStoreProvider, apiServiceProvider);
        this.commentRepositoryProvider = DoubleCheck.provider(CommentRepositoryFactory.create(applicationModuleParam,
                commentDataRepositoryProvider));
        this.communityDataSourceProvider = DoubleCheck.provider(CommunityDataSourceFactory_Factory.create(contextProvider,
                newsCacheProvider, apiServiceProvider));
        this.communityDataRepositoryProvider = com.prinolor.newsreader.data.repository.CommunityRepositoryFactory.create(communityDataSourceProvider);
        this.communityRepositoryProvider = DoubleCheck.provider(CommunityRepositoryFactory.create(applicationModuleParam,
                communityDataRepositoryProvider));
        this.messageDataRepositoryProvider = com.prinolor.newsreader.data.repository.MessageRepositoryFactory.create(apiServiceProvider);
        this.messageRepositoryProvider = DoubleCheck.provider(MessageRepositoryFactory.create(applicationModuleParam,
                messageDataRepositoryProvider));
        // The config data repository takes the Context in addition to the API service.
        this.configDataRepositoryProvider = com.prinolor.newsreader.data.repository.ConfigRepositoryFactory.create(contextProvider, apiServiceProvider);
        this.configRepositoryProvider = DoubleCheck.provider(ConfigRepositoryFactory.create(applicationModuleParam,
                configDataRepositoryProvider));
        this.updateDataRepositoryProvider = com.prinolor.newsreader.data.repository.UpdateRepositoryFactory.create(apiServiceProvider);
        this.updateRepositoryProvider = DoubleCheck.provider(UpdateRepositoryFactory.create(applicationModuleParam,
                updateDataRepositoryProvider));
        this.pushDataRepositoryProvider = com.prinolor.newsreader.data.repository.PushRepositoryFactory.create(apiServiceProvider);
        this.pushRepositoryProvider = DoubleCheck.provider(PushRepositoryFactory.create(applicationModuleParam,
                pushDataRepositoryProvider));
    }

    /**
     * Every call builds new StatisticPresenter and UVerifySignInPresenter objects and passes them
     * to the members injector. Injecting the same application twice therefore supplies two
     * separate pairs of presenters.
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

    /**
     * Each repository getter returns the DoubleCheck-scoped instance. A dependent component that
     * calls it gets the same object this component's own use cases use.
     */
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

    /**
     * Delegates to injectApplication and drops its return value, because the instance is filled in
     * place.
     */
    @Override
    public void inject(AndroidApplication androidApplication) {
        injectApplication(androidApplication);
    }

    @Override
    public void inject(BaseFragmentActivity activity) {
        // no members to inject
    }

    @Override
    public void inject(BaseActivity activity) {
        // no members to inject
    }

    public static final class Builder {
        private ApplicationModule applicationModule;

        /**
         * Throws NullPointerException on null right away. build() therefore only finds the module
         * missing when this method was never called.
         */
        public Builder applicationModule(ApplicationModule applicationModule) {
            this.applicationModule = Preconditions.checkNotNull(applicationModule);
            return this;
        }

        /**
         * Throws IllegalStateException if applicationModule(...) was never called. Each successful
         * call constructs a new component, so two build() calls give two independent graphs, each
         * with its own single instances.
         */
        public AppComponent build() {
            Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
            return new AppComponentImpl(applicationModule);
        }

        /**
         * Private, so a Builder can only be obtained through AppComponentImpl.builder().
         */
        private Builder() {
        }
    }
}
