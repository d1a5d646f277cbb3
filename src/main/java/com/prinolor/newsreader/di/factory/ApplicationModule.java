/*
 * Binds the application-wide object graph for Dagger. Each @Provides method takes a concrete class
 * as its parameter, which Dagger builds, and returns it under an interface or a @Named UseCase
 * key, so injection sites ask only for the abstraction. The repository, executor,
 * PostExecutionThread, AppInfo and Context bindings are @Singleton, so a component built from this
 * module hands out one shared instance of each; the @Named use-case bindings carry no scope. The
 * only state is the application passed to the constructor, which backs the Context binding. Two
 * repository families sit side by side: one from the repository package and one from
 * data.repository.
 */
package com.prinolor.newsreader.di.factory;

import android.content.Context;

import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.MainPostExecutionThread;
import com.prinolor.newsreader.repository.ChannelRepository;
import com.prinolor.newsreader.repository.ChannelRepositoryImpl;
import com.prinolor.newsreader.repository.NewsRepository2;
import com.prinolor.newsreader.repository.StatisticRepository2;
import com.prinolor.newsreader.repository.UserRepository2;
import com.prinolor.newsreader.data.executor.JobExecutor;
import com.prinolor.newsreader.network.AppInfo;
import com.prinolor.newsreader.data.repository.CommentRepositoryImpl;
import com.prinolor.newsreader.data.repository.CommunityRepositoryImpl;
import com.prinolor.newsreader.data.repository.ConfigRepositoryImpl;
import com.prinolor.newsreader.data.repository.MessageRepositoryImpl;
import com.prinolor.newsreader.data.repository.MoreNewsRepositoryImpl;
import com.prinolor.newsreader.data.repository.MyZoneRepositoryImpl;
import com.prinolor.newsreader.data.repository.NewsRepositoryImpl;
import com.prinolor.newsreader.data.repository.PushRepositoryImpl;
import com.prinolor.newsreader.data.repository.StatisticRepositoryImpl;
import com.prinolor.newsreader.data.repository.UpdateRepositoryImpl;
import com.prinolor.newsreader.data.repository.UploadRepositoryImpl;
import com.prinolor.newsreader.data.repository.UserRepositoryImpl;
import com.prinolor.newsreader.subscriber.DeviceInfoProvider;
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

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * A module to wrap the Application state and expose it to the graph.
 */
@Module
public class ApplicationModule {
    /**
     * Returned unchanged by provideContext; ContextFactory checks that value, so a null here only
     * fails when Context is first requested, with a NullPointerException.
     */
    private final AndroidApplication application;

    /**
     * Because this constructor takes an argument, Dagger cannot create the module itself; it must
     * be handed to the component builder before the graph can be built.
     */
    public ApplicationModule(AndroidApplication application) {
        this.application = application;
    }

    /**
     * Exposes the application object as Context, which compiles only because AndroidApplication is
     * a Context subtype; every request yields that same object.
     */
    @Provides
    @Singleton
    Context provideContext() {
        return application;
    }


    @Provides
    @Named("postStatisticData")
    UseCase providePostStatisticData(PostStatisticData postStatisticData) {
        return postStatisticData;
    }

    @Provides
    @Named("cacheStatisticEvent")
    UseCase provideCacheStatisticEvent(CacheStatisticEvent cacheStatisticEvent) {
        return cacheStatisticEvent;
    }

    @Provides
    @Named("flushStatisticData")
    UseCase provideFlushStatisticData(FlushStatisticData flushStatisticData) {
        return flushStatisticData;
    }

    @Provides
    @Named("postShareRecord")
    UseCase providePostShareRecord(PostShareRecord postShareRecord) {
        return postShareRecord;
    }

    /**
     * ChannelRepositoryImpl here is the class imported from the repository package; the
     * data.repository class with the same simple name is bound further down, to
     * ChannelsRepository, by its fully qualified name.
     */
    @Singleton
    @Provides
    ChannelRepository provideChannelRepository(ChannelRepositoryImpl channelRepository) {
        return channelRepository;
    }

    /**
     * Written fully qualified because the simple name NewsRepositoryImpl already refers to the
     * data.repository import, which backs the NewsRepository binding just below; both
     * implementations therefore exist as separate singletons.
     */
    @Singleton
    @Provides
    NewsRepository2 provideCachedNewsRepository(com.prinolor.newsreader.repository.NewsRepositoryImpl newsRepository) {
        return newsRepository;
    }

