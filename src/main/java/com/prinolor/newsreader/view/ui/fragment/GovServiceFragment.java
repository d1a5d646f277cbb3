/*
 * Shows government service items in a pull-to-refresh list, with a banner header built from a list
 * the presenter supplies and a background image that fades as the list scrolls. An injected
 * presenter gets this fragment as its view in initViews. It is asked to load from loadData, from a
 * pull-to-refresh, or from a bus event with code 10 that names this tab. It answers through
 * renderItems, appendItems, clearItems and dismissDialog. Taps on list or header items either open
 * an in-app detail screen or pass the item's URL to AppUtils.openUrl, depending on the item's open
 * flag.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.GovernmentServiceItem;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.di.NewsListComponent;
import com.prinolor.newsreader.mvp.view.ListLoadView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.presenter.GovServiceListPresenter;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.view.ui.adapter.GovServiceAdapter;
import com.prinolor.newsreader.view.ui.viewmodel.NewsHeaderViewModel;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.List;

import javax.inject.Inject;

public class GovServiceFragment extends LazyBaseFragment implements ListLoadView<GovernmentServiceItem>, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;
    @BindView(R.id.rv_gov_list)
    RecyclerView rvNewsList;
    @BindView(R.id.srt_refresh)
    SmartRefreshLayout srtRefresh;
    @BindView(R.id.img_bg)
    ImageView imgBg;

    private GovServiceAdapter adapter;
    private NewsFragmentHeader<GovernmentServiceItem> header;

    /**
     * Filled by initInjection. initViews, loadData, onRefresh and onDestroyView all call it, so it
     * stays null if getHost returns no component.
     */
    @Inject GovServiceListPresenter registrar;
    private Handler handler = new Handler();

    private DividerDecoration decoration;

    /**
     * The channel is stored in the arguments under the key "DATA".
     */
    public static Fragment newInstance(Channel channel) {
        Fragment fragment = new GovServiceFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", channel);
        fragment.setArguments(args);

        return fragment;
    }
    @Override
    protected void initViews() {
        setAllowReturnTransitionOverlap(false);

        initRefresh();
        initRecyclerView();
        rvNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of every vertical delta since the listener was added, so it tracks the
            // list's offset from where scrolling began.
            private int totalDy;

            // Fades the background image out as the list scrolls away from the top.
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                totalDy += dy;
                int abs = Math.abs(totalDy);
                // Alpha only changes while the offset is within 310dp. Past that, the image keeps
                // the last alpha set.
                int visibleSize = DisplayUtils.dp2px(getContext(), 310);
                if(abs <= visibleSize) {
                    // Ratio is taken against the image's own height. For example, a 600px image at
                    // offset 150 gives 1 - 0.25 = 0.75, so alpha is (int)(255 * 0.75) = 191.
                    float ratio= 1 - ((float)abs / (float)imgBg.getHeight());
                    imgBg.setImageAlpha((int)(255 * ratio));
                }
            }

        });
        registrar.setGovernmentServiceView(this);
    }
    private void initRefresh() {
        srtRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader refreshLayout, boolean success) {
            }
        });
        // Routes the layout's pull gesture into the same onRefresh() used by bus events.
        srtRefresh.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void initRecyclerView() {
        adapter = new GovServiceAdapter();
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter,view, position));
        // Load-more is turned off here and again on each refresh, so the presenter always supplies
        // the whole list in one go.
        adapter.setEnableLoadMore(false);
        adapter.openLoadAnimation(1);

        // Adds a transparent 10dp gap between rows.
        decoration = new DividerDecoration(Color.TRANSPARENT, DisplayUtils.dp2px(context, 10));

        rvNewsList.addItemDecoration(decoration);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        rvNewsList.setLayoutManager(layoutManager);

        rvNewsList.setAdapter(adapter);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter field, not from the shadowing parameter. An open value of 1 opens
        // the in-app detail screen with an empty source, and any other value hands the URL to
        // AppUtils.openUrl.
        GovernmentServiceItem item = this.adapter.getItem(position);
        if(item.getOpen() == 1) {
            Navigator.startNewsDetailWithSource(getActivity(), ListItem.build(item.getJumpUrl()), "");
        } else {
            AppUtils.openUrl(getActivity(), item.getJumpUrl());
        }

    }

    private void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {

        onRefresh();
    }

    @Override
    void initInjection() {
        NewsListComponent component = getHost(NewsListComponent.class);
        // Without a host component nothing is injected, and registrar stays null.
        if(component != null) {
            component.inject(this);
        }
    }

    @Override
    protected void loadData() {

        registrar.loadGovServiceList();
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    void onLoginEvent(BusEvent event) {
        switch (event.getCode()) {
            case 10:
                // The data is unboxed to int, so events with code 10 must carry an Integer. When
                // it matches this tab, the list scrolls to the top and reloads. Other codes are
                // ignored.
                final int fragmentId = (int) event.getData();
                if (fragmentId == R.id.nav_gov) {
                    rvNewsList.scrollToPosition(0);
                    onRefresh();
                }
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_gov_service;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public Context getContext2() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void clearItems() {
        // Leaves the adapter's rows in place. It only ends the refresh spinner, re-enables pulling
        // and marks loading more as ended.
        srtRefresh.setEnabled(true);
        srtRefresh.finishRefresh();
        adapter.loadMoreEnd(false);
    }

    @Override
    public void renderItems(List<GovernmentServiceItem> list) {
        // Replaces every row with the new list. It then clears any load-more state and ends the
        // pull-to-refresh.
        adapter.setNewData(list);

        adapter.loadMoreComplete();
        srtRefresh.setEnabled(true);
        srtRefresh.finishRefresh();
    }

    @Override
    public void appendItems(List<GovernmentServiceItem> list) {
        // Each call rebuilds the header from scratch. The old header's auto-scroll is stopped
        // before it is dropped, and old header views are removed so headers never stack.
        if(header != null) {
            header.stopAutoScroll();
        }
        adapter.removeAllHeaderView();
        header = new NewsFragmentHeader<>(getActivity(), rvNewsList, false);

        header.setData(NewsHeaderViewModel.buildGovServiceHeader(list));
        adapter.setHeaderView(header.getRootView());
        // The cast assumes the header root sits in a LinearLayout, and the 10dp bottom margin
        // separates the banner from the first row.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) header.getRootView().getLayoutParams();
        layoutParams.bottomMargin = DisplayUtils.dp2px(getContext(), 10);
        header.getRootView().setLayoutParams(layoutParams);

        header.setItemClickListener(new NewsFragmentHeader.HeaderItemListener<GovernmentServiceItem>() {
            @Override
            public void onItemSelected(GovernmentServiceItem item) {
                if(item.getOpen() == 1) {
                    // Header taps open detail through startNewsDetailFromListItem, while list taps
                    // use startNewsDetailWithSource with an empty source.
                    Navigator.startNewsDetailFromListItem(getActivity(), ListItem.build(item.getJumpUrl()));
                } else {
                    AppUtils.openUrl(getActivity(), item.getJumpUrl());
                }
            }
        });
    }


    @Override
    public void onRefresh() {
        // Pulling stays disabled while a request is in flight. It is re-enabled by the offline
        // branch below or later by clearItems, renderItems or dismissDialog.
        srtRefresh.setEnabled(false);
        adapter.setEnableLoadMore(false);
        // Without a connection, post a no-connection message on the event bus.
        if(!NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())) {
            // Offline, no request is made. Code 15 with the no-connection string is posted on the
            // bus, and the spinner is ended at once.
            EventBus.getInstance().post(new BusEvent(15, R.string.exp_msg_no_connection));
            srtRefresh.setEnabled(true);
            srtRefresh.finishRefresh();
            return;
        }
        registrar.loadGovServiceList();
    }

    @Override
    public void dismissDialog() {
        srtRefresh.setEnabled(true);
        srtRefresh.finishRefresh();
    }
    @Override
    boolean shouldSubscribeLoginEvent() {
        return true;
    }

    @Override
    public void onDestroyView() {
        // Clears handler messages tagged with this fragment, releases the presenter and stops the
        // header's auto-scroll before the base teardown runs.
        handler.removeCallbacksAndMessages(this);
        registrar.destroy();
        if (null != header) {
            header.stopAutoScroll();
            header = null;
        }
        super.onDestroyView();
    }
}
