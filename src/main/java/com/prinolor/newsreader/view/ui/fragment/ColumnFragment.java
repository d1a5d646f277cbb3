/*
 * Shows one channel's columns as a three-wide grid, and tapping a column opens its "more news"
 * listing. The channel and the page position come from the arguments written by newInstance. If
 * setViewPager was called before initViews, the fragment's root view is registered with that
 * WrapContentHeightViewPager at its position. The host activity must implement ChannelView,
 * because initViews casts it and onChannelClick calls it after navigating.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.mvp.view.ChannelView;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.view.ui.adapter.ChooseChannelAdapter;
import com.prinolor.newsreader.view.ui.viewmodel.ChannelViewModel;
import com.prinolor.newsreader.view.ui.widget.WrapContentHeightViewPager;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;

/**
 * Shows a channel's column list as a grid
 */
public class ColumnFragment extends BaseFragment {

    @BindView(R.id.rv_column)
    RecyclerView rvColumn;
    private Channel channel;
    private ChannelView listener;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_column;
    }

    /**
     * POSITION is put after setArguments, but the fragment keeps the same Bundle object, so
     * initViews still reads it.
     */
    public static ColumnFragment newInstance(Channel channel, int position) {
        Bundle bundle = new Bundle();
        ColumnFragment fragment = new ColumnFragment();
        bundle.putSerializable("DATA", channel);
        fragment.setArguments(bundle);
        bundle.putInt("POSITION", position);
        return fragment;
    }

    @Override
    boolean shouldSubscribeBus() {
        return false;
    }

    @Override
    void onBusEvent(BusEvent event) {

    }

    @Override
    protected View getTargetView() {
        return null;
    }


    @Override
    void initData() {

    }

    @Override
    protected void initViews() {
        listener = (ChannelView) getActivity();
        channel = (Channel) getArguments().getSerializable("DATA");
        int position = getArguments().getInt("POSITION");
        // Registration happens only if setViewPager ran before the views were initialised;
        // otherwise it is skipped.
        if (viewPager != null) {
            viewPager.addPageView(getView(), position);
        }
        DividerDecoration divider = new DividerDecoration(DisplayUtils.dpToPx(getContext(), 16), DisplayUtils.dpToPx(getContext(), 16));
        // Three columns, with every item taking one span, so each row holds three columns
        // separated by 16dp dividers.
        GridLayoutManager manager = new GridLayoutManager(appContext, 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        rvColumn.addItemDecoration(divider);
        rvColumn.setLayoutManager(manager);
        ChooseChannelAdapter adapter = new ChooseChannelAdapter(ChannelViewModel.transform(channel.getColumnList()), 1);
        adapter.setOnItemClickListener((BaseQuickAdapter, view, position1) ->
                onChannelClick(adapter, BaseQuickAdapter, view, position1));
        rvColumn.setAdapter(adapter);
    }

    /**
     * Opens the more-news listing for the tapped column's channel id and name, then calls
     * onLoadFailed on the host activity's ChannelView.
     */
    private void onChannelClick(ChooseChannelAdapter adapter, BaseQuickAdapter q, View v, int pos) {
        ChannelViewModel subscribeViewModel = adapter.getItem(pos);
        Channel channel = subscribeViewModel.getChannel();
        Navigator.startMoreNews(getContext(), (long) channel.getChannelId(), channel.getChannelName());
        if (listener != null) {
            listener.onLoadFailed();
        }
    }

    private WrapContentHeightViewPager viewPager;

    public void setViewPager(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;

    }
}
