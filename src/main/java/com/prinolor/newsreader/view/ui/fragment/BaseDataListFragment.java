/*
 * Base fragment that shows a RecyclerView list through a BaseQuickAdapter and sends first load,
 * pull-to-refresh and load-more through one abstract requestData. initViews sets the layout
 * manager and divider, then builds the adapter and starts the first load at once. Results come
 * back through the ListView callbacks renderItems, clearItems and showMessage. Each callback reads
 * the shared loadMode to decide whether to replace the list, append to it, or show an empty,
 * no-data or retry view. onRefresh and onLoadMoreRequested set loadMode before they call
 * requestData, so each callback is read against the mode set last.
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

public abstract class BaseDataListFragment<T> extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ListView<T> {
    @BindView(R.id.rv_data_list)
    RecyclerView rvDataList;
    /**
     * Created in setupAdapter. Until initViews has run it is null, and loadData, onRefresh or the
     * callbacks would throw.
     */
    private BaseQuickAdapter adapter;
    /**
     * Null until setupAdapter sets FIRST_LOAD. The switches and the log line in renderItems need
     * it to be set.
     */
    private LoadMode loadMode;
    /**
     * Delayed scrolls are posted with this fragment as the token, so onDestroyView can remove all
     * of them with one call.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_data_list;
    }

    protected RecyclerView.ItemDecoration createItemDecoration() {
        // Override this to return null, and no decoration is added.
        return new DividerDecoration(1, 1, ContextCompat.getColor(appContext, R.color.color_grey_line));
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected void initViews() {
        rvDataList.setLayoutManager(createLayoutManager());
        // The factory runs twice here: once for the null test and once for the instance that is
        // added.
        if (createItemDecoration() != null) {
            rvDataList.addItemDecoration(createItemDecoration());
        }
        setupAdapter();
    }

    /**
     * 设置Adapter
     */
    private void setupAdapter() {
        // Starting in FIRST_LOAD makes loadData show the loading view and makes the first result
        // replace the list.
        loadMode = LoadMode.FIRST_LOAD;
        adapter = createAdapter();

        //开启下拉加载更多
        if (isLoadMoreEnabled()) {
            adapter.setOnLoadMoreListener(this, rvDataList);
        }
        // Load more stays off whatever isLoadMoreEnabled says. renderItems switches it on once the
        // first page arrives, so the footer cannot fire before there is a page.
        adapter.setEnableLoadMore(false);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        rvDataList.setAdapter(adapter);
        loadData();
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
        // Retries with the current loadMode. After a failed first load that is still FIRST_LOAD,
        // so the loading view comes back.
        loadData();
    }

    /**
     * 滚动列表到第一个为位置
     */
    private void scrollToTop() {
        // The delayed scroll can run after the view is unbound, when this field is null.
        if (rvDataList != null) {
            rvDataList.scrollToPosition(0);
        }
    }

    /**
     * 加载数据，如果无网络则显示无网络界面，否则执行requestData()方法请求数据，加载中界面
     */
    protected void loadData() {
        // Being offline blocks the request only when the list is empty. For example, offline with
        // 20 items shown, loadData still calls requestData.
        if (!NetworkUtils.isNetworkConnected(getContext()) && adapter.getData().size() <= 0) //第一页没有网络
        {
            EmptyViews.showNoConnectionRetry(adapter, rvDataList, this);
        } else //有网络或不是第一页
        {
            // Only the first load swaps the list for a loading view. Other modes keep the current
            // items on screen.
            if (loadMode == LoadMode.FIRST_LOAD) {
                EmptyViews.showLoading(adapter, rvDataList);
            }
            requestData();
        }
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void clearItems() {
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                // Old items are cleared and the no-data view is shown only when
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
                // An empty load-more page ends paging, and the items already shown stay.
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
                // Turns load more back on, because setupAdapter and onRefresh both switch it off
                // before requesting.
                if (isLoadMoreEnabled()) {
                    adapter.setEnableLoadMore(true);
                }
                // Scrolls to the top only when the list was empty before this page. The scroll is
                // posted about 200 ms ahead, so it runs after setNewData below.
                if (adapter.getData() == null || adapter.getData().size() == 0) {
                    handler.postAtTime(() -> {
                        scrollToTop();
                    }, BaseDataListFragment.this, SystemClock.uptimeMillis() + 200);
                }
                adapter.getData().clear();
                adapter.setNewData(itemList);
                break;
            case LOAD_MORE:
                // loadMoreComplete lets the footer ask for the next page again.
                adapter.addData(itemList);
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
     * Changes how the next renderItems, clearItems or showMessage call treats its result.
     */
    public void setLoadMode(LoadMode loadMode) {
        this.loadMode = loadMode;
    }

    @Override
    public void onRefresh() {
        Logger.d("onRefresh");
        // Set before requestData, so the result replaces the list instead of being appended.
        loadMode = LoadMode.REFRESH;
        // With load more off during the refresh, onLoadMoreRequested cannot switch loadMode to
        // LOAD_MORE and get the refreshed page appended.
        adapter.setEnableLoadMore(false);
        // Offline only adds a toast; the request is still made.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            showShortToast(getResources().getString(R.string.exp_msg_no_connection));
        }
        requestData();
    }

    @Override
    public void onDestroyView() {
        // Drops pending scrolls before the view is torn down.
        handler.removeCallbacksAndMessages(BaseDataListFragment.this);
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
        // With an empty list the failure takes over the screen with a retry view. Otherwise a
        // failed refresh turns load more back on, and the load-more footer shows any other
        // failure; the existing items stay.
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
        // The toast is shown in every case, after the list state has been updated.
        showShortToast(message);
    }

    @Override
    public void dismissDialog() {
    }

    @Override
    boolean shouldSubscribeBus() {
        return false;
    }

    @Override
    protected View getTargetView() {
        return null;
    }
}
