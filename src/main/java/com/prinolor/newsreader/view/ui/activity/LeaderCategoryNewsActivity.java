/*
 * Shows a paged news list for one category id passed in the launch Intent. createAdapter reads
 * that id and builds a NewsListAdapter wired to the two click handlers, and loadData asks the
 * injected NewsListPresenter for that category's news using the load mode the base class reports.
 * initComponent fills both injected presenters and registers the activity as the presenter's list
 * view; onDestroy releases them before the base class tears down. On a click the item is first
 * marked read through the read presenter, then a detail screen is chosen from the item's show
 * type.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.di.NewsActivityComponent;
import com.prinolor.newsreader.di.factory.NewsUseCaseModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.NewsListPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.view.ui.adapter.NewsListAdapter;
import com.prinolor.newsreader.view.ui.viewmodel.CommunityNewsViewModel;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;
import com.prinolor.newsreader.view.ui.widget.AutoVerticalScrollHelper;
import com.orhanobut.logger.Logger;

import javax.inject.Inject;

public class LeaderCategoryNewsActivity extends BaseLoadMoreActivity<CommunityNewsViewModel> {
    /**
     * Key under which newIntent stores the category id and createAdapter reads it back.
     */
    private static final String EXTRA_ID = "ID";
    /**
     * Category id sent with every load request; it is -1 when the Intent carries no id extra.
     */
    private long categoryId;

    @Inject
    NewsListPresenter presenter;
    @Inject
    NewsReadPresenter statisticsHelper;

    /**
     * The id is stored as a long extra, so it must be read with getLongExtra, as createAdapter
     * does; reading it as an int would return the default.
     */
    public static Intent newIntent(Context context, long id) {
        Intent intent = new Intent(context, LeaderCategoryNewsActivity.class);
        intent.putExtra(EXTRA_ID, id);
        return intent;
    }

    //列表项的点击响应处理
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsItem newsItem;
        // A NewsListAdapter holds NewsListViewModel wrappers while other adapters hold raw
        // NewsItem objects, so the item is unwrapped to match; a direct cast would fail on the
        // wrapped type.
        if (adapter instanceof NewsListAdapter) {
            final NewsListViewModel vm = (NewsListViewModel) adapter.getItem(position);
            newsItem = vm.getNewsItem();
        } else {
            newsItem = (NewsItem) adapter.getItem(position);
        }
        Logger.d("click item id = " + newsItem.getItemId() + " showType = " + newsItem.getShowType());
        // Marking read happens before the show-type switch, so even types that open nothing, such
        // as 204 or a 208 banner whose type is not 1, are still recorded as read.
        markItemRead(statisticsHelper, newsItem, position, adapter);
        // The null check guards the equals call; the widget tracking event fires only when the
        // column name equals the top_news string resource.
        if (newsItem.getColumnName() != null) {
            if (newsItem.getColumnName().equals(getResources().getString(R.string.top_news))) {
                trackEventFull("widget", newsItem.getColumnName(), newsItem.getPostId(), newsItem.getSourceType());
            }
        }


        switch (newsItem.getShowType()) {
            case 6: {
                // Show type 6 opens the detail only when a link exists; otherwise the click is
                // consumed with no navigation.
                if (!TextUtils.isEmpty(newsItem.getLink())) {
                    Navigator.startNewsDetailFromListItem(this, newsItem);
                }
                return;
            }
            case 7:
            case 22:
            case 23: {
                Navigator.startNewsDetailWithSource(this, newsItem, getString(R.string.special_news_detail));
                return;
            }
            case 208: {
                // Only banner type 1 navigates, building a ListItem from the banner id and passing
                // the banner title as the source label.
                if (newsItem.getBannerType() == 1) {
                    Navigator.startNewsDetailWithSource(this, ListItem.build(newsItem.getBannerId()), newsItem.getBannerTitle());
                }
                return;
            }
            case 202:
            case 203: {
                // For show types 202 and 203 the clicked row view carries an
                // AutoVerticalScrollHelper as its tag; its current index tells the detail screen
                // which rotating entry was visible. Without a tag nothing opens.
                AutoVerticalScrollHelper holder = (AutoVerticalScrollHelper) view.getTag();
                if (holder != null) {
                    Navigator.startDailyNewsDetail(this, newsItem, holder.getCurrentIndex());
                }
                return;
            }
            case 4:
                Navigator.startPhotos(this, newsItem);
                return;
            case 204:
                return;
            default:
                Navigator.startNewsDetailFromListItem(this, newsItem);
                return;
        }
    }

    //列表子项的点击响应处理
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // This cast assumes wrapped items, which holds because child clicks are only registered on
        // the NewsListAdapter built in createAdapter.
        final NewsListViewModel vm = (NewsListViewModel) adapter.getItem(position);
        final NewsItem newsItem = vm.getNewsItem();
        switch (view.getId()) {
            case R.id.txt_news_title: {
                // A title tap navigates, and counts as a read, only for show type 5; for any other
                // type the child click does nothing here.
                if (newsItem.getShowType() == 5) {
                    markItemRead(statisticsHelper, newsItem, position, adapter);
                    Navigator.startNewsDetailFromListItem(this, newsItem);
                }
                return;
            }
            case R.id.txt_news_from: {
                if (!TextUtils.isEmpty(newsItem.getColumnName())) {
                    Navigator.startMoreNews(this, newsItem.getColumnId(), newsItem.getColumnName());
                }
                return;
            }
            case R.id.lay_news_comment_item: {
                // A comment sub-row carries its own NewsItem as the view tag, so that item opens
                // rather than the row's item.
                final NewsItem subNewsItem = (NewsItem) view.getTag();
                Navigator.startNewsDetailFromListItem(this, subNewsItem);
                return;
            }
            case R.id.lay_sub_news:
            case R.id.img_sp_news_sub_cover:
            case R.id.txt_sp_news_sub_title: {
                // Any of the three sub-news views opens the first sub-news entry; a null or empty
                // list leaves the click without effect.
                if (newsItem.getNewsSubList() != null && newsItem.getNewsSubList().size() > 0) {
                    Navigator.startNewsDetailFromListItem(this, newsItem.getNewsSubList().get(0));
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void initComponent() {
        // Builds the component and injects the @Inject fields; this must run before
        // setNewsListView, which dereferences the injected presenter.
        NewsActivityComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .newsUseCaseModule(new NewsUseCaseModule())
                .readListUseCaseModule(new ReadListUseCaseModule())
                .build().inject(this);
        presenter.setNewsListView(this);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        //设置返回按钮可见
        imgBack.setVisibility(View.VISIBLE);
        //隐藏标题
        txtPageTitle.setVisibility(View.GONE);
        //从Intent中读取参数
        categoryId = getIntent().getLongExtra(EXTRA_ID, -1);
        // The adapter shares the read presenter so that it and the click handlers record reads
        // through the same object.
        BaseQuickAdapter adapter = new NewsListAdapter(statisticsHelper);
        //绑定列表项点击事件
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        //绑定列表事件子项的点击响应事件
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));

        adapter.openLoadAnimation(1);
        return adapter;
    }

    @Override
    public void loadData() {
        // Every load, first or paged, sends the same category id; only the mode from getLoadMode
        // changes.
        presenter.loadLeaderCategoryNews(categoryId, getLoadMode());
    }

    @Override
    protected void onDestroy() {
        // Both presenters are released before super.onDestroy so they stop calling back into views
        // being torn down.
        presenter.destroy();
        statisticsHelper.destroy();
        super.onDestroy();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }
}
