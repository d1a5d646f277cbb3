/*
 * Hosts the short video comment list as a single fragment inside a plain container layout.
 * initViews builds the dependency component before adding the fragment, and keeps the component so
 * getComponent can return it.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.internal.di.HasComponent;
import com.prinolor.newsreader.di.ShortVideoComponent;
import com.prinolor.newsreader.di.ShortVideoComponent2;
import com.prinolor.newsreader.di.factory.CommentUseCaseModule;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.NewsUseCaseModule;
import com.prinolor.newsreader.view.ui.fragment.ShortVideoCommentsFragment;

/**
 * 小视频评论页
 */
public class ShortVideoCommentsActivity extends BaseStatisticActivity implements HasComponent<ShortVideoComponent> {
    private ShortVideoComponent component;

    /**
     * 创建启动{@link ShortVideoCommentsActivity}的Intent
     *
     * @return An intent
     */
    public static Intent createIntent(Context context, long itemId, int type) {
        // itemId and type travel as the ID and TYPE extras that initViews reads back.
        final Intent intent = new Intent(context, ShortVideoCommentsActivity.class);
        intent.putExtra("ID", itemId);
        intent.putExtra("TYPE", type);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {
        initComponent();

        // Missing extras reach the fragment as an ID of -1 and a TYPE of 0.
        addFragment(R.id.lay_fragment_container,
                ShortVideoCommentsFragment.newInstance(getIntent().getLongExtra("ID", -1),
                        getIntent().getIntExtra("TYPE", 0)));
    }

    /**
     * 初始化组件
     */
    private void initComponent() {
        component = ShortVideoComponent2.builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .newsUseCaseModule(new NewsUseCaseModule())
                .commentUseCaseModule(new CommentUseCaseModule())
                .newsModule(new NewsModule())
                .build();
        component.inject(this);
    }

    @Override
    protected boolean isStatusBarEnabled() {
        // Reports the status bar as disabled to the base activity for this screen.
        return false;
    }

    @Override
    public ShortVideoComponent getComponent() {
        // Returns the component built in initComponent, which is null before initViews has run.
        return component;
    }
}
