/*
 * Shows one community topic: a collapsing header with the topic's name, description and blurred
 * cover, above a list of the topic's posts that supports pull-to-refresh and paged loading. The
 * Topic arrives as a serializable "DATA" extra, and initViews reads it before anything that uses
 * it. Requests go through CommunityNewsPresenter with the current loadMode. Its callbacks
 * (renderItems, clearItems, showMessage) branch on that same field, so the mode must be set before
 * each loadData call. Pulling the refresh header stretches the cover image, and collapsing the app
 * bar swaps the status bar and icon colours and turns pull-to-refresh off.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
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

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.di.CommunityComponent2;
import com.prinolor.newsreader.di.factory.CommunityNewsUseCaseModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.mvp.view.ListView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.CommunityNewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.util.BlurBuilder;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.EmptyViews;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.view.ui.adapter.CommunityNewsAdapter;
import com.prinolor.newsreader.view.ui.fragment.NewsRefreshHeader;
import com.prinolor.newsreader.view.ui.fragment.ShareFragment;
import com.prinolor.newsreader.view.ui.viewmodel.CommunityNewsViewModel;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import com.gyf.immersionbar.ImmersionBar;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Serves as the presenter's list view and as the listener for both pull-to-refresh and the
 * adapter's load-more footer.
 */
public class CommunityTopicDetailActivity extends BaseStatisticActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener, ListView<CommunityNewsViewModel> {

