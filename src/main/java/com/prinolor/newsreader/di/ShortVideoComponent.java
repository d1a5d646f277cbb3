/*
 * Declares an activity-scoped Dagger component for ShortVideoListActivity, ShortVideoFragment,
 * ShortVideoCommentsFragment, ShortVideoActivity and ShortVideoCommentsActivity. Its inject
 * methods fill their members from the four listed modules and from what AppComponent exposes
 * through its getters.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.CommentUseCaseModule;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.NewsUseCaseModule;
import com.prinolor.newsreader.view.ui.activity.ShortVideoActivity;
import com.prinolor.newsreader.view.ui.activity.ShortVideoCommentsActivity;
import com.prinolor.newsreader.view.ui.activity.ShortVideoListActivity;
import com.prinolor.newsreader.view.ui.fragment.ShortVideoCommentsFragment;
import com.prinolor.newsreader.view.ui.fragment.ShortVideoFragment;

import dagger.Component;

@ActivityScope
@Component(
        dependencies = AppComponent.class,
        modules = {ActivityModule.class, NewsUseCaseModule.class, NewsModule.class, CommentUseCaseModule.class})
public interface ShortVideoComponent extends ActivityComponent {
    public void inject(ShortVideoListActivity activity);

    public void inject(ShortVideoFragment fragment);

    public void inject(ShortVideoCommentsFragment fragment);

    public void inject(ShortVideoActivity activity);

    public void inject(ShortVideoCommentsActivity activity);
}
