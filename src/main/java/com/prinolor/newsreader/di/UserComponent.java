/*
 * Declares an activity-scoped Dagger component whose inject methods fill EditNickNameActivity,
 * CloseAccountActivity, UserInfoActivity and SignActivity. It draws on its three listed modules
 * and on AppComponent.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.di.factory.AccountUseCaseModule;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.UploadFileModule;
import com.prinolor.newsreader.view.ui.activity.CloseAccountActivity;
import com.prinolor.newsreader.view.ui.activity.EditNickNameActivity;
import com.prinolor.newsreader.view.ui.activity.SignActivity;
import com.prinolor.newsreader.view.ui.activity.UserInfoActivity;

import dagger.Component;

/**
 * AppComponent is a dependency only through its getters. Anything these modules need from the app
 * graph must be one of AppComponent's provision methods.
 */
@ActivityScope
@Component(
        dependencies = {AppComponent.class},
        modules = {ActivityModule.class, AccountUseCaseModule.class, UploadFileModule.class})
public interface UserComponent extends ActivityComponent {
    public void inject(EditNickNameActivity activity);

    public void inject(CloseAccountActivity activity);

    public void inject(UserInfoActivity activity);

    public void inject(SignActivity activity);
}
