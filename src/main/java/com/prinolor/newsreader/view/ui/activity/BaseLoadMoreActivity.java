/*
 * Base list screen made of a toolbar with back button and title, a RecyclerView filled by a
 * BaseQuickAdapter, and a SwipeRefreshLayout. loadMode records whether the pending loadData call
 * is a refresh or a page load. The ListView callbacks renderItems, clearItems and showMessage read
 * it to decide whether to replace or append data and how to reset the spinner and load-more
 * footer. Subclasses supply the adapter, the dependency setup, the loading and whether load-more
 * is on.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.mvp.view.ListView;
import com.prinolor.newsreader.util.EmptyViews;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseLoadMoreActivity<T> extends BaseStatisticActivity implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        ListView<T> {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.img_title)
    ImageView imgTitle;

    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;

    @BindView(R.id.rv_more)
    RecyclerView rvMore;

    @BindView(R.id.sp_view)
    View spView;

    @BindView(R.id.srl_more)
    SwipeRefreshLayout srlMore;

    /**
     * Package-visible so subclasses can reach the list data directly.
     */
    BaseQuickAdapter adapter;
    /**
     * Set before every loadData call and read when results or errors come back.
     */
    private LoadMode loadMode;

    public abstract BaseQuickAdapter createAdapter();

    public abstract void initComponent();

    public abstract void loadData();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected View getLoadingTarget() {
        // Returns null, so no LoadingStateView is made and toggleLoadingView would throw here.
        return null;
    }

    public boolean isPagingEnabled() {
        return true;
    }

    public abstract boolean isLoadMoreEnabled();

    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerDecoration(0, 1, ContextCompat.getColor(getApplicationContext(), R.color.color_grey_line));
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getApplicationContext());
    }

    @Override
    protected void initViews() {
        // Runs first so injected dependencies exist before the adapter is created and onRefresh
        // calls loadData.
        initComponent();

        // Shows the spacer view only below Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            spView.setVisibility(View.VISIBLE);
        }
        imgBack.setVisibility(View.VISIBLE);
        txtPageTitle.setVisibility(View.VISIBLE);
        txtPageTitle.setText(getTitle());

        loadMode = LoadMode.REFRESH;
        rvMore.setLayoutManager(createLayoutManager());
        rvMore.addItemDecoration(createItemDecoration());
        rvMore.setNestedScrollingEnabled(false);

        adapter = createAdapter();
        // Both branches attach the adapter to rvMore; only the first also registers this activity
        // for load-more requests.
        if (isLoadMoreEnabled()) {
            adapter.setOnLoadMoreListener(this, rvMore);
        }else{
            adapter.bindToRecyclerView(rvMore);
        }

        // Load-more stays off until the first refresh renders; renderItems turns it back on when
        // enabled.
        adapter.setEnableLoadMore(false);
        rvMore.setAdapter(adapter);

        int[] colors = {getContext2().getResources().getColor(R.color.colorAccent),
                getContext2().getResources().getColor(R.color.color_orange),
                getContext2().getResources().getColor(R.color.color_light_blue)};
        srlMore.setColorSchemeColors(colors);
        srlMore.setOnRefreshListener(this);
        // When EmptyViews.showNoConnectionRetry returns true, the first refresh is skipped and the
        // retry view is left in place.
        if (!EmptyViews.showNoConnectionRetry(adapter, rvMore, this)) {
            onRefresh();
        }

        // throttleFirst means several taps within one second finish the activity only once.
        addDisposable(RxView.clicks(imgBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onBackClicked)
        );

    }

    @Override
    public void onRefresh() {
        loadMode = LoadMode.REFRESH;
        srlMore.setRefreshing(true);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMode = LoadMode.LOAD_MORE;
        // Disables swipe-to-refresh while a page loads so a refresh cannot run at the same time.
        // renderItems, clearItems or showMessage re-enable it.
        srlMore.setEnabled(false);
        loadData();
    }

    private void onBackClicked(Object click) throws Exception {
        finish();
    }

    @Override
    public void renderItems(List<T> items) {
        // FIRST_LOAD and REFRESH both replace the list; LOAD_MORE appends and closes the footer.
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                if (srlMore != null) {
                    srlMore.setRefreshing(false);
                }

                if (isLoadMoreEnabled()) {
                    // Re-enables the footer, which initViews switched off before the first load.
                    adapter.setEnableLoadMore(true);
                } else {
                    adapter.setEnableLoadMore(false);
                }

                adapter.setNewData(items);
                break;

            case LOAD_MORE:
                adapter.loadMoreComplete();
                srlMore.setEnabled(true);
                adapter.addData(items);
                break;
        }
    }

    public LoadMode getLoadMode() {
        return loadMode;
    }

    @Override
    public void clearItems() {
        // Called when a load returns nothing. After a refresh, the no-data view appears only if
        // the adapter is already empty, so old rows stay. After a page load, the footer is marked
        // as the end.
        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                srlMore.setRefreshing(false);
                if (adapter.getData().size() <= 0) {
                    EmptyViews.showNoData(adapter, rvMore);
                }
                break;

            case LOAD_MORE:
                adapter.loadMoreEnd(false);
                srlMore.setEnabled(true);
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
    public void showNetworkError() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showMessage(String message) {
        srlMore.setRefreshing(false);
        // A failure during a page load (refresh still disabled) marks the footer as failed and
        // re-enables refresh. The isEnabled check makes this happen once.
        if (loadMode == LoadMode.LOAD_MORE && !srlMore.isEnabled()) {
            adapter.loadMoreFail();
            srlMore.setEnabled(true);
        }
        showSnackbar(srlMore, message);
    }

    @Override
    public Context getContext2() {
        // Returns the application context, not this activity.
        return this.getApplicationContext();
    }
}
