/*
 * Adds dependency injection and news-specific behaviour to the collapsing list screen.
 * initInjector builds the activity component, the subclass fills the injected presenters, and only
 * then is this screen registered as the list presenter's view. Back presses go first to the Jzvd
 * video player. Both presenters are destroyed with the screen. Tapping an item marks it read
 * through the presenter and refreshes just that row.
 */
package com.prinolor.newsreader.view.ui.activity;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.di.NewsActivitiesComponent;
import com.prinolor.newsreader.di.NewsActivityComponent;
import com.prinolor.newsreader.di.factory.NewsUseCaseModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.presenter.NewsListPresenter;
import com.prinolor.newsreader.internal.di.HasComponent;

import javax.inject.Inject;

public abstract class BaseCollapseToolbarNewsActivity<T> extends BaseCollapseToolbarActivity<T> implements HasComponent<NewsActivitiesComponent> {
    private NewsActivitiesComponent component;
    @Inject
    NewsListPresenter presenter;
    @Inject
    NewsReadPresenter readStateManager;

    @Override
    public void initInjector() {
        this.component = NewsActivityComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .readListUseCaseModule(new ReadListUseCaseModule())
                .newsUseCaseModule(new NewsUseCaseModule())
                .build();
        // This must run before setNewsListView, because presenter is null until the subclass
        // injects it.
        injectDependencies();
        presenter.setNewsListView(this);
    }

    public abstract void injectDependencies();

    @Override
    public NewsActivitiesComponent getComponent() {
        return component;
    }

    @Override
    public void onBackPressed() {
        // If Jzvd.backPress() returns true, the video player has used the press and the screen
        // stays open.
        if (Jzvd.backPress()) {
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        readStateManager.destroy();
        presenter.destroy();
    }

    @Override
    protected void markItemRead(NewsReadPresenter presenter, ListItem clickedItem, int position, BaseQuickAdapter adapter) {
        //记录新闻已读状态
        presenter.markNewsRead(clickedItem);
        //更新列表，本地同步
        clickedItem.setHasRead(true);
        // Adapter positions include header views, so with one header the item at data position 3
        // is redrawn at adapter position 4.
        adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
    }
}
