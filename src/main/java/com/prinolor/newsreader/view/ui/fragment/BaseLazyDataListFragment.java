/*
 * Base fragment for a list that fills only when asked. initViews sets up the RecyclerView and
 * BaseQuickAdapter but starts no request. The first load runs when the inherited loadData hook is
 * called, and that same hook serves as the retry action. Subclasses supply the adapter and
 * requestData. Results return through renderItems, clearItems and showMessage, which branch on the
 * shared loadMode set by setupAdapter, onRefresh and onLoadMoreRequested. On a first load, both
 * renderItems and clearItems clear the current empty view before they apply items or the no-data
 * view.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.mvp.view.ListView;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.util.EmptyViews;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.orhanobut.logger.Logger;

import java.util.List;

public abstract class BaseLazyDataListFragment<T> extends LazyBaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ListView<T> {
    @BindView(R.id.rv_data_list)
    RecyclerView rvDataList;
    /**
     * Built in setupAdapter. loadData, onRefresh and the callbacks dereference it, so they need
     * initViews to have run first.
     */
    private BaseQuickAdapter adapter;
    /**
     * Null until setupAdapter sets FIRST_LOAD. renderItems logs its ordinal and would throw before
     * that.
     */
    private LoadMode loadMode;
    /**
     * Posts use this fragment as the token, so onDestroyView can cancel every pending scroll in
     * one call.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_base_data_list;
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Return null from an override to get no divider.
        return new DividerDecoration(1, 1, ContextCompat.getColor(context, R.color.color_grey_line));
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initViews() {
        rvDataList.setLayoutManager(createLayoutManager());
        if (createItemDecoration() != null) {
            // createItemDecoration is called a second time here, so the added divider is a fresh
            // instance, not the one tested.
            rvDataList.addItemDecoration(createItemDecoration());
        }
        setupAdapter();
    }

    /**
     * Neither visibility hook starts a request here.
     */
    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {
    }

    /**
     * 设置Adapter
     */
    private void setupAdapter() {
        // Stays FIRST_LOAD until a refresh or load-more, so the first loadData call shows the
        // loading view.
        loadMode = LoadMode.FIRST_LOAD;
        adapter = createAdapter();

        //开启下拉加载更多
        if (isLoadMoreEnabled()) {
            adapter.setOnLoadMoreListener(this, rvDataList);
        }
        // Off until the first page is rendered, so the load-more footer cannot fire on an empty
        // list.
        adapter.setEnableLoadMore(false);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // No request starts here; the list stays empty until loadData runs.
        rvDataList.setAdapter(adapter);
    }

    /**
     * 创建Adapter
     */
    public abstract BaseQuickAdapter createAdapter();

    /**
     * 是否开启下拉加载更多
     */
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    public abstract void requestData();

    /**
     * 数据加载错误时重试
     */
    private void onEmptyRetry(View view) {
        // Reruns loadData with the current loadMode. After a failed first load, that brings the
        // loading view back.
        loadData();
    }

    /**
     * 滚动列表到第一个为位置
     */
    private void scrollToTop() {
        if (rvDataList != null) {
            // The posted scroll may run after the view binding is cleared.
            rvDataList.scrollToPosition(0);
        }
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    protected void loadData() {
        // Offline stops the request only while the list is empty. With items shown, requestData
        // runs anyway.
        if (!NetworkUtils.isNetworkConnected(getContext()) && adapter.getData().size() <= 0) //第一页没有网络
        {
            EmptyViews.showNoConnectionRetry(adapter, rvDataList, this);
        } else //有网络或不是第一页
        {
            // Refresh and load-more keep the items on screen instead of a loading view.
            if (loadMode == LoadMode.FIRST_LOAD) {
                EmptyViews.showLoading(adapter, rvDataList);
            }
            requestData();
        }
    }

    @Override
    public void clearItems() {
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                // Only a first load clears the current empty view before the next one is chosen.
                if (loadMode == LoadMode.FIRST_LOAD) {
                    EmptyViews.clearEmptyView(adapter, rvDataList);
                }
                // Clearing old items and showing the no-data view happen only when
                // showNoConnectionRetry returns false.
                if (!EmptyViews.showNoConnectionRetry(adapter, rvDataList, this)) {
                    if (adapter.getData().size() > 0) {
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                    }
                    EmptyViews.showNoData(adapter, rvDataList);
                }
                break;
            case LOAD_MORE:
                // No more pages: the footer ends paging and the items already loaded stay.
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

    @Override
    public void renderItems(List<T> itemList) {
        Logger.d("showDataList load mode = " + loadMode.ordinal());
        switch (loadMode) {
            case REFRESH:
            case FIRST_LOAD:
                // The empty view is cleared before items go in, but only on a first load.
                if (loadMode == LoadMode.FIRST_LOAD) {
                    EmptyViews.clearEmptyView(adapter, rvDataList);
                }
                // Re-enables paging that setupAdapter or onRefresh switched off.
                if (isLoadMoreEnabled()) {
                    adapter.setEnableLoadMore(true);
                }
                // Only a previously empty list jumps to the top. The jump is posted about 200 ms
                // ahead, so it follows setNewData below.
                if (adapter.getData() == null || adapter.getData().size() == 0) {
                    handler.postAtTime(() -> {
                        scrollToTop();
                    }, BaseLazyDataListFragment.this, SystemClock.uptimeMillis() + 200);
                }
                adapter.getData().clear();
                adapter.setNewData(itemList);
                break;
            case LOAD_MORE:
                adapter.addData(itemList);
                // Re-arms the footer for the next page.
                adapter.loadMoreComplete();
                break;
        }
    }

    public LoadMode getLoadMode() {
        return loadMode;
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    /**
     * The new mode decides how the next result or error is applied.
     */
    public void setLoadMode(LoadMode loadMode) {
        this.loadMode = loadMode;
    }

    @Override
    public void onRefresh() {
        Logger.d("onRefresh");
        // Set first, so the result replaces the list.
        loadMode = LoadMode.REFRESH;
        // Stops a load-more callback from switching loadMode while the refresh is in flight, which
        // would get the refreshed page appended.
        adapter.setEnableLoadMore(false);
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            // Offline only adds a toast; requestData still runs.
            showToast(getResources().getString(R.string.exp_msg_no_connection));
        }
        requestData();
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending scroll posted by renderItems.
        handler.removeCallbacksAndMessages(BaseLazyDataListFragment.this);
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        Logger.d("onLoadMoreRequested");
        loadMode = LoadMode.LOAD_MORE;
        requestData();
    }

    public BaseQuickAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showMessage(String message) {
        // The toast comes first. Then an empty list gets the retry view. A non-empty list turns
        // load more back on after a failed refresh, and otherwise marks the footer as failed.
        showToast(message);
        if (adapter.getData().size() == 0) {
            EmptyViews.showNoConnectionView(adapter, (view) -> {
                onEmptyRetry(view);
            }, rvDataList);
        } else if (loadMode == LoadMode.REFRESH) {
            if (isLoadMoreEnabled()) {
                adapter.setEnableLoadMore(true);
            }
        } else {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    boolean shouldSubscribeLoginEvent() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
