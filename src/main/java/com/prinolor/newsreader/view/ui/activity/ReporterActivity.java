/*
 * Shows a reporter's profile in a collapsing header above a paged list of their news, with
 * sharing, collecting and inline video. initViews wires the views and listeners and starts the
 * first load. loadReporterData asks the NewsListPresenter for the reporter's detail, using the
 * reporterId from the ID extra and the current loadMode. The presenter answers through
 * showReporter, renderItems, clearItems and showMessage, which read loadMode and loadingMore to
 * tell a refresh from a page load. A page load disables pull-to-refresh until its result arrives,
 * and the offset listener enables pull-to-refresh only while the header is fully expanded.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.ReporterInfo;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.di.NewsActivityComponent;
import com.prinolor.newsreader.di.factory.NewsUseCaseModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.mvp.view.ReporterView;
import com.prinolor.newsreader.mvp.view.ToggleView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.NewsListPresenter;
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
import com.scwang.smart.refresh.layout.api.RefreshHeader;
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

public class ReporterActivity extends BaseStatisticActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ReporterView, ToggleView, ShareFragment.CollectListener {

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_avatar)
    CircleImageView imgAvatar;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.txt_reporter_title)
    TextView txtTitle;
    @BindView(R.id.txt_reporter_name)
    TextView txtName;
    @BindView(R.id.txt_post_count)
    TextView txtPostCount;
    @BindView(R.id.lay_reporter_info)
    View layReporterInfo;
    @BindView(R.id.img_menus)
    ImageView imgMenus;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rv_more)
    RecyclerView rvMore;
    @Inject
    NewsListPresenter reporterPresenter;
    @Inject
    NewsReadPresenter newsPresenter;
    @BindView(R.id.srl_more)
    SmartRefreshLayout srlMore;
    /**
     * The reporter whose data is loaded; -1 when the launching intent carries no ID extra.
     */
    private long reporterId;

    /**
     * Decides how every presenter callback treats its result. It is set by initViews, onRefresh
     * and onLoadMoreRequested before each load.
     */
    private LoadMode loadMode = LoadMode.FIRST_LOAD;
    /**
     * True from onLoadMoreRequested until a page result, an empty result or a message arrives.
     * showMessage reports a failed page only while this is set.
     */
    private boolean loadingMore;

    private NewsListAdapter newsAdapter;

    private ReporterInfo reporterInfo;

    @BindView(R.id.img_avatar_small)
    CircleImageView imgAvatarSmall;
    @BindView(R.id.txt_reporter_name_small)
    TextView txtReporterNameSmall;
    @BindView(R.id.lay_reporter_info_small)
    View layReporterInfoSmall;
    @Inject
    ArticleCollectPresenter favoritePresenter;
    private ShareFragment shareFragment;
    /**
     * The news item whose share dialog was opened last, and the target of collect and uncollect
     * clicks and of setToggled. Only shareNews sets it.
     */
    private NewsItem selectedNews;
    private boolean pendingFlag;

    /**
     * Builds the launch intent; initViews reads the id back under the same ID key.
     */
    public static Intent newIntent(Context context, long id) {
        Intent intent = new Intent(context, ReporterActivity.class);
        intent.putExtra("ID", id);
        return intent;
    }

    /**
     * Must run before any injected presenter is used, which is why initViews calls it first.
     */
    private void initPresenter() {
        NewsActivityComponent.builder()
                .applicationComponent(getAppComponent())
                .activityModule(createActivityModule())
                .readListUseCaseModule(new ReadListUseCaseModule())
                .newsUseCaseModule(new NewsUseCaseModule())
                .build()
                .inject(this);
        reporterPresenter.setNewsListView(this);
    }

    private void initRefreshLayout() {
        srlMore.setRefreshHeader(new NewsRefreshHeader(getApplicationContext(), true));
        srlMore.setHeaderHeight(48);
        srlMore.setHeaderInsetStart(20);
        srlMore.setOnMultiListener(new SimpleMultiListener() {

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                // When a pull is released before a refresh triggers, the header image is updated
                // for the next pull.
                if (newState == RefreshState.PullDownCanceled &&
                        refreshLayout.getRefreshHeader() instanceof NewsRefreshHeader) {
                    ((NewsRefreshHeader) refreshLayout.getRefreshHeader()).updateRefreshImage();
                }
            }

            @Override
            public void onHeaderFinish(RefreshHeader kernel, boolean success) {
                super.onHeaderFinish(kernel, success);
            }

            @Override
            public void onHeaderMoving(RefreshHeader kernel, boolean isDragging, float percent, int moveDistance, int headerHeight, int maxDragHeight) {
                // move the header views together with the pulled distance and fade the buttons
                int resultMoveDistance;
                resultMoveDistance = -moveDistance;
                imgBg.setTranslationY(resultMoveDistance);
                // The back and menu buttons fade faster than the pull: percent 0.5 gives alpha
                // 0.35, and from about percent 0.77 the formula reaches 0.
                imgBack.setAlpha(1 - percent * 1.3f);
                imgMenus.setAlpha(1 - percent * 1.3f);
                rvMore.setTranslationY(resultMoveDistance);
                layReporterInfo.setTranslationY(resultMoveDistance);
            }
        });
    }

    /**
     * Items from NewsListAdapter are NewsListViewModel wrappers, while other adapters hold a
     * NewsItem directly. Items with no link are ignored unless they are banners (showType 208),
     * and the item is marked read before any navigation.
     */
    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        NewsItem newsItem;
        if (baseQuickAdapter instanceof NewsListAdapter) {
            newsItem = ((NewsListViewModel) baseQuickAdapter.getItem(position)).getNewsItem();
        } else {
            newsItem = (NewsItem) baseQuickAdapter.getItem(position);
        }
        if (TextUtils.isEmpty(newsItem.getLink()) && newsItem.getShowType() != 208) {
            Logger.e("empty url for newsItem item " + newsItem.getItemId());
            return;
        }
        markItemRead(newsPresenter, newsItem, position, baseQuickAdapter);
        switch (newsItem.getShowType()) {
            case 4:
                Navigator.startPhotos(this, newsItem);
                break;
            case 7:
                Navigator.startNewsDetailWithSource(this, newsItem, getString(R.string.special_news_detail));
                break;
            // Among banners, only bannerType 1 navigates, opening the banner id with its banner
            // title. Other banner types are only marked read.
            case 208:
                if (newsItem.getBannerType() == 1) {
                    Navigator.startNewsDetailWithSource(this, ListItem.build(newsItem.getBannerId()), newsItem.getBannerTitle());
                }
                break;
            default:
                Navigator.startNewsDetailFromListItem(this, newsItem);
                break;
        }

    }

    /**
     * Unlike onItemClick, this always casts the item to NewsListViewModel, so it fits only
     * NewsListAdapter data.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsItem newsItem = ((NewsListViewModel) adapter.getItem(position)).getNewsItem();
        switch (view.getId()) {
            case R.id.lay_news_comment_item:
                // The comment row carries its own NewsItem in the view tag, and that item opens
                // rather than the row's item.
                Navigator.startNewsDetailFromListItem(this, (NewsItem) view.getTag());
                break;
            case R.id.txt_news_title:
                // Title taps navigate only for showType 5; for other types this handler does
                // nothing.
                if (newsItem.getShowType() == 5) {
                    markItemRead(newsPresenter, newsItem, position, adapter);
                    Navigator.startNewsDetailFromListItem(this, newsItem);
                }
                break;
            case R.id.img_sp_news_sub_cover:
            case R.id.txt_sp_news_sub_title:
            case R.id.lay_sub_news:
                // The sub-news views open the first entry of the item's sub-list.
                Navigator.startNewsDetailFromListItem(this, (NewsItem) newsItem.getNewsSubList().get(0));
                break;
            case R.id.txt_view_all:
                Navigator.startNewsDetailWithSource(this, newsItem, getString(R.string.comment_news_detail));
                break;
            case R.id.img_share_video:
                shareNews(newsItem);
                break;
            default:
                break;
        }
    }

    /**
     * i is the app bar's vertical offset: 0 when fully expanded and negative while collapsing.
     * Pull-to-refresh is enabled only at 0, so pulling down cannot start a refresh while the
     * header is partly collapsed.
     */
    private void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        Logger.d("verticalOffset = " + i + "total = " + appBarLayout.getTotalScrollRange());
        if (i >= 0) {
            collapseToolbar.setClipChildren(false);
            collapseToolbar.setClipToPadding(true);
            srlMore.setEnabled(true);
        } else {
            collapseToolbar.setClipChildren(true);
            collapseToolbar.setClipToPadding(true);
            srlMore.setEnabled(false);
        }
        // Collapse fraction: with a scroll range of 300 and i = -150 it is 0.5, so both info
        // blocks sit at half alpha and the list's top padding shrinks from 38dp to 19dp. At full
        // collapse the small block is opaque and the padding is 0.
        float alpha = (float) Math.abs(i) / appBarLayout.getTotalScrollRange();
        layReporterInfo.setAlpha(1 - alpha);
        layReporterInfoSmall.setAlpha(alpha);
        rvMore.setPadding(0, (int) (DisplayUtils.dp2px(getApplicationContext(), 38.0F) * (1 - alpha)), 0, 0);
    }

    private void onRefreshPulled(RefreshLayout refreshLayout) {
        onRefresh();
    }

    /**
     * Back and share taps arrive through the RxView click streams set up in initViews, throttled
     * to one per second.
     */
    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onShareClick(Object object) throws Exception {
        // Ignored until showReporter has stored the reporter.
        if (reporterInfo != null) {
            showShareDialog(reporterInfo);
        }
    }

    /**
     * Shares the reporter page itself as one entry under key -1, titled name-title. It does not
     * set selectedNews and passes false as the collected state.
     */
    private void showShareDialog(ReporterInfo reporterInfo) {
        SparseArray<ShareFragment.ShareData> shareDataSparseArray = new SparseArray<>();
        ShareFragment.ShareData shareData = ShareFragment.ShareData.createSimple(reporterInfo.getName() + "-" + reporterInfo.getTitle(),
                reporterInfo.getShareLink(), null, getString(R.string.common_share_content));
        shareDataSparseArray.put(-1, shareData);
        shareFragment = ShareFragment.newInstance(16, ShareFragment.MINIMAL_OPTIONS, shareDataSparseArray, false);
        shareFragment.setCollectListener(this);
        shareFragment.show(getSupportFragmentManager(), "shareDlgFragment");
    }

    /**
     * Remembers the item so that the dialog's collect toggle and setToggled act on it, and passes
     * its current collected state. The first cover, when one exists, becomes the share image.
     */
    private void shareNews(NewsItem newsItem) {
        selectedNews = newsItem;
        SparseArray<ShareFragment.ShareData> shareDataSparseArray = new SparseArray<>();
        ShareFragment.ShareData shareData = ShareFragment.ShareData.create(
                newsItem.getPostId(),
                newsItem.getSourceType(),
                newsItem.getShowType(),
                newsItem.getTitle(),
                newsItem.getLink(),
                newsItem.getCovers() != null && newsItem.getCovers().size() > 0 ? (String) newsItem.getCovers().get(0) : null,
                getString(R.string.common_share_content));
        shareDataSparseArray.put(-1, shareData);
        shareFragment = ShareFragment.newInstance(16, ShareFragment.WEIBO_ONLY_OPTIONS, shareDataSparseArray, newsItem.isCollected());
        shareFragment.setCollectListener(this);
        shareFragment.show(getSupportFragmentManager(), "shareDlgFragment");
    }

    /**
     * Hides column names on rows and routes row clicks and child-view clicks to the handlers
     * above.
     */
    public NewsListAdapter createAdapter() {
        NewsListAdapter adapter = new NewsListAdapter(newsPresenter);
        adapter.setHideColumnName(true);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onItemClick(baseQuickAdapter, view, position));
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (baseQuickAdapter, view, position) ->
                onItemChildClick(baseQuickAdapter, view, position));

        return adapter;
    }

    /**
     * Handles a load that returned no items. After a refresh it stops the header and shows the
     * empty view only if the list already holds nothing, so an empty refresh keeps the older rows.
     * After a page load it ends paging and re-enables pull-to-refresh.
     */
    @Override
    public void clearItems() {
        switch (loadMode) {
            case REFRESH:
            case FIRST_LOAD:
                srlMore.finishRefresh(true);

                if (newsAdapter.getData().size() <= 0) {
                    EmptyViews.showNoData(newsAdapter, rvMore);
                }

                break;
            case LOAD_MORE:
                loadingMore = false;
                newsAdapter.loadMoreEnd(false);
                srlMore.setEnabled(true);
                break;
        }
    }

    public LoadMode getLoadMode() {
        return loadMode;
    }

    /**
     * A refresh switches paging off and then replaces the whole list. A page load completes the
     * footer, re-enables the pull-to-refresh that onLoadMoreRequested disabled, and appends the
     * items.
     */
    @Override
    public void renderItems(List<NewsListViewModel> items) {
        switch (loadMode) {
            case REFRESH:
            case FIRST_LOAD:
                if (srlMore != null) {
                    srlMore.finishRefresh(true);
                }
                newsAdapter.setEnableLoadMore(false);
                newsAdapter.setNewData(items);
                break;
            case LOAD_MORE:
                loadingMore = false;
                newsAdapter.loadMoreComplete();
                srlMore.setEnabled(true);
                newsAdapter.addData(items);
                break;
        }
    }

    @Override
    public Context getContext2() {
        return getApplicationContext();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_reporter_news_list;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {
        // The presenters must be injected before the view registrations below.
        initPresenter();
        com.gyf.immersionbar.ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .init();
        reporterId = getIntent().getLongExtra("ID", -1);
        favoritePresenter.setView(this);
        reporterPresenter.setReporterDetailView(this);
        ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0).setPadding(0, 0, 0, 0);
        appBarLayout.addOnOffsetChangedListener(
                (appBarLayout1, i) -> ReporterActivity.this.onOffsetChanged(appBarLayout1, i)
        );
        imgBack.setVisibility(View.VISIBLE);
        // The initial load is treated as a refresh, overriding the field's FIRST_LOAD default.
        loadMode = LoadMode.REFRESH;
        rvMore.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        rvMore.addItemDecoration(new DividerDecoration(0, 1,
                ContextCompat.getColor(getApplicationContext(), R.color.color_grey_line)));
        newsAdapter = createAdapter();
        newsAdapter.setOnLoadMoreListener(ReporterActivity.this, rvMore);
        // Paging starts switched off, and renderItems switches it off again after each refresh.
        newsAdapter.setEnableLoadMore(false);
        rvMore.setAdapter(newsAdapter);
        srlMore.setOnRefreshListener(refreshLayout -> ReporterActivity.this.onRefreshPulled(refreshLayout));
        initRefreshLayout();

        addDisposable(RxView.clicks(imgBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> ReporterActivity.this.onBackClick(o))
        );
        addDisposable(RxView.clicks(imgMenus)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o -> ReporterActivity.this.onShareClick(o))
        );


        // The first load starts only when showNoConnectionRetry returns false; otherwise nothing
        // is loaded here.
        if (!EmptyViews.showNoConnectionRetry(newsAdapter, rvMore, ReporterActivity.this)) {
            onRefresh();
        }
    }

    @Override
    public void setToggled(boolean shouldOn) {
        if (selectedNews != null) {
            selectedNews.setCollected(shouldOn);
        }
    }

    @Override
    public void onRefresh() {
        loadMode = LoadMode.REFRESH;
        loadReporterData();
    }

    @Override
    public void onCollectClick(boolean shouldOn) {
        // Collecting needs a signed-in user; otherwise the click is dropped.
        if (!isLoggedIn()) {
            return;
        }

        if (selectedNews == null) {
            Logger.e("share video data is null");
            return;
        }

        // collectArticle takes one item while unCollectArticles takes a list, so the item is
        // wrapped in a one-element list.
        if (shouldOn) {
            favoritePresenter.collectArticle(selectedNews);
        } else {
            List<ListItem> list = new ArrayList<>();
            list.add(selectedNews);
            favoritePresenter.unCollectArticles(list);
        }
    }

    @Override
    protected void onDestroy() {
        // All three presenters and any playing videos are released before the activity is torn
        // down.
        newsPresenter.destroy();
        favoritePresenter.destroy();
        reporterPresenter.destroy();
        Jzvd.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled meanwhile so that a refresh cannot change loadMode while
        // this page is pending. renderItems, clearItems and showMessage re-enable it when the
        // page's answer arrives.
        loadMode = LoadMode.LOAD_MORE;
        loadingMore = true;
        srlMore.setEnabled(false);
        loadReporterData();
    }

    @Override
    public void onPause() {
        // Pauses inline video when the screen leaves the foreground; onResume resumes any video
        // left pending.
        if (newsAdapter != null) {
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

    public void loadReporterData() {
        // Refresh and paging use this same call; only loadMode differs between them.
        reporterPresenter.loadReporterDetail(reporterId, loadMode);
    }

    @Override
    public void showReporter(ReporterInfo reporterInfo) {
        // Stored so that the share button can build the reporter share dialog.
        this.reporterInfo = reporterInfo;
        txtName.setText(reporterInfo.getName());
        txtTitle.setText(reporterInfo.getTitle());
        txtReporterNameSmall.setText(reporterInfo.getName());
        GlideImageLoader.getInstance()
                .displayImage(getApplicationContext(),
                        reporterInfo.getAvatar(),
                        imgAvatarSmall);
        GlideImageLoader.getInstance()
                .displayImage(getApplicationContext(),
                        reporterInfo.getAvatar(),
                        imgAvatar);
        // The count is coloured at its first occurrence in the formatted text. If that text were
        // "Posts: 12", the span would cover indexes 7 to 9.
        String count = reporterInfo.getPostCount();
        String text = String.format(getResources().getString(R.string.reporter_post_count_format), reporterInfo.getPostCount());
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_black_title)),
                text.indexOf(count),
                text.indexOf(count) + count.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtPostCount.setText(spannableString);
    }

    @Override
    public void showMessage(String message) {
        // Any message ends a running refresh. A pending page load is marked failed and
        // pull-to-refresh is re-enabled before the message shows in a snackbar.
        srlMore.finishRefresh(true);
        if (loadMode == LoadMode.LOAD_MORE && loadingMore) {
            loadingMore = false;
            newsAdapter.loadMoreFail();
            srlMore.setEnabled(true);
        }
        showSnackbar(srlMore, message);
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
}
