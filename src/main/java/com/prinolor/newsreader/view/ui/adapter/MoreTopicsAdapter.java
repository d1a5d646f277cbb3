/*
 * Shows topic groups, each with a date and a nested vertical list of its news items. Every bind
 * gives the nested list a new layout manager and a new NewsTopicsListAdapter that forwards item
 * and child clicks to this adapter's listeners, and a snap helper is attached once per
 * RecyclerView.
 */
package com.prinolor.newsreader.view.ui.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.view.ui.viewmodel.TopicsListViewModel;

public class MoreTopicsAdapter extends BaseNewsQuickAdapter<TopicsListViewModel, BaseViewHolder> {

    /**
     * Holds the snapHelper most recently attached; each row's nested list gets its own instance.
     */
    private SnapHelper snapHelper = new androidx.recyclerview.widget.LinearSnapHelper();

    public MoreTopicsAdapter() {
        super(R.layout.lay_news_list_topics, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicsListViewModel item) {
        super.convert(helper, item);
        helper.setText(R.id.txt_topics_date, item.getDate());
        RecyclerView recyclerView = helper.getView(R.id.rv_list_topics);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        // attachToRecyclerView throws if the RecyclerView already has an OnFlingListener, so a
        // recycled row that already has a snap helper is skipped.
        if (recyclerView.getOnFlingListener() == null) {
            snapHelper = new androidx.recyclerview.widget.LinearSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        }
        // A new nested adapter is created on every bind and shares the outer adapter's click
        // listeners, so clicks inside a group reach the same handlers.
        BaseQuickAdapter<NewsItem, BaseViewHolder> quickAdapter = new NewsTopicsListAdapter(item.getTopicsList(), true);
        quickAdapter.setOnItemClickListener(getOnItemClickListener());
        quickAdapter.setOnItemChildClickListener(getOnItemChildClickListener());
        recyclerView.setAdapter(quickAdapter);
    }
}
