/*
 * Paged list screen with a title bar and back button, a swipe-to-refresh wrapper, a loading
 * overlay and an optional header view. initViews configures the refresh layout and list, posts a
 * no-connection bus event when offline, and then calls setupAdapter, which builds the adapter,
 * shows the overlay and requests the first page. Results return through renderItems, clearItems
 * and showMessage, which hide the overlay, stop the spinner and re-enable swipe. appendPagedItems
 * only forwards to the subclass's onDataLoaded. loadMode starts at FIRST_LOAD and is switched by
 * onRefresh and onLoadMoreRequested before each request.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.mvp.view.PagedListView;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.util.EmptyViews;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.orhanobut.logger.Logger;

import java.util.List;

public abstract class BaseLoadMoreFragment<T> extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, PagedListView<T>, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.crd_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.rv_news_list)
    RecyclerView rvNewsList;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_shadow)
    View viewShadow;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;
    @BindView(R.id.lay_loading)
    View viewLoading;

    private BaseQuickAdapter adapter;

    /**
     * Starts as FIRST_LOAD. Only onRefresh and onLoadMoreRequested change it, and there is no
     * setter.
     */
    private LoadMode loadMode = LoadMode.FIRST_LOAD;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    /**
     * 设置Adapter
     */
    private void setupAdapter() {
        adapter = createAdapter();
        if (shouldShowHeader()) {
            adapter.setHeaderView(createHeaderView());
            // Keeps the header on screen while an empty view is shown.
            adapter.setHeaderAndEmpty(true);
        }
        // The load-more listener is always registered; setEnableLoadMore alone gates it.
        adapter.setOnLoadMoreListener(this, rvNewsList);
        adapter.setEnableLoadMore(false);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvNewsList.setAdapter(adapter);
        // Replaces the single accent colour set in initViews, because setupAdapter runs after it.
        srlRefresh.setColorSchemeResources(R.color.color_yellow, R.color.color_red, R.color.color_light_blue);
        // The overlay stays up until renderItems, clearItems or showMessage hides it.
        viewLoading.setVisibility(View.VISIBLE);
        requestData();
    }

    @Override
    protected void initViews() {
        imgBack.setVisibility(View.VISIBLE);
        txtPageTitle.setVisibility(View.VISIBLE);
        srlRefresh.setColorSchemeResources(R.color.colorAccent);
        srlRefresh.setOnRefreshListener(this);
        rvNewsList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvNewsList.addItemDecoration(new DividerDecoration(1, 1,
                ContextCompat.getColor(appContext, R.color.color_grey_line)));
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            // Only posts the no-connection event; setupAdapter below still requests the first
            // page.
            EventBus.getDefault().post(new BusEvent(15,
                    R.string.exp_msg_no_connection));
        }
        setupAdapter();
    }

    /**
     * 是否显示HeadView
     */
    public abstract boolean shouldShowHeader();

    /**
     * 创建headview
     */
    public abstract View createHeaderView();

    /**
     * 创建Adapter
     */
    public abstract BaseQuickAdapter createAdapter();

    public abstract void requestData();

    public abstract void onDataLoaded(List<T> itemList);

    @Override
    public void showNetworkError() {

    }

    public void clearItems() {
        // Every outcome hides the overlay and re-enables swipe, which onLoadMoreRequested turned
        // off.
        viewLoading.setVisibility(View.GONE);
        srlRefresh.setEnabled(true);
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                srlRefresh.setRefreshing(false);
                // Items already in the adapter are left there; only the empty views are chosen.
                if (!EmptyViews.showNoConnectionRetry(adapter, rvNewsList, this)) {
                    EmptyViews.showNoData(adapter, rvNewsList);
                }
                break;
            case LOAD_MORE:
                // An empty load-more page ends paging and keeps the loaded items.
                adapter.loadMoreEnd(false);
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void renderItems(List<T> itemList) {
        Logger.d("showDataList load mode = " + loadMode.ordinal());
        viewLoading.setVisibility(View.GONE);
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                srlRefresh.setRefreshing(false);
                //开启下拉加载更多
                adapter.setEnableLoadMore(true);
                adapter.getData().clear();
                // Clearing first means the adapter holds exactly itemList afterwards; earlier
                // pages are dropped.
                adapter.setNewData(itemList);
                break;
            case LOAD_MORE:
                adapter.addData(itemList);
                // Lets the footer request the next page again.
                adapter.loadMoreComplete();
                break;
        }
        // Runs for both branches, ending the swipe lock from a load-more.
        srlRefresh.setEnabled(true);
    }

    public LoadMode getLoadMode() {
        return loadMode;
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public void onRefresh() {
        Logger.d("onRefresh");
        loadMode = LoadMode.REFRESH;
        // The spinner stays on until a callback turns it off.
        srlRefresh.setRefreshing(true);
        // Blocks load-more during the refresh, so loadMode cannot become LOAD_MORE before the
        // refreshed page arrives.
        adapter.setEnableLoadMore(false);
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            EventBus.getDefault().post(new BusEvent(15,
                    R.string.exp_msg_no_connection));
        }
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested");
        loadMode = LoadMode.LOAD_MORE;
        // Swipe is locked for the same reason, so a refresh cannot overwrite LOAD_MORE before the
        // page arrives.
        srlRefresh.setEnabled(false);
        requestData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    boolean shouldSubscribeBus() {
        return false;
    }

    @Override
    void onBusEvent(BusEvent event) {

    }

    @Override
    public void appendPagedItems(List<T> itemList) {
        // Hands paged items straight to the subclass; renderItems is not called from here.
        onDataLoaded(itemList);
    }

    @Override
    public void showMessage(String message) {
        viewLoading.setVisibility(View.GONE);
        srlRefresh.setRefreshing(false);
        srlRefresh.setEnabled(true);
        // The message argument is not used. The same no-connection event is posted for every
        // failure.
        EventBus.getDefault().post(new BusEvent(15,
                R.string.exp_msg_no_connection));
        // Only a load-more marks the footer as failed. After a failed first load or refresh, the
        // list keeps whatever it held.
        if (loadMode == LoadMode.LOAD_MORE) {
            adapter.loadMoreFail();
        }

    }

    @Override
    public void dismissDialog() {
    }

    @Override
    protected View getTargetView() {
        return null;
    }
}
