package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.di.CommentComponent;
import com.prinolor.newsreader.di.CommentComponent2;
import com.prinolor.newsreader.di.factory.CommentUseCaseModule;
import com.prinolor.newsreader.internal.di.HasComponent;
import com.prinolor.newsreader.view.ui.fragment.CommentFragment;

/**
 * 新闻评论列表页
 */
public class CommentActivity extends BaseStatisticActivity implements HasComponent<CommentComponent> {
    private CommentComponent component;

    /**
     * 创建启动{@link CommentActivity}的Intent
     * <p>
     * CommentFragment reads both extras back from this activity's intent: "ID" as a long and
     * "TYPE" as an int.
     *
     * @param newsId 新闻id
     * @param type   新闻来源类型
     * @return An intent
     */
    public static Intent getCallingIntent(Context context, long newsId, int type) {
        final Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("ID", newsId);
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
        // The component is built before the fragment is added, because the fragment injects
        // itself through getComponent() when its view is created.
        initComponent();

        addFragment(R.id.lay_fragment_container, new CommentFragment());
    }

    /**
     * 初始化组件
     */
    private void initComponent() {
        component = CommentComponent2.builder()
                .appComponent(getAppComponent())
                .appModule(createActivityModule())
                .commentModule(new CommentUseCaseModule())
                .build();
    }

    @Override
    public CommentComponent getComponent() {
        return component;
    }
}
