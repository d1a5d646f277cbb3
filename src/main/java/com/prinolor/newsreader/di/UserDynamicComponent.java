/*
 * Declares the Dagger component for the user dynamic screen, which depends on AppComponent and on
 * the activity, user-info and comment use-case modules; Dagger generates the implementation.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CommentUseCaseModule;
import com.prinolor.newsreader.di.factory.UserInfoUseCaseModule;
import com.prinolor.newsreader.view.ui.activity.UserDynamicActivity;
import com.prinolor.newsreader.view.ui.fragment.UserDynamicFragment;

import dagger.Component;

/**
 * A {@link ActivityScope} component that injects the user dynamic activity and its fragment.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = {
        ActivityModule.class,
        UserInfoUseCaseModule.class,
        CommentUseCaseModule.class
})
public interface UserDynamicComponent extends ActivityComponent {
  // Dagger matches these members-injection methods by parameter type, so the method names can be
  // anything.
  void injectUserDynamicActivity(UserDynamicActivity userDynamicActivity);

  void injectDynamicFragment(UserDynamicFragment dynamicFragment);
}
