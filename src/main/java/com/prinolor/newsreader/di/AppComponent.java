/*
 * Root Dagger component, one per application under @Singleton, built from ApplicationModule. It
 * injects the application and both base activity classes. It also exposes the context, the two
 * executors and the repositories through getters. Components that list AppComponent under
 * dependencies can resolve only what is exposed here. They must use a different scope, such as
 * ActivityScope or FragmentScope.
 */
package com.prinolor.newsreader.di;

import android.content.Context;

import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.domain.executor.PostExecutionThread;
import com.prinolor.newsreader.domain.executor.ThreadExecutor;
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
import com.prinolor.newsreader.view.ui.activity.BaseActivity;
import com.prinolor.newsreader.view.ui.activity.BaseFragmentActivity;

import javax.inject.Singleton;

/**
 * A component whose lifetime is the life of the application.
 */
@Singleton
@dagger.Component(modules = { ApplicationModule.class })
public interface AppComponent {

    void inject(AndroidApplication application);

    // Dagger injects only fields declared on BaseActivity and its supertypes here, never a
    // subclass's own fields, even when a subclass instance is passed.
    void inject(BaseActivity baseActivity);

    void inject(BaseFragmentActivity baseFragmentActivity);

    //Explicitly provided downstream.
    Context getContext();
    // Each getter hands this component's binding to dependent components. Removing one breaks any
    // dependent graph that injects that type, since those graphs cannot reach ApplicationModule
    // directly.
    UserRepository getUserRepository();
    ThreadExecutor getThreadExecutor();
    PostExecutionThread getPostExecutionThread();
    MessageRepository getMessageRepository();
    NewsRepository getNewsRepository();
    MoreNewsRepository getMoreNewsRepository();
    CommentRepository getCommentRepository();
    PushRepository getPushRepository();
    UpdateRepository getUpdateRepository();
    ConfigRepository getConfigRepository();
    CommunityRepository getCommunityRepository();
    UploadRepository getUploadRepository();
    ChannelsRepository getChannelsRepository();
    MyZoneRepository getMyZoneRepository();
    StatisticRepository getStatisticRepository();
}
