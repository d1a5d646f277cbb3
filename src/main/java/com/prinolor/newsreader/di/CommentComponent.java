/*
 * Fragment-scoped Dagger graph injecting both comment fragments from ActivityModule,
 * CommentUseCaseModule and AppComponent. It does not extend ActivityComponent, so the Activity
 * binding reaches injected fields but has no getter.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.FragmentScope;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CommentUseCaseModule;
import com.prinolor.newsreader.view.ui.fragment.CommentFragment;
import com.prinolor.newsreader.view.ui.fragment.ShortVideoCommentsFragment;

/**
 * 评论界面下的Fragment注射器
 */
@FragmentScope
@dagger.Component(modules = {ActivityModule.class, CommentUseCaseModule.class}, dependencies = AppComponent.class)
public interface CommentComponent{
    void inject(ShortVideoCommentsFragment shortVideoCommentsFragment);
    void inject(CommentFragment commentFragment);
}
