/*
 * Base screen that shows a list under a collapsing app bar, with pull-to-refresh and optional
 * paging. initViews runs the subclass injector, builds the subclass adapter, wires the app bar and
 * refresh listeners, and starts the first load. onRefresh and onLoadMoreRequested set loadMode
 * before calling the subclass loadData. When results or errors come back, renderItems, clearItems
 * and showMessage read that mode to choose between replacing and appending, and to close the
 * refresh or paging footer. While a page is loading, loadingMore is set and pull-to-refresh is
 * turned off, so a page load and a refresh cannot overlap.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
import com.prinolor.newsreader.util.EmptyViews;
import com.prinolor.newsreader.view.ui.fragment.NewsRefreshHeader;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.prinolor.newsreader.mvp.view.ListView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;

import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseCollapseToolbarActivity<T> extends BaseStatisticActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, ListView<T> {
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_menus)
    ImageView imgMenus;
    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;
    @BindView(R.id.rv_more)
    RecyclerView rvMore;
    @BindView(R.id.srl_more)
    SmartRefreshLayout srlMore;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.view_sp)
    View viewSp;
    @BindView(R.id.lay_des)
    View layDes;
    @BindView(R.id.txt_des)
    TextView txtDes;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_qr_code)
    ImageView imgQrCode;

    BaseQuickAdapter adapter;
    private LoadMode loadMode;
    private boolean loadingMore;

    public abstract void initInjector();

    @Override
    protected void initViews() {
        initInjector();
        // Zeroes the padding on the root view inflated into the content frame.
        View view = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        view.setPadding(0, 0, 0, 0);
        // On every app bar offset change, the icons and title colour are swapped and
        // pull-to-refresh is switched on or off.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        imgBack.setVisibility(View.VISIBLE);
        txtPageTitle.setVisibility(View.VISIBLE);
        txtPageTitle.setText(getTitle());
        // Starts in REFRESH, so the first renderItems replaces the adapter data instead of
        // appending to it.
        loadMode = LoadMode.REFRESH;
        rvMore.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        if (shouldShowDivider()) {
            rvMore.addItemDecoration(new DividerDecoration(0, 1, ContextCompat.getColor(getApplicationContext(), R.color.color_grey_line)));
        }
        adapter = createAdapter();
        // The two-argument setOnLoadMoreListener is passed rvMore, and the other branch binds the
        // adapter explicitly, so the adapter is tied to the list either way.
        if (isLoadMoreEnabled()) {
            adapter.setOnLoadMoreListener(this, rvMore);
        } else {
            adapter.bindToRecyclerView(rvMore);
        }
        // Paging stays off until the first REFRESH result reaches renderItems, which turns it on
        // only if isLoadMoreEnabled returns true.
        adapter.setEnableLoadMore(false);
        rvMore.setAdapter(adapter);
        srlMore.setOnRefreshListener(refreshLayout -> onRefreshRequested(refreshLayout));
        // The initial load runs only when showNoConnectionRetry returns false.
        if (!EmptyViews.showNoConnectionRetry(adapter, rvMore, this)) {
            onRefresh();
        }
        initRefreshLayout();
        // throttleFirst passes the first tap and drops any further taps for one second, so finish
        // is not called repeatedly. addDisposable keeps the subscription so it can be cleared
        // later.
        addDisposable(RxView.clicks(imgBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> onBackClicked(aVoid)));
    }

    private void initRefreshLayout() {
        srlMore.setRefreshHeader(new NewsRefreshHeader(getApplicationContext(), true));
        srlMore.setHeaderHeight(48.0f);
        srlMore.setHeaderInsetStart(20.0f);
        srlMore.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // A pull-down that is released without refreshing asks the header to update its
                // image.
                if (newState == RefreshState.PullDownCanceled && refreshLayout.getRefreshHeader() instanceof NewsRefreshHeader) {
                    ((NewsRefreshHeader) refreshLayout.getRefreshHeader()).updateRefreshImage();
                }
            }

            @Override
            public void onFooterFinish(RefreshFooter refreshFooter, boolean success) {
                super.onFooterFinish(refreshFooter, success);
            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent,
                    int offset, int footerHeight, int maxDragHeight) {
                // imgBg is null once the view bindings are cleared, so later footer callbacks do
                // nothing.
                if (imgBg == null) return;
                // The background and the list move up together by the footer offset. Title and
                // back icon fade at 1.3 times the drag percent, so at 50% their alpha is 0.35 and
                // it reaches 0 at about 77%.
                imgBg.setTranslationY(-offset);
                txtPageTitle.setAlpha(1 - percent * 1.3f);
                imgBack.setAlpha(1 - percent * 1.3f);
                rvMore.setTranslationY(-offset);
            }
        });
    }

    /**
     * verticalOffset is 0 when the bar is fully expanded and grows more negative as it collapses.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Logger.d("verticalOffset = " + verticalOffset + "total = " + appBarLayout.getTotalScrollRange());
        // Pull-to-refresh is allowed only at full expansion, so a downward drag collapses or
        // expands the bar instead of starting a refresh.
        if (verticalOffset >= 0) {
            collapseToolbar.setClipChildren(false);
            collapseToolbar.setClipToPadding(true);
            srlMore.setEnabled(true);
        } else {
            collapseToolbar.setClipChildren(true);
            collapseToolbar.setClipToPadding(true);
            srlMore.setEnabled(false);
        }
        // The visible bar height is height + offset. For example, a height of 600, an offset of
        // -400 and a trigger of 250 give 200 ≤ 250, so the dark icons and black title are used
        // over the scrim. Otherwise the light icons are used over the image.
        if (collapseToolbar.getHeight() + verticalOffset <= collapseToolbar.getScrimVisibleHeightTrigger()) {
            imgBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_back));
            imgMenus.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_more));
            txtPageTitle.setTextColor(getResources().getColor(R.color.color_black_title));
        } else {
            imgBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_light));
            imgMenus.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_more_white));
            txtPageTitle.setTextColor(getResources().getColor(R.color.color_white));
        }
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        onRefresh();
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    public abstract void loadData();

    /**
     * Lets the subclass loadData tell a first-page refresh from a next-page request.
     */
    public LoadMode getLoadMode() {
        return loadMode;
    }

    /**
     * Called for the initial load and for every swipe refresh. It always resets to REFRESH, so the
     * next result replaces the list.
     */
    @Override
    public void onRefresh() {
        loadMode = LoadMode.REFRESH;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMode = LoadMode.LOAD_MORE;
        loadingMore = true;
        // Pull-to-refresh is off while a page loads, so a refresh cannot switch loadMode
        // mid-request. Every LOAD_MORE branch below re-enables it.
        srlMore.setEnabled(false);
        loadData();
    }

    private void onBackClicked(Object aVoid) throws Exception {
        finish();
    }

    public abstract BaseQuickAdapter createAdapter();

    public boolean shouldShowDivider() {
        return true;
    }

    public abstract boolean isLoadMoreEnabled();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_collapse_toolbar;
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

    /**
     * A message counts as the end of the current request. The refresh spinner always stops. A
     * pending page load is marked failed and pull-to-refresh comes back on.
     */
    @Override
    public void showMessage(String message) {
        srlMore.finishRefresh(true);
        if (loadMode == LoadMode.LOAD_MORE && loadingMore) {
            loadingMore = false;
            adapter.loadMoreFail();
            srlMore.setEnabled(true);
        }
        showSnackbar(srlMore, message);
    }

    /**
     * Called when a request returns nothing. Existing items are not removed: after a refresh, the
     * no-data view appears only if the adapter already holds no items. In LOAD_MORE mode, paging
     * is ended with loadMoreEnd(false), which keeps the end footer visible.
     */
    @Override
    public void clearItems() {
        switch (loadMode) {
            case REFRESH:
            case FIRST_LOAD:
                srlMore.finishRefresh(true);
                if (adapter.getData().size() <= 0) {
                    EmptyViews.showNoData(adapter, rvMore);
                }
                break;
            case LOAD_MORE:
                loadingMore = false;
                adapter.loadMoreEnd(false);
                srlMore.setEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * 渲染数据
     *
     * @param stories
     */
    @Override
    public void renderItems(List<T> stories) {
        // FIRST_LOAD is handled the same as REFRESH: the whole list is replaced with setNewData
        // and paging is re-armed if enabled. LOAD_MORE appends with addData and closes the footer.
        switch (loadMode) {
            case REFRESH:
            case FIRST_LOAD:
                // Guards against results that arrive after the bindings have been cleared.
                if (srlMore != null) {
                    srlMore.finishRefresh(true);
                }
                if (isLoadMoreEnabled()) {
                    adapter.setEnableLoadMore(true);
                } else {
                    adapter.setEnableLoadMore(false);
                }
                adapter.setNewData(stories);
                break;
            case LOAD_MORE:
                loadingMore = false;
                adapter.loadMoreComplete();
                srlMore.setEnabled(true);
                adapter.addData(stories);
                break;
            default:
                break;
        }
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public Context getContext2() {
        return getApplicationContext();
    }
}
