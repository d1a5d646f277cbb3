/*
 * Screen that shows community topics in a paged list with load-more, built on the
 * BaseLoadMoreActivity flow. initComponent injects the presenter through the community component
 * and registers this activity as its topics view. loadData then asks the presenter for topics in
 * the current load mode. Tapping a row opens that topic's detail screen through Navigator.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.di.CommunityComponent2;
import com.prinolor.newsreader.di.factory.CommunityNewsUseCaseModule;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.CommunityNewsPresenter;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.prinolor.newsreader.view.ui.adapter.TopicsAdapter;

import javax.inject.Inject;

public class AllTopicsActivity extends BaseLoadMoreActivity<Topic> {

    /**
     * Null until initComponent runs the injection, so loadData depends on initComponent having
     * been called first.
     */
    @Inject
    CommunityNewsPresenter topicPresenter;

    @Override
    public BaseQuickAdapter createAdapter() {
        rvMore.setBackgroundColor(getResources().getColor(R.color.colorGrey4));
        BaseQuickAdapter adapter = new TopicsAdapter();
        // The lambda passes clicks on to onTopicItemClick, which reads the Topic at the clicked
        // adapter position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onTopicItemClick(adapter1, view, position);
        });
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Divider decoration with a 10 dp gap, converted to pixels for this device.
        return new DividerDecoration(0, DisplayUtils.dpToPx(getApplicationContext(), 10.0F));
    }

    @Override
    public void initComponent() {
        CommunityComponent2.builder()
            .appComponent(getAppComponent())
            .activityModule(createActivityModule())
            .communityNewsUseCaseModule(new CommunityNewsUseCaseModule())
            .build().inject(this);
        topicPresenter.setTopicsView(this);
    }

    @Override
    public void loadData() {
        topicPresenter.loadTopics(getLoadMode());
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    private void onTopicItemClick(BaseQuickAdapter adapter, View view, int position) {
        Topic topic = ((TopicsAdapter)adapter).getItem(position);
        Navigator.startCommunityTopicDetail(this, topic);
    }
}
