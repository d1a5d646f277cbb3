/*
 * List screen for one special-topic news group, identified by the "ID" extra. The base news
 * activity drives setup and loading. initViews stores the id first, loadData asks newsPresenter
 * for that topic in the current load mode, and the adapter built here turns taps into detail
 * pages. The subscribe presenter is wired up during injection and destroyed with the activity.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.SubscribePresenter;
import com.prinolor.newsreader.view.ui.adapter.NewsListAdapter;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;

import java.util.List;

import javax.inject.Inject;

public class SpecialNewsActivity extends BaseNewsActivity<List<NewsListViewModel>> {
    @Inject
    SubscribePresenter subscribePresenter;
    private long newsId;

    /**
     * Without an id, newsId stays -1 and loadData passes -1 to the presenter.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SpecialNewsActivity.class);
    }

    public static Intent createIntentWithId(Context context, long id) {
        Intent intent = new Intent(context, SpecialNewsActivity.class);
        intent.putExtra("ID", id);
        return intent;
    }

    /**
     * No paging, but load-more is on. loadData() still passes getLoadMode().
     */
    @Override
    public boolean isPagingEnabled() {
        return false;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * A child-view tap opens the first entry of the tapped item's news sub-list. That list must be
     * non-empty and its first element must be a NewsItem, or the get and cast fail.
     */
    private void onItemChildClick(NewsListAdapter adapter, BaseQuickAdapter a, View v, int position) {
        Navigator.startNewsDetailFromListItem(SpecialNewsActivity.this,
                (NewsItem) adapter.getItem(position).getNewsItem().getNewsSubList().get(0));
    }

    /**
     * A whole-item tap opens the item itself, titled with the special-news string.
     */
    private void onItemClick(NewsListAdapter adapter, BaseQuickAdapter a, View v, int position) {
        Navigator.startNewsDetailWithSource(
                SpecialNewsActivity.this,
                adapter.getItem(position).getNewsItem(),
                getString(R.string.special_news_detail));
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        NewsListAdapter newsListAdapter = new NewsListAdapter(readRecorder, true);
        newsListAdapter.setOnItemChildClickListener(
                (a, v, position) -> onItemChildClick(newsListAdapter, a, v, position));
        newsListAdapter.setOnItemClickListener(
                (a, v, position) -> onItemClick(newsListAdapter, a, v, position));
        return newsListAdapter;
    }

    @Override
    protected void initViews() {
        // Read before super.initViews, so any load the base setup starts already has the id.
        newsId = getIntent().getLongExtra("ID", -1L);
        super.initViews();
    }

    @Override
    public void loadData() {
        newsPresenter.loadSpecialNews(getLoadMode(), newsId);
    }

    @Override
    public void injectComponent() {
        // Injection must come before setSubscribeView, because subscribePresenter is null until
        // the component fills it.
        getComponent().inject(this);
        subscribePresenter.setSubscribeView(this);
    }

    @Override
    protected void onDestroy() {
        subscribePresenter.destroy();
        super.onDestroy();
    }

}
