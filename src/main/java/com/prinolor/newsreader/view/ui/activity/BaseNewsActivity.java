/*
 * News list activity. initComponent builds a component from the app component and the read-list
 * and news use-case modules, asks the subclass to inject into it, and attaches NewsListPresenter
 * to this view. BaseLoadMoreActivity.initViews calls initComponent first, so the presenters are
 * injected before the first loadData. Back presses go to Jzvd first, and onDestroy destroys both
 * presenters.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.os.Build;
import android.view.View;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.internal.di.HasComponent;
import com.prinolor.newsreader.di.NewsActivitiesComponent;
import com.prinolor.newsreader.di.NewsActivityComponent;
import com.prinolor.newsreader.di.factory.NewsUseCaseModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.presenter.NewsListPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;

import javax.inject.Inject;

public abstract class BaseNewsActivity<T> extends BaseLoadMoreActivity<T> implements HasComponent<NewsActivitiesComponent> {

    private NewsActivitiesComponent component;

    @Inject
    NewsListPresenter newsPresenter;

    @Inject
    NewsReadPresenter readRecorder;

    @Override
    public void initComponent() {
        component = NewsActivityComponent
                .builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .readListUseCaseModule(new ReadListUseCaseModule())
                .newsUseCaseModule(new NewsUseCaseModule())
                .build();

        // Must fill newsPresenter, because the next line uses it straight away.
        injectComponent();

        newsPresenter.setNewsListView(this);
    }

    public abstract void injectComponent();

    @Override
    protected void initViews() {
        super.initViews();

        // Repeats the pre-Lollipop spacer step the parent already performs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            spView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public NewsActivitiesComponent getComponent() {
        return component;
    }

    @Override
    public void onBackPressed() {
        // When Jzvd reports it consumed the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }

        // Ends with finish() instead of the default back handling.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Presenters are destroyed after the parent's teardown has unbound the views.
        readRecorder.destroy();
        newsPresenter.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void markItemRead(NewsReadPresenter newsReadPresenter, ListItem item, int position, BaseQuickAdapter adapter) {
        // Unlike the base version, it does not check postId or sourceType and marks any item as
        // read.
        newsReadPresenter.markNewsRead(item);
        item.setHasRead(true);
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }
}