    @Inject
    CommunityNewsPresenter presenter;
    @Inject
    NewsReadPresenter repository;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_menus)
    ImageView imgMenus;
    @BindView(R.id.rv_more)
    RecyclerView rvMore;
    @BindView(R.id.srl_more)
    SmartRefreshLayout srlMore;
    private CommunityNewsAdapter adapter;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Topic topic;
    @BindView(R.id.img_topic)
    ImageView imgTopic;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_des)
    TextView txtDes;
    @BindView(R.id.lay_topic)
    View layTopic;
    /**
     * Starts as FIRST_LOAD, but initViews switches it to REFRESH before the first request;
     * renderItems and clearItems handle both values the same way.
     */
    private LoadMode loadMode = LoadMode.FIRST_LOAD;
    /**
     * True only while a load-more request is in flight, so showMessage can tell a failed page load
     * from a failed refresh and reset the footer only in that case.
     */
    private boolean loadingMore;
    private ShareFragment shareFragment;

    /**
     * Pairs with initViews, which reads the topic back under the same "DATA" key and casts it to
     * Topic.
     */
    public static Intent createIntent(Context context, Topic topic) {
        Intent intent = new Intent(context, CommunityTopicDetailActivity.class);
        intent.putExtra("DATA", topic);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_topic_detail;
    }

    private void injectDependencies() {
        CommunityComponent2.builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .readListUseCaseModule(new ReadListUseCaseModule())
                .communityNewsUseCaseModule(new CommunityNewsUseCaseModule())
                .build()
                .inject(this);
        presenter.setCommunityNewsView(this);
    }

    @Override
    protected void initViews() {
        // Injection comes first because createAdapter needs the injected repository and loadData
        // needs the presenter.
        injectDependencies();
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).init();
        // Must come before bindTopicInfo, which reads the topic's name and description.
        topic = (Topic) getIntent().getSerializableExtra("DATA");
        bindTopicInfo();
        imgMenus.setVisibility(View.GONE);
        presenter.setCommunityNewsView(this);
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        loadMode = LoadMode.REFRESH;
        rvMore.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvMore.addItemDecoration(new DividerDecoration(0, 1, ContextCompat.getColor(getApplicationContext(), R.color.color_grey_line)));
        adapter = createAdapter();
        adapter.setShowTopic(false);
        adapter.setOnLoadMoreListener(this, rvMore);
        // Load-more starts off; this call overrides the enabled state that createAdapter set.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener((adapter, view, position) -> CommunityTopicDetailActivity.this.onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> CommunityTopicDetailActivity.this.onItemChildClick(adapter, view, position));
        rvMore.setAdapter(adapter);
        srlMore.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        initRefresh();
        // throttleFirst drops further taps within one second of the first, so a double tap can't
        // finish the activity or open the share dialog twice.
        addDisposable(RxView.clicks(imgBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> onBackClick(event)));
        addDisposable(RxView.clicks(imgMenus).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> onMenuClick(event)));
        // When showNoConnectionRetry returns true, no request is made here; otherwise the first
        // page is loaded straight away.
        if (!EmptyViews.showNoConnectionRetry(adapter, rvMore, this)) {
            onRefresh();
        }


    }

    /**
     * Installs the custom refresh header and a listener that keeps the header image and the header
     * layout in step with the pull.
     */
    private void initRefresh() {
        srlMore.setRefreshHeader(new NewsRefreshHeader(getApplicationContext(), true));
        srlMore.setHeaderHeight(48);
        srlMore.setHeaderInsetStart(20);
        srlMore.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // A cancelled pull lets the header update its image before the next pull.
                if (newState == RefreshState.PullDownCanceled) {
                    if (refreshLayout.getRefreshHeader() instanceof NewsRefreshHeader) {
                        ((NewsRefreshHeader) refreshLayout.getRefreshHeader()).updateRefreshImage();
                    }

                }
            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {
                super.onHeaderFinish(header, success);
            }

            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // Grows the cover background by the pull distance: with layTopic measured at 300
                // and an offset of 60, imgBg becomes 360 tall. The app bar then takes imgBg's
                // current height. The app bar and the list are shifted up by the offset, while
                // layTopic moves down by it.
                ViewGroup.LayoutParams layoutParams = imgBg.getLayoutParams();
                layoutParams.height = layTopic.getMeasuredHeight() + offset;
                imgBg.setLayoutParams(layoutParams);
                layoutParams = appBarLayout.getLayoutParams();
                layoutParams.height = imgBg.getHeight();
                appBarLayout.setLayoutParams(layoutParams);
                appBarLayout.setTranslationY(-offset);
                rvMore.setTranslationY(-offset);
                layTopic.setTranslationY(offset);

            }
        });
    }


    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Logger.d("verticalOffset = " + verticalOffset + "total = " + appBarLayout.getTotalScrollRange());
        // verticalOffset is 0 when the app bar is fully expanded and negative once it starts
        // collapsing, so refresh is allowed only at full expansion. Clipping is turned off there
        // so the stretched cover can draw beyond its bounds.
        if (verticalOffset >= 0) {
            collapseToolbar.setClipChildren(false);
            collapseToolbar.setClipToPadding(false);
            srlMore.setEnabled(true);
        } else {
            collapseToolbar.setClipChildren(true);
            collapseToolbar.setClipToPadding(true);
            srlMore.setEnabled(false);
        }
        final float offsetFactor = (Math.abs(verticalOffset)) / (float) appBarLayout.getTotalScrollRange(); //偏移的百分比
        // Compares the part of the collapsing toolbar still on screen with its scrim trigger. With
        // a height of 600 and an offset of -450, 150 remains; if the trigger is 160, dark status
        // bar text and dark icons are used, and above the trigger the light variants are used.
        // ImmersionBar is re-applied on every offset change.
        if ((collapseToolbar.getHeight() + verticalOffset <= collapseToolbar.getScrimVisibleHeightTrigger())) {
            ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(true).init();
            imgBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_back));
            imgMenus.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_more));


        } else {
            ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).init();
            imgBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_light));
            imgMenus.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_more_white));
        }


    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position from the callback is looked up in the activity's own adapter field. The
        // detail screen is opened from the post id, source type and link, with null as the first
        // argument.
        CommunityNewsItem communityNewsItem = this.adapter.getItem(position).getCommunityNewsItem();
        Navigator.startNewsDetailFromListItem(this, ListItem.build(null, communityNewsItem.getPostId(), communityNewsItem.getSourceType(), communityNewsItem.getLink()));
    }

    private void showShareDialog() {
        // Holds a single entry under key -1 that carries the topic name and the common share text;
        // the fragment is kept in a field after it is shown.
        SparseArray<ShareFragment.ShareData> shareDataSparseArray = new SparseArray<>();
        shareDataSparseArray.put(-1, ShareFragment.ShareData.createSimple(topic.getName(),
                null, null, getString(R.string.common_share_content)));

        shareFragment = ShareFragment.newInstance(16,
                ShareFragment.MINIMAL_OPTIONS,
                shareDataSparseArray, false);
        shareFragment.show(getSupportFragmentManager(), "shareDlgFragment");
    }

    /**
     * A tap on a child view opens the same detail screen as a tap on the whole row.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommunityNewsItem communityNewsItem = this.adapter.getItem(position).getCommunityNewsItem();
        Navigator.startNewsDetailFromListItem(this, ListItem.build(null, communityNewsItem.getPostId(), communityNewsItem.getSourceType(), communityNewsItem.getLink()));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

    private void onBackClick(Object event) throws Exception {
        finish();
    }

    private void onMenuClick(Object event) throws Exception {
        showShareDialog();
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }


    @Override
    protected void onDestroy() {
        // Both presenters are released and all videos are stopped before the base class tears
        // down.
        repository.destroy();
        presenter.destroy();
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onRefresh() {
        // Any pull or retry starts again from the first page, and renderItems then replaces the
        // list.
        loadMode = LoadMode.REFRESH;
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is turned off while a page loads, so a refresh can't switch loadMode
        // before this request's result arrives; clearItems, renderItems and showMessage turn it
        // back on.
        loadMode = LoadMode.LOAD_MORE;
        loadingMore = true;
        srlMore.setEnabled(false);
        loadData();
    }

    @Override
    public void onPause() {
        // The null checks cover lifecycle calls made before initViews has created the adapter.
        if (adapter != null) {
            adapter.pauseVideo(true);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adapter != null) {
            adapter.resumeVideo();
        }
        super.onResume();
    }


    /**
     * The result is handled later by the callbacks below, which read loadMode when they run, not
     * when the request was made.
     */
    public void loadData() {
        presenter.loadCommunityTopicNews(topic.getId(), loadMode);
    }


    /**
     * Creates the list adapter around the injected NewsReadPresenter; initViews later replaces the
     * click listener set here and turns load-more back off.
     */
    public CommunityNewsAdapter createAdapter() {
        CommunityNewsAdapter newsAdapter = new CommunityNewsAdapter(repository);
        newsAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        newsAdapter.setEnableLoadMore(true);
        return newsAdapter;
    }

    @Override
    public void clearItems() {
        // On a refresh, ends the refresh animation and shows the empty-data view only if the
        // adapter holds no items. On a page load, clears the in-flight flag, ends load-more with
        // loadMoreEnd(false) and re-enables pull-to-refresh.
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
        }
    }

    @Override
    public void dismissDialog() {

    }


    @Override
    public void showMessage(String msg) {
        // The refresh animation is ended for every message. The load-more footer is marked failed
        // only when a page load was in flight, and the message appears in a snackbar either way.
        srlMore.finishRefresh(true);
        if (loadMode == LoadMode.LOAD_MORE && loadingMore) {
            loadingMore = false;
            adapter.loadMoreFail();
            srlMore.setEnabled(true);
        }
        showSnackbar(srlMore, msg);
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


    public LoadMode getLoadMode() {
        return loadMode;
    }

    @Override
    public void renderItems(List<CommunityNewsViewModel> items) {
        // A refresh replaces all items and keeps load-more off; a page load marks the load
        // complete and then appends the items. srlMore is null-checked only on the refresh path.
        switch (loadMode) {
            case REFRESH:
            case FIRST_LOAD:
                if (srlMore != null) {
                    srlMore.finishRefresh(true);
                }

                adapter.setEnableLoadMore(false);
                adapter.setNewData(items);
                break;
            case LOAD_MORE:
                loadingMore = false;
                adapter.loadMoreComplete();
                srlMore.setEnabled(true);
                adapter.addData(items);
                break;
        }
    }

    @Override
    public Context getContext2() {
        return getApplicationContext();
    }

    /**
     * The cover can't be sized until layTopic has been measured, so it is loaded from a global
     * layout listener. That listener stays registered and fires again on later layouts, which
     * loadTopicCover guards against.
     */
    public void bindTopicInfo() {
        txtName.setText(topic.getName());
        txtDes.setText(topic.getDescription());
        layTopic.getViewTreeObserver().addOnGlobalLayoutListener(() -> loadTopicCover());
    }

    private void loadTopicCover() {
        // The tag marks that the cover has been handled, so only the first layout pass sizes imgBg
        // and starts the image load.
        if (imgBg.getTag() != null) {
            return;
        }
        imgBg.setTag("hasHeight");
        ViewGroup.LayoutParams layoutParams1 = imgBg.getLayoutParams();
        // Matches the background height to the measured topic block; onHeaderMoving later grows it
        // by the pull offset.
        layoutParams1.height = layTopic.getMeasuredHeight();
        imgBg.setLayoutParams(layoutParams1);
        // Loads the cover into imgTopic with rounded corners and a placeholder; the callback
        // reuses the loaded image to build the blurred background.
        GlideImageLoader.getInstance().displayPartialRoundImage(this,topic.getCover(), imgTopic, 4, R.drawable.bg_default_3_2, new GlideImageLoader.ImageCallback<Drawable>() {
            @Override
            public void onResourceReady2(Drawable resource) {
                try {
                    // The cast works only for bitmap-backed drawables. Any other type, or an error
                    // while blurring, is caught and printed, and imgBg's background is left
                    // unchanged.
                    Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
                    Bitmap blurBitmap1 = BlurBuilder.with(getApplicationContext())
                            .bitmap(bitmap)
                            .radius(5)
                            .sampling(1)
                            .blur();
                    // The blurred bitmap is tinted with a translucent colour before it becomes
                    // imgBg's background.
                    blurBitmap1 = AppUtils.tintBitmap(blurBitmap1, getApplicationContext().getResources().getColor(R.color.color_black_10_trans));
                    imgBg.setBackground(new BitmapDrawable(getResources(),blurBitmap1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so imgBg gets no background derived from the cover.
            @Override
            public void onLoadFailed() {

            }
        });
    }

}