    @Singleton
    @Provides
    NewsRepository provideNewsRepository(NewsRepositoryImpl newsRepository) {
        return newsRepository;
    }

    @Singleton
    @Provides
    MessageRepository provideMessageRepository(MessageRepositoryImpl messageRepository) {
        return messageRepository;
    }

    @Singleton
    @Provides
    ConfigRepository provideConfigRepository(ConfigRepositoryImpl configRepository) {
        return configRepository;
    }

    /**
     * Any class injecting PostExecutionThread receives the one MainPostExecutionThread instance
     * held by the component.
     */
    @Singleton
    @Provides
    PostExecutionThread providePostExecutionThread(MainPostExecutionThread postExecutionThread) {
        return postExecutionThread;
    }

    @Singleton
    @Provides
    PushRepository providePushRepository(PushRepositoryImpl pushRepository) {
        return pushRepository;
    }

    /**
     * Fully qualified for the same reason as the news repository: the imported
     * StatisticRepositoryImpl is the data.repository one bound to StatisticRepository next, so
     * StatisticRepository2 and StatisticRepository are two distinct objects.
     */
    @Singleton
    @Provides
    StatisticRepository2 provideCachedStatisticRepository(com.prinolor.newsreader.repository.StatisticRepositoryImpl statisticRepository) {
        return statisticRepository;
    }

    @Singleton
    @Provides
    StatisticRepository provideStatisticRepository(StatisticRepositoryImpl statisticRepository) {
        return statisticRepository;
    }

    /**
     * Every consumer of ThreadExecutor shares this one JobExecutor, so work submitted from
     * different use cases goes to the same executor object.
     */
    @Singleton
    @Provides
    ThreadExecutor provideThreadExecutor(JobExecutor jobExecutor) {
        return jobExecutor;
    }

    @Singleton
    @Provides
    UpdateRepository provideUpdateRepository(UpdateRepositoryImpl updateRepository) {
        return updateRepository;
    }

    @Singleton
    @Provides
    UploadRepository provideUploadRepository(UploadRepositoryImpl uploadRepository) {
        return uploadRepository;
    }

    /**
     * The UserRepository2 and UserRepository bindings follow the same two-package pattern; the
     * fully qualified class comes from the repository package and the imported one from
     * data.repository.
     */
    @Singleton
    @Provides
    UserRepository2 provideCachedUserRepository(com.prinolor.newsreader.repository.UserRepositoryImpl userRepository) {
        return userRepository;
    }

    @Singleton
    @Provides
    UserRepository provideUserRepository(UserRepositoryImpl userRepository) {
        return userRepository;
    }

    /**
     * Distinct from the ChannelRepository binding above: this data.repository implementation
     * serves the domain ChannelsRepository interface.
     */
    @Singleton
    @Provides
    ChannelsRepository provideChannelsRepository(com.prinolor.newsreader.data.repository.ChannelRepositoryImpl channelRepository) {
        return channelRepository;
    }

    @Singleton
    @Provides
    CommentRepository provideCommentRepository(CommentRepositoryImpl commentRepository) {
        return commentRepository;
    }

    @Singleton
    @Provides
    CommunityRepository provideCommunityRepository(CommunityRepositoryImpl communityRepository) {
        return communityRepository;
    }

    /**
     * AppInfo is satisfied by DeviceInfoProvider from the subscriber package, held as one shared
     * instance.
     */
    @Singleton
    @Provides
    AppInfo provideAppInfo(DeviceInfoProvider deviceInfoProvider) {
        return deviceInfoProvider;
    }

    /**
     * The key is loadMyZoneInfo, which matches neither the method name nor the class name;
     * injection sites must use that string.
     */
    @Provides
    @Named("loadMyZoneInfo")
    UseCase provideMyZoneInfo(GetMyZoneInfo getMyZoneInfo) {
        return getMyZoneInfo;
    }

    @Singleton
    @Provides
    MoreNewsRepository provideMoreNewsRepository(MoreNewsRepositoryImpl moreNewsRepository) {
        return moreNewsRepository;
    }

    @Singleton
    @Provides
    MyZoneRepository provideMyZoneRepository(MyZoneRepositoryImpl myZoneRepository) {
        return myZoneRepository;
    }

    /**
     * Unscoped like the other named use cases; requested under the name signInByUVerify.
     */
    @Provides
    @Named("signInByUVerify")
    UseCase provideSignInByUVerify(UVerifySignIn uVerifySignIn) {
        return uVerifySignIn;
    }
}
