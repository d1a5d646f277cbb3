/*
 * Lists the items of one topic, whose id is carried in the launch intent, using the base news list
 * with load-more enabled. newIntent stores the id, loadData reads it back and passes it to the
 * presenter together with the current load mode, and an item click opens the detail page only for
 * news items that have a link.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.view.ui.adapter.MoreTopicsAdapter;
import com.prinolor.newsreader.view.ui.viewmodel.TopicsListViewModel;

import java.util.List;

public class TopicsActivity extends BaseNewsActivity<List<TopicsListViewModel>> {
    public static Intent newIntent(Context context, long topicId) {
        Intent intent = new Intent(context, TopicsActivity.class);
        intent.putExtra("ID", topicId);
        return intent;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        BaseQuickAdapter adapter = new MoreTopicsAdapter();
        adapter.setOnItemClickListener((baseQuickAdapter, view, index) -> onTopicItemClicked(baseQuickAdapter, view, index));
        return adapter;
    }

    @Override
    public void loadData() {
        // Without the extra, the id is -1.
        newsPresenter.loadTopics(getLoadMode(), getIntent().getLongExtra("ID", -1L));
    }

    @Override
    public void injectComponent() {
        getComponent().inject(this);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    private void onTopicItemClicked(BaseQuickAdapter baseQuickAdapter, View view, int index) {
        // Topic list entries are ignored; any other item is cast to NewsItem, and one with an
        // empty link is ignored as well.
        if (baseQuickAdapter.getItem(index) instanceof TopicsListViewModel) {
            return;
        }
        NewsItem newsItem = (NewsItem) baseQuickAdapter.getItem(index);
        if (TextUtils.isEmpty(newsItem.getLink())) {
            return;
        }
        Navigator.startNewsDetailFromListItem(this, newsItem);
    }
}
