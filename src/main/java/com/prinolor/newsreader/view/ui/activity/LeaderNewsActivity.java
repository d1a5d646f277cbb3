/*
 * Shows a person's header (name, title and avatar taken from the launch Intent) above a paged news
 * list fetched by id, with pull-to-refresh and load-more. initViews injects the presenters, reads
 * the extras, fills the header, wires listeners and starts a refresh unless a no-connection retry
 * view is shown. onRefresh and onLoadMoreRequested set loadMode, disable pulling and call
 * requestData. The view callbacks renderItems, clearItems and showMessage then read loadMode to
 * choose between replacing and appending data and which indicator to finish. Collapsing the app
 * bar turns pulling on or off and cross-fades the large and small header, and share dialogs report
 * collect toggles back through onCollectClick and setToggled.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.prinolor.newsreader.di.ListComponent;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.mvp.view.ListLoadView;
import com.prinolor.newsreader.mvp.view.ToggleView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.NewsListPresenter2;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.EmptyViews;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.view.ui.adapter.NewsListAdapter;
import com.prinolor.newsreader.view.ui.fragment.NewsRefreshHeader;
import com.prinolor.newsreader.view.ui.fragment.ShareFragment;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import de.hdodenhof.circleimageview.CircleImageView;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LeaderNewsActivity extends BaseStatisticActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener
        , ListLoadView<NewsItem>, ToggleView, ShareFragment.CollectListener {
    /**
     * Extra keys shared by newIntent, which writes them, and initViews, which reads them.
     */
    private static final String EXTRA_ID = "ID";
    private static final String EXTRA_NAME = "NAME";
    private static final String EXTRA_AVATAR = "AVATAR";
    private static final String EXTRA_TITLE = "TITLE";
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_menus)
    ImageView imgMenus;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.img_avatar_small)
    CircleImageView imgAvatarSmall;
    @BindView(R.id.txt_reporter_name_small)
    TextView txtReporterNameSmall;
    @BindView(R.id.lay_reporter_info_small)
    View layReporterInfoSmall;
    @BindView(R.id.rv_more)
    RecyclerView rvMore;
    @BindView(R.id.srl_more)
    SmartRefreshLayout srlMore;
    @BindView(R.id.lay_reporter_info)
    View layReporterInfo;
    // 依赖注入的Presenter
    @Inject
    NewsListPresenter2 loadPresenter;
    @Inject
    NewsReadPresenter recordHelper;
    @Inject
    ArticleCollectPresenter shareHelper;

    /**
     * Holds NewsListViewModel wrappers, not raw NewsItems; it is created in initViews, which is
     * why onPause and onResume check it for null.
     */
    private NewsListAdapter newsAdapter;
    /**
     * Points at the most recent share dialog; each share call replaces it.
     */
    private ShareFragment shareDialog;
    /**
     * Set only by shareVideo; collect toggles from the dialog and setToggled act on this item.
     */
    private NewsItem currentItem;
    /**
     * Mode of the request in flight. It starts as REFRESH and is read by the result callbacks to
     * decide between replacing and appending.
     */
    private LoadMode loadMode = LoadMode.REFRESH;
    /**
     * True from onLoadMoreRequested until a load-more result or failure arrives; showMessage
     * reports a load-more failure only while it is set.
     */
    private boolean loadingMore;

    private String newsName;
    private String newsTitle;
    /**
     * List owner id passed to every request; it is -1 when the Intent lacks the extra.
     */
    private long newsId;
    private String avatarUrl;

    public static Intent newIntent(Context context, long id, String name, String avatar, String title) {
        Intent intent = new Intent(context, LeaderNewsActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_AVATAR, avatar);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    /**
     * 绑定依赖注入的Presenter
     */
    private void bindPresenter() {
        // Injects the @Inject fields before registering the view; initViews calls setView again
        // after reading the extras.
        ListComponent.builder().appComponent(getAppComponent())
                .readListUseCaseModule(new ReadListUseCaseModule())
                .build()
                .inject(this);
        loadPresenter.setView(this);
    }

    /**
     * 设置SmartRefreshLayout的刷新头部
     */
    private void setupRefresh() {
        srlMore.setRefreshHeader(new NewsRefreshHeader(getApplicationContext(), true));
        srlMore.setHeaderHeight(48.0F);
        srlMore.setHeaderInsetStart(20.0F);
        srlMore.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // When a pull is released without refreshing, the header is told to update its
                // refresh image.
                if (newState == RefreshState.PullDownCanceled
                        && refreshLayout.getRefreshHeader() instanceof NewsRefreshHeader) {
                    ((NewsRefreshHeader) refreshLayout.getRefreshHeader()).updateRefreshImage();
                }

            }

            @Override
            public void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader refreshLayout, boolean isDragging) {
                super.onHeaderFinish(refreshLayout, isDragging);
            }

            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader refreshLayout, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                // While pulling, the background grows by the pull offset beyond 150dp, and the
                // background, list and header info are moved up by the same offset. For example, a
                // 60px pull gives a height of 150dp+60px and a translation of -60px.
                FrameLayout.LayoutParams imgBgParams = (FrameLayout.LayoutParams) imgBg.getLayoutParams();
                imgBgParams.height = DisplayUtils.dp2px(getApplicationContext(), 150.0F) + offset;
                imgBg.setLayoutParams(imgBgParams);
                imgBg.setTranslationY(-offset);
                rvMore.setTranslationY(-offset);
                layReporterInfo.setTranslationY(-offset);
            }
        });
    }

    /**
     * 列表项的点击响应
     *
     * @param adapter  列表适配器
     * @param view     列表项
     * @param position 位置
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsItem newsItem;

        // Unwraps the view model when the adapter wraps items, so the rest of the method always
        // sees a NewsItem.
        if (adapter instanceof NewsListAdapter) {
            final NewsListViewModel viewModel = (NewsListViewModel) adapter.getItem(position);
            newsItem = viewModel.getNewsItem();
        } else {
            newsItem = (NewsItem) adapter.getItem(position);
        }

        // Items without a link are skipped and not marked read, except show type 208, which
        // navigates by banner fields instead of the link.
        if (TextUtils.isEmpty(newsItem.getLink()) && newsItem.getShowType() != 208) {
            Logger.e("empty url for newsItem item " + newsItem.getItemId());
            return;
        }
        markItemRead(recordHelper, newsItem, position, adapter);

        switch (newsItem.getShowType()) {
            // Only banner type 1 opens a detail, built from the banner id with the banner title as
            // the source label.
            case 208: {
                if (newsItem.getBannerType() == 1) {
                    Navigator.startNewsDetailWithSource(this, ListItem.build(newsItem.getBannerId()), newsItem.getBannerTitle());
                }
                return;
            }
            case 7: {
                Navigator.startNewsDetailWithSource(this, newsItem, getString(R.string.special_news_detail));
                return;
            }
            case 4: {
                Navigator.startPhotos(this, newsItem);
                return;
            }
            default:
                Navigator.startNewsDetailFromListItem(this, newsItem);
                return;
        }
    }

    //列表子项的点击响应处理
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes wrapped items, which holds because this handler is only attached in
        // createNewsAdapter.
        final NewsListViewModel vm = (NewsListViewModel) adapter.getItem(position);
        final NewsItem newsItem = vm.getNewsItem();
        switch (view.getId()) {
            // View all opens the row's item with the comment detail source label.
            case R.id.txt_view_all: {
                Navigator.startNewsDetailWithSource(this, newsItem, getString(R.string.comment_news_detail));
                return;
            }
            case R.id.txt_news_title: {
                // A title tap counts as a read and navigates only for show type 5.
                if (newsItem.getShowType() == 5) {
                    markItemRead(recordHelper, newsItem, position, adapter);
                    Navigator.startNewsDetailFromListItem(this, newsItem);
                }
                return;
            }
            case R.id.lay_news_comment_item: {
                // A comment sub-row's tag holds its own NewsItem, which opens instead of the row's
                // item.
                final NewsItem subNewsItem = (NewsItem) view.getTag();
                Navigator.startNewsDetailFromListItem(this, subNewsItem);
                return;
            }
            case R.id.lay_sub_news:
            case R.id.img_sp_news_sub_cover:
            case R.id.txt_sp_news_sub_title: {
                // Any of the three sub-news views opens the first entry of the sub-news list.
                Navigator.startNewsDetailFromListItem(this, newsItem.getNewsSubList().get(0));
                return;
            }
            case R.id.img_share_video: {
                shareVideo(newsItem);
                return;
            }
            default:
                return;
        }
    }

    //处理AppBar的折叠事件
    private void onAppBarOffset(AppBarLayout appBarLayout, int verticalOffset) {
        Logger.d("verticalOffset = " + verticalOffset + "total = " + appBarLayout.getTotalScrollRange());
        // verticalOffset is 0 when fully expanded and negative while collapsing, so
        // pull-to-refresh is enabled only at full expansion, where a pull cannot fight the app bar
        // scroll.
        if (verticalOffset >= 0) {
            collapseToolbar.setClipChildren(false);
            collapseToolbar.setClipToPadding(true);
            //完全展开则允许头部下拉刷新
            srlMore.setEnabled(true);
        } else {
            collapseToolbar.setClipChildren(true);
            collapseToolbar.setClipToPadding(true);
            //不允许下拉刷新
            srlMore.setEnabled(false);
        }
        // The collapse fraction runs from 0 (expanded) to 1 (collapsed). For example, an offset of
        // -150 over a total range of 300 gives 0.5: both headers at half alpha and half of the
        // 38dp top padding.
        float ratioScroll = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        //动态设置记者信息的透明度
        layReporterInfo.setAlpha(1.0f - ratioScroll);
        layReporterInfoSmall.setAlpha(ratioScroll);
        //动态设置RecyclerView顶部的内边距
        rvMore.setPadding(0, (int) ((1.0f - ratioScroll) * DisplayUtils.dp2px(getApplicationContext(), 38.0F)), 0, 0);
    }

    //SmartRefreshLayout的下拉刷新事件响应
    private void onPullRefresh(@NonNull RefreshLayout refreshLayout) {
        //下拉刷新数据
        onRefresh();
    }

    //返回按钮处理
    private void onBackClick(Object v) throws Exception {
        // Declared to throw Exception because it is called from an RxJava Consumer lambda.
        finish();
    }

    //分享菜单点击事件
    private void onShareClick(Object v) throws Exception {
        showShareDialog();
    }

    //配置分享数据
    private void showShareDialog() {
        // A single share entry under key -1 whose title is name-title, with the two nulls in place
        // of link and image.
        SparseArray<ShareFragment.ShareData> dataList = new SparseArray<>();
        dataList.put(-1, ShareFragment.ShareData.createSimple(newsName + "-" + newsTitle, null, null,
                getString(R.string.common_share_content)));
        // The last argument is the dialog's initial collected state, which is always false for the
        // page share.
        shareDialog = ShareFragment.newInstance(16, ShareFragment.MINIMAL_OPTIONS,
                dataList, false);
        shareDialog.setCollectListener(this);
        shareDialog.show(getSupportFragmentManager(), "shareDlgFragment");
    }

    //视频文章的分享
    private void shareVideo(NewsItem newsItem) {
        // Remembered so that collect toggles coming back from this dialog apply to this video.
        currentItem = newsItem;
        SparseArray<ShareFragment.ShareData> dataList = new SparseArray<>();
        dataList.put(-1, ShareFragment.ShareData.create(
                newsItem.getPostId(),
                newsItem.getSourceType(),
                newsItem.getShowType(),
                newsItem.getTitle(),
                newsItem.getLink(),
                (newsItem.getCovers() != null && newsItem.getCovers().size() > 0) ?
                        newsItem.getCovers().get(0) : null,
                getString(R.string.common_share_content)));

        shareDialog = ShareFragment.newInstance(16, ShareFragment.WEIBO_ONLY_OPTIONS,
                dataList, newsItem.isCollected());
        shareDialog.setCollectListener(this);
        shareDialog.show(getSupportFragmentManager(), "shareDlgFragment");
    }

    public NewsListAdapter createNewsAdapter() {
        NewsListAdapter adapter = new NewsListAdapter(recordHelper);
        // Column names are hidden in this list.
        adapter.setHideColumnName(true);
        //绑定各个事件
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
        adapter.setOnItemChildClickListener((adapter1, view, position) -> onItemChildClick(adapter1, view, position));
        return adapter;
    }

    @Override
    public void clearItems() {
        // Pulling is re-enabled first because it was disabled when the request started.
        srlMore.setEnabled(true);
        switch (loadMode) {
            // For a refresh with no items, the refresh indicator finishes and the no-data view
            // appears if the adapter is also empty.
            case REFRESH:
            case FIRST_LOAD: {
                srlMore.finishRefresh(true);
                if (newsAdapter.getData().size() <= 0) {
                    EmptyViews.showNoData(newsAdapter, rvMore);
                }
                break;
            }
            // An empty page during load-more ends paging through loadMoreEnd.
            case LOAD_MORE:
                loadingMore = false;
                newsAdapter.loadMoreEnd();
                break;
        }
    }

    /**
     * Exposes the mode of the current or last request.
     */
    public LoadMode getCurrentLoadMode() {
        return loadMode;
    }

    @Override
    public void renderItems(List<NewsItem> items) {
        switch (loadMode) {
            case REFRESH:
            case FIRST_LOAD: {
                // The refresh layout is null-checked here, but the setEnabled call at the end of
                // the method dereferences it directly.
                if (srlMore != null)
                    srlMore.finishRefresh(true);
                // A refresh replaces all data with wrapped items, while load-more appends and then
                // calls loadMoreComplete so the adapter can request the next page.
                newsAdapter.setNewData(NewsListViewModel.transform(items));
                break;
            }
            case LOAD_MORE: {
                newsAdapter.addData(NewsListViewModel.transform(items));
                loadingMore = false;
                newsAdapter.loadMoreComplete();
                break;
            }
            default:
                break;
        }
        // Re-enables pulling, which was disabled while the request was pending.
        srlMore.setEnabled(true);
    }

    @Override
    public Context getContext2() {
        return getApplicationContext();
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_leader_detail;
    }

    @Override
    protected void initViews() {
        //绑定Presenter
        bindPresenter();
        // Lets content draw under the status bar with light status-bar text, matching the header
        // image.
        com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false).init();
        //从Intent中读取参数
        newsId = getIntent().getLongExtra(EXTRA_ID, -1);
        newsName = getIntent().getStringExtra(EXTRA_NAME);
        avatarUrl = getIntent().getStringExtra(EXTRA_AVATAR);
        newsTitle = getIntent().getStringExtra(EXTRA_TITLE);
        bindHeaderInfo();
        shareHelper.setView(this);
        loadPresenter.setView(this);

        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setPadding(0, 0, 0, 0);
        //设置相应的监听器
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffset(appBarLayout, verticalOffset));
        //设置返回按钮可见
        imgBack.setVisibility(View.VISIBLE);
        //隐藏菜单按钮
        imgMenus.setVisibility(View.GONE);
        //设置返回箭头图标
        imgBack.setImageDrawable(getResources().getDrawable(R.drawable.ic_menu_back));
        //设置RecyclerView
        rvMore.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvMore.addItemDecoration(new DividerDecoration(0, 1,
                ContextCompat.getColor(getApplicationContext(), R.color.color_grey_line)));
        //创建适配器
        newsAdapter = createNewsAdapter();
        // Load-more is tied to rvMore, and onLoadMoreRequested fires as the list nears its end.
        newsAdapter.setOnLoadMoreListener(this, rvMore);
        //为RecyclerView设置适配器
        rvMore.setAdapter(newsAdapter);
        //设置SmartRefreshLayout的监听器
        srlMore.setOnRefreshListener(refreshLayout -> onPullRefresh(refreshLayout));
        //设置SmartRefreshLayout的刷新头部
        setupRefresh();
        //注册返回按钮的点击事件
        addDisposable(RxView.clicks(imgBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(ui -> onBackClick(ui)));
        //注册分享按钮的点击事件
        addDisposable(RxView.clicks(imgMenus)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(ui -> onShareClick(ui)));
        // When this returns true, a retry view is shown and the first request is skipped;
        // otherwise loading starts with a refresh.
        if (!EmptyViews.showNoConnectionRetry(newsAdapter, rvMore, this)) {
            //加载数据
            onRefresh();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {
        // Any failure finishes the refresh indicator. A pending load-more is marked failed so the
        // adapter can offer a retry, and pulling is re-enabled only in that branch.
        srlMore.finishRefresh(true);
        if (loadMode == LoadMode.LOAD_MORE && loadingMore) {
            loadingMore = false;
            newsAdapter.loadMoreFail();
            srlMore.setEnabled(true);
        }
        showSnackbar(srlMore, msg);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void appendItems(List<NewsItem> items) {

    }


    @Override
    public void setToggled(boolean checked) {
        // Keeps the remembered video's collected flag in sync, so the next share dialog for it
        // opens with the new state.
        if (currentItem != null) {
            currentItem.setCollected(checked);
        }
    }

    @Override
    public void onRefresh() {
        // Pulling stays disabled until a callback re-enables it, so a second refresh cannot start
        // while one is pending.
        loadMode = LoadMode.REFRESH;
        srlMore.setEnabled(false);
        requestData();
    }

    @Override
    public void onCollectClick(boolean checked) {
        // Nothing happens unless isLoggedIn passes. currentItem is set only in shareVideo, so
        // this applies to the last video shared.
        if (!isLoggedIn()) {
            return;
        }
        if (currentItem == null) {
            Logger.e("share video data is null");
            return;
        }
        // Checked collects the single item; unchecked removes it through the list-based call,
        // using a one-element list.
        if (checked) {
            shareHelper.collectArticle(currentItem);
        } else {
            List<ListItem> removeList = new ArrayList<>();
            removeList.add(currentItem);
            shareHelper.unCollectArticles(removeList);
        }
    }

    @Override
    protected void onDestroy() {
        // Presenters are released and all Jzvd videos stopped before the base teardown.
        recordHelper.destroy();
        shareHelper.destroy();
        loadPresenter.destroy();
        //释放掉所有的JzVideo视频资源
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Records the mode and the pending flag before requesting, so the result callbacks know to
        // append.
        loadMode = LoadMode.LOAD_MORE;
        loadingMore = true;
        srlMore.setEnabled(false);
        requestData();
    }

    @Override
    public void onPause() {
        if (newsAdapter != null) {
            // Pauses playing video when the screen leaves the foreground; onResume resumes it only
            // if one was pending.
            newsAdapter.pauseVideoForScroll(true);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (newsAdapter != null) {
            newsAdapter.resumeVideoIfPending();
        }
        super.onResume();
    }

    /**
     * 发起列表数据的请求
     */
    public void requestData() {
        // The only request path: it always sends newsId with whatever loadMode the caller just
        // set.
        loadPresenter.loadNewsList(newsId, loadMode);
    }

    public void bindHeaderInfo() {
        txtName.setText(newsName);
        txtTitle.setText(newsTitle);
        txtReporterNameSmall.setText(newsName);
        // The same avatar URL fills both the small collapsed avatar and the large avatar.
        GlideImageLoader.getInstance().displayImage(getApplicationContext(),
                avatarUrl, imgAvatarSmall);
        GlideImageLoader.getInstance().displayImage(getApplicationContext(),
                avatarUrl, imgAvatar);
    }
}
