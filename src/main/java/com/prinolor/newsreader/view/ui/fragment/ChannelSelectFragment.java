/*
 * Shows a full-screen channel picker: a three-column grid of channels that reports taps to the
 * host activity, plus a tabbed pager of columns that is built when loadChannels is called.
 * initViews reads the channel type from the arguments, casts the host activity to ChannelView,
 * wires the grid and the close button, and fills the grid from JSON cached in NewsReaderConfig if
 * any is stored. After that the host drives the fragment through setChannels, loadChannels,
 * selectChannel and updateCityChannel. It hears back through selectChannel and onLoadFailed. The
 * grid adapter is created only in initViews, and selectChannel and updateCityChannel use it
 * without a null check, so they depend on initViews having run.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.CityChannel;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.mvp.view.ChannelView;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.view.ui.adapter.ChooseChannelAdapter;
import com.prinolor.newsreader.view.ui.adapter.ColumnPagerAdapter;
import com.prinolor.newsreader.view.ui.viewmodel.ChannelViewModel;
import com.prinolor.newsreader.view.ui.widget.CustomTabLayout;
import com.prinolor.newsreader.view.ui.widget.WrapContentHeightViewPager;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.google.gson.reflect.TypeToken;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChannelSelectFragment extends BaseFragment {

    @BindView(R.id.img_close) ImageView imgClose;
    @BindView(R.id.rv_channels) RecyclerView rvChannels;
    @BindView(R.id.lay_root) View viewRoot;
    @BindView(R.id.tab_column) CustomTabLayout tabColumn;
    @BindView(R.id.vp_column) WrapContentHeightViewPager vpColumn;

    /**
     * Source of the cached channel JSON that is read at the end of initViews.
     */
    private NewsReaderConfig config;

    /**
     * The host activity cast to ChannelView; it receives grid taps and close events.
     */
    private ChannelView channelCallback;

    private ChooseChannelAdapter channelAdapter;

    private ColumnPagerAdapter pagerAdapter;

    /**
     * Channel type from the "DATA" argument, passed to ChannelViewModel.transform whenever the
     * grid is filled; it stays 0 until initViews reads it.
     */
    private int channelType = 0;

    /**
     * Stores channelType under the "DATA" key that initViews reads back; a fragment created
     * without this factory has null arguments, and the getInt call in initViews would throw.
     */
    public static ChannelSelectFragment newInstance(int channelType) {
        ChannelSelectFragment channelSelectFragment = new ChannelSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("DATA", channelType);
        channelSelectFragment.setArguments(bundle);

        return channelSelectFragment;
    }

    @Override
    protected void initViews() {
        config = NewsReaderConfig.getInstance(getContext());
        // The host activity must implement ChannelView, or this cast throws ClassCastException.
        channelCallback = (ChannelView) getActivity();
        channelType = getArguments().getInt("DATA");
        // Top padding equal to the status bar height keeps the content below the status bar.
        viewRoot.setPadding(0, DisplayUtils.getStatusBarHeight(getContext()), 0 ,0);
        DividerDecoration itemDecoration = new DividerDecoration(
                DisplayUtils.dpToPx(getContext(), 16.0F),
                DisplayUtils.dpToPx(getContext(), 16.0F));
        GridLayoutManager layoutManager = new GridLayoutManager(appContext,3);
        // Every position takes one of the three spans, so items fill rows left to right; 7
        // channels lay out as rows of 3, 3 and 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        rvChannels.addItemDecoration(itemDecoration);
        rvChannels.setLayoutManager(layoutManager);
        channelAdapter = new ChooseChannelAdapter(0);
        // Taps go to onChannelClick, which highlights the item and then forwards the position to
        // the host.
        channelAdapter.setOnItemClickListener((adapter, view, position) -> onChannelClick(adapter, view, position));
        rvChannels.setAdapter(channelAdapter);
        // throttleFirst lets the first close tap through and drops further taps for one second, so
        // a quick double tap notifies the host once; the subscription is handed to addDisposable.
        addDisposable(RxView.clicks(imgClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onCloseClick(o)));

        // TextUtils.isEmpty is true for both null and an empty string, so the grid stays empty
        // when no channel JSON has been cached.
        if (!TextUtils.isEmpty(config.channelsData)) {
            List<Channel> channels = GsonProvider.fromJsonList(config.channelsData, new TypeToken<List<Channel>>(){});
            setChannels(channels);
        }
    }

    /**
     * Converts the raw channels with ChannelViewModel.transform using channelType and replaces the
     * grid's data; calls made before initViews has created the adapter are ignored.
     */
    public void setChannels(List<Channel> newChannels) {
        if (channelAdapter != null) {
            channelAdapter.setNewData(ChannelViewModel.transform(newChannels, channelType));
        }
    }

    /**
     * Builds the column pager only for a non-null, non-empty list; otherwise the pager and tabs
     * are left as they were. The adapter is given the ViewPager before it is attached, and the tab
     * layout takes the adapter's channel names as its labels.
     */
    private void setupPager(List<Channel> channels) {
        if (channels != null && channels.size() > 0) {
            pagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), channels);
            pagerAdapter.setViewPager(vpColumn);
            vpColumn.setAdapter(pagerAdapter);
            tabColumn.setViewPager(vpColumn, pagerAdapter.getChannelNames());
            vpColumn.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Resizes the wrap-content pager to the newly selected page, so its height
                    // follows that page's content.
                    vpColumn.updatePageHeight(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_channel;
    }

    /**
     * Opts out of the bus, and onBusEvent is left empty to match.
     */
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

    /**
     * Marks the tapped position as selected in the grid before telling the host, so the highlight
     * updates even when no callback is set.
     */
    private void onChannelClick(BaseQuickAdapter adapter, View v, int position) {
        channelAdapter.setSelectedPosition(position);
        if (channelCallback != null) {
            channelCallback.selectChannel(position);
        }
    }

    /**
     * Closing is reported to the host as onLoadFailed; channelCallback is not null-checked here
     * and relies on the cast made in initViews.
     */
    private void onCloseClick(Object obj) throws Exception {
        channelCallback.onLoadFailed();
    }

    /**
     * Builds only the column pager; the channel grid is filled separately through setChannels.
     */
    public void loadChannels(List<Channel> channels) {
        setupPager(channels);
    }

    /**
     * Lets the host move the grid highlight without a tap and without calling back into the host;
     * channelAdapter must already exist from initViews.
     */
    public void selectChannel(int position) {
        channelAdapter.setSelectedPosition(position);
    }

    /**
     * Scans the grid data for the first channel of type 5, overwrites its id and name with those
     * of newChannel, and redraws only that row; if no such channel exists, nothing changes. The
     * Channel object is changed in place, so the edit shows through the adapter's data without
     * rebuilding the list.
     */
    public void updateCityChannel(CityChannel newChannel) {
        for (int i = 0; i < channelAdapter.getData().size(); i++) {
            Channel channel = channelAdapter.getData().get(i).getChannel();
            // type 5 marks the city channel entry
            if (channel.getType() == 5) {
                channel.setChannelId(newChannel.getChannelId());
                channel.setChannelName(newChannel.getChannelName());
                channelAdapter.notifyItemChanged(i);
                break;
            }
        }
    }
}
