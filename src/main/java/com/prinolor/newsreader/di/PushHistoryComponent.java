/*
 * Activity-scoped Dagger graph for the push history activity and its reply, message-list and
 * like-comment fragments, built from ActivityModule and MessageUseCaseModule. Fragments injected
 * through the same instance as the activity share its ActivityScope bindings.
 */
package com.prinolor.newsreader.di;

import com.prinolor.newsreader.internal.di.ActivityScope;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.di.factory.MessageUseCaseModule;
import com.prinolor.newsreader.view.ui.activity.PushHistoryActivity;
import com.prinolor.newsreader.view.ui.fragment.LikeCommentFragment;
import com.prinolor.newsreader.view.ui.fragment.MessageListFragment;
import com.prinolor.newsreader.view.ui.fragment.ReplyMsgFragment;

@ActivityScope
@dagger.Component(dependencies = AppComponent.class, modules = {ActivityModule.class,
        MessageUseCaseModule.class})
public interface PushHistoryComponent extends ActivityComponent {
    public void inject(ReplyMsgFragment fragment);

    public void inject(MessageListFragment fragment);

    public void inject(LikeCommentFragment fragment);

    public void inject(PushHistoryActivity activity);
}
