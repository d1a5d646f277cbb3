/*
 * Shows one news channel in a RecyclerView with pull-to-refresh, paged load-more and an optional
 * carousel header, and routes taps to detail, video, photo and share screens. The injected
 * newsLoader presenter answers each loadNewsList request through the ListLoadView callbacks:
 * appendItems builds the header, and renderItems, clearItems or showMessage fill or empty the
 * list. The shared loadMode field tells those callbacks whether to replace or append. initAdapter
 * sets loadMode to FIRST_LOAD before loadData runs, onRefresh sets it to REFRESH and
 * onLoadMoreRequested sets it to LOAD_MORE. When scrolling stops, the visible rows are handed to
 * newsCache for preloading and inline videos may auto-play. Bus events trigger scroll-to-top
 * refreshes, city switches and video pauses.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.di.NewsListComponent;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.CityChannel;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.PageConfig;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.mvp.view.ListLoadView;
import com.prinolor.newsreader.mvp.view.ToggleView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.NewsListPresenter2;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.service.AudioPlayerService;
import com.prinolor.newsreader.util.EmptyViews;
import com.prinolor.newsreader.view.ui.activity.BaseStatisticActivity;
import com.prinolor.newsreader.view.ui.activity.MainActivity;
import com.prinolor.newsreader.view.ui.adapter.NewsListAdapter;
import com.prinolor.newsreader.view.ui.viewmodel.NewsHeaderViewModel;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;
import com.prinolor.newsreader.view.ui.widget.AutoVerticalScrollHelper;
import com.prinolor.newsreader.view.ui.widget.TipView;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.orhanobut.logger.Logger;

import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own refresh and load-more listener, and as the collect listener of the share dialog
 * it opens.
 */
public class NewsListFragment extends LazyBaseFragment
        implements ListLoadView<NewsItem>, ToggleView, ShareFragment.CollectListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * These views are bound from the layout, so they are only usable between view creation and
     * onDestroyView.
     */
    @BindView(R.id.rv_news_list) RecyclerView rvNewsList;
    @BindView(R.id.srt_refresh) SwipeRefreshLayout srlRefresh;
    @BindView(R.id.img_loading) ImageView viewLoading;
    @BindView(R.id.tip_view) TipView tipView;

    /**
     * Injected in initInjection. newsLoader fetches pages, newsCache clears loaded ids and
     * preloads visible items, dataSource is passed to the adapter and to markItemRead, and
     * shareManager collects or uncollects articles.
     */
    @Inject NewsListPresenter2 newsLoader;
    @Inject NewsPresenter newsCache;
    @Inject NewsReadPresenter dataSource;
    @Inject ArticleCollectPresenter shareManager;

    private NewsListAdapter adapter;
    /**
     * Carousel above the list, or null when the last header load had no items. It is stopped
     * before being replaced or dropped so its auto-scroll does not keep running.
     */
    private NewsFragmentHeader<NewsItem> header;
    private MainActivity mainActivity;
    private boolean hasHeader;

    /**
     * The last share dialog opened by shareNews; shouldPreload dismisses it.
     */
    private ShareFragment shareFragment;
    /**
     * Item last passed to shareNews; collect clicks and setToggled act on it.
     */
    private NewsItem currentItem;
    /**
     * Records which request the next presenter callback answers, and decides whether results
     * replace or extend the adapter data.
     */
    private LoadMode loadMode;
    /**
     * Its header count is kept in step with the header view in setHeader and with the leading
     * fixed items in insertFixedNews.
     */
    private DividerDecoration itemDecoration;
    private Channel channel;
    private String tipText;
    /**
     * Set by bus-driven refreshes so renderItems shows the update tip even when the list already
     * had data; showTip clears it.
     */
    private boolean scrollToTop;
    /**
     * Snapshot of the header items plus list items from the last first load or refresh, which
     * buildUpdateTip compares against to count new items.
     */
    private final List<NewsItem> newsList = new ArrayList<>();

    /**
     * Posts the delayed visible-item reports after a refresh. onDestroyView removes only the
     * callbacks posted with this fragment as the token.
     */
    private final Handler handler = new Handler();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_main_news_list;
    }

    @Override
    void initInjection() {
        // When no host provides the component, injection is skipped and the presenter fields stay
        // null.
        NewsListComponent component = getHost(NewsListComponent.class);
        if (component != null)
            component.inject(this);
    }

    @Override
    public Context getContext2() {
        return getContext().getApplicationContext();
    }

    @Override
    protected void loadData() {
        // Uses the current loadMode, which initAdapter has set to FIRST_LOAD. The spinner is shown
        // after the request is issued and is hidden by dismissDialog or showMessage.
        newsLoader.loadNewsList(channel.getChannelId(), loadMode);
        showLoading();
    }

    @Override
    void onLoginEvent(BusEvent event) {
        // Code 14, or code 10 whose data equals the home nav id, scrolls this list to the top and
        // refreshes it. This happens only if it is the page currently shown inside NewsFragment,
        // or the current fragment itself. The int cast only runs for code 10 because of
        // short-circuit evaluation.
        if ((event.getCode() == 14) || (event.getCode() == 10 && (int) event.getData() == R.id.nav_home)) {
            Fragment fragment = mainActivity.currentFragment();
            if (fragment != null && fragment instanceof NewsFragment) {
                if (((NewsFragment) fragment).getCurrentListFragment() == this) {
                    rvNewsList.scrollToPosition(0);
                    scrollToTop = true;
                    onRefresh();
                }
            }
            if (fragment == this) {
                rvNewsList.scrollToPosition(0);
                scrollToTop = true;
                onRefresh();
            }
        }

        // Code 34 pauses inline video only in the list page currently shown inside NewsFragment.
        if (event.getCode() == 34) {
            Fragment fragment = mainActivity.currentFragment();
            if (fragment != null && fragment instanceof NewsFragment) {
                NewsFragment newsFragment = (NewsFragment) fragment;
                if (adapter != null && newsFragment.getCurrentListFragment() == this) {
                    adapter.pauseVideoForScroll(false);
                }
            }
        }

        // Code 103 carries a CityChannel. Only a channel of type 5 adopts its id and name by
        // changing the shared channel object in place, so the refresh below requests the new id.
        if (event.getCode() == 103) {
            CityChannel channel = (CityChannel) event.getData();
            if (this.channel.getType() == 5) {
                this.channel.setChannelId(channel.getChannelId());
                this.channel.setChannelName(channel.getChannelName());
                onRefresh();
            }
        }

        if (event.getCode() == 104) {
            onRefresh();
        }
    }

    /**
     * Always returns false; closing an open share dialog is its only side effect.
     */
    @Override
    public boolean shouldPreload() {
        //dismiss share options if is visible
        if (shareFragment != null) {
            shareFragment.playReverseAnimations();
        }
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Called when a load returned nothing. For load-more, loadMoreEnd marks the end of the pages.
     * For a first load or refresh, the spinner stops, both gestures are re-enabled, and the retry
     * view is shown; the plain no-data view is used when showNoConnectionRetry returns false.
     */
    @Override
    public void clearItems() {
        switch (loadMode) {
            case LOAD_MORE:
                srlRefresh.setEnabled(true);
                adapter.loadMoreEnd(false);
                return;
            case FIRST_LOAD:
            case REFRESH:
                if (srlRefresh != null) {
                    srlRefresh.setRefreshing(false);
                }
                srlRefresh.setEnabled(true);
                adapter.setEnableLoadMore(true);
                if (!EmptyViews.showNoConnectionRetry(adapter, rvNewsList, this)) {
                    EmptyViews.showNoData(adapter, rvNewsList);
                }
                break;
        }
    }

    @Override
    public void renderItems(List<NewsItem> items) {

        // Must be computed before setNewData below fills the adapter, or every refresh would look
        // like a later page.
        boolean isFirstPage = false;
        if (adapter.getData() == null || adapter.getData().size() == 0) {
            isFirstPage = true;
        }

        switch (loadMode) {
            case FIRST_LOAD:
            case REFRESH:
                // Runs on the raw items before transform, so the separator items it inserts end up
                // in the adapter data.
                insertFixedNews(items, header != null);

                srlRefresh.setRefreshing(false);
                srlRefresh.setEnabled(true);

                // Loaded ids are cleared together with the old rows, so the new page starts from
                // an empty set.
                newsCache.clearLoadedIds();
                adapter.setEnableLoadMore(true);
                adapter.getData().clear();
                adapter.setNewData(NewsListViewModel.transform(items, false));
                adapter.setEnableLoadMore(true);

                // Both branches read the same visible range after 200 ms, once the new rows are
                // laid out. Only the API P and later branch posts with this fragment as the token,
                // which is what onDestroyView removes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    handler.postDelayed(() -> reportVisibleAfterRefresh(), this, 200);
                } else {
                    handler.postDelayed(() -> reportVisibleOnLoad(), 200);
                }

                break;
            case LOAD_MORE:
                // Load-more appends after the existing rows, and loadMoreComplete lets the adapter
                // request the next page.
                adapter.addData(NewsListViewModel.transform(items, false));
                adapter.loadMoreComplete();
                srlRefresh.setEnabled(true);
                break;
        }

        // The tip text is rebuilt on every first load or refresh, because buildUpdateTip also
        // replaces the newsList snapshot. It is shown only on the first page or after a bus-driven
        // refresh, not after a plain pull on a filled list.
        if (loadMode == LoadMode.REFRESH || loadMode == LoadMode.FIRST_LOAD) {
            if (NetworkUtils.isConnected(getContext().getApplicationContext())) {
                tipText = buildUpdateTip(items, isFirstPage);
            } else {
                tipText = getResources().getString(R.string.network_error);
            }
            if (isFirstPage || scrollToTop) {
                showTip(tipText);
            }
        }
    }

    @Override
    public void appendItems(List<NewsItem> items) {
        // Header items arrive through this callback; during load-more they are ignored and the
        // existing header stays.
        if (loadMode == LoadMode.REFRESH || loadMode == LoadMode.FIRST_LOAD) {
            setHeader(items);
        }
    }

    @Override
    public void setToggled(boolean toggled) {
        // Result of a collect or uncollect request, mirrored onto the item so the next share
        // dialog opens in the right state.
        if (currentItem != null) {
            currentItem.setCollected(toggled);
        }
    }

    public NewsListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void showLoading() {
        // The cast assumes ic_loading_anim is an animation-list drawable; the animation runs until
        // dismissDialog or showMessage hides the view.
        if (viewLoading != null) {
            viewLoading.setVisibility(View.VISIBLE);
            viewLoading.setImageResource(R.drawable.ic_loading_anim);
            AnimationDrawable animationDrawable = (AnimationDrawable) viewLoading.getDrawable();
            animationDrawable.start();
        }
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRefresh() {
        loadMode = LoadMode.REFRESH;
        srlRefresh.setEnabled(false);
        adapter.setEnableLoadMore(false);
        if (!NetworkUtils.isConnected(getContext().getApplicationContext())) {
            EventBus.getInstance().post(new BusEvent(15,
                    R.string.exp_msg_no_connection));
        }
        newsLoader.loadNewsList(channel.getChannelId(), loadMode);
    }


    @Override
    public void onCollectClick(boolean shouldFavorite) {
        // Stops when checkLogin returns false or when no item has been shared yet. true collects
        // the item, and false uncollects it through the list-based call.
        if (!checkLogin()) {
            return;
        }
        if (currentItem == null) {
            Logger.e("share video data is null");
            return;
        }

        if (shouldFavorite) {
            shareManager.collectArticle(currentItem);
        } else {
            List<ListItem> list = new ArrayList<>();
            list.add(currentItem);
            shareManager.unCollectArticles(list);
        }
    }

    @Override
    public void dismissDialog() {
        if (viewLoading != null) {
            viewLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        // Error path for a failed load. For a first load or refresh on an empty list, the
        // no-connection view is shown with reloadFromEmpty as its retry action.
        if (loadMode == LoadMode.REFRESH && srlRefresh.isRefreshing()) {
            srlRefresh.setRefreshing(false);
        }

        if ((loadMode == LoadMode.FIRST_LOAD || loadMode == LoadMode.REFRESH) && adapter.getData().size() == 0) {
            srlRefresh.setEnabled(false);
            EmptyViews.showNoConnectionView(adapter, view -> reloadFromEmpty(view), rvNewsList);
        }

        // Swipe is enabled again on every error path. For load-more, loadMoreFail lets the adapter
        // offer a retry of that page.
        srlRefresh.setEnabled(true);
        if (loadMode == LoadMode.REFRESH) {
            adapter.setEnableLoadMore(true);
        }
        viewLoading.setVisibility(View.GONE);
        EventBus.getInstance().post(new BusEvent(15, message));

        if (loadMode == LoadMode.LOAD_MORE) {
            adapter.loadMoreFail();
        }
    }

    public boolean isHeaderShown() {
        return hasHeader;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be MainActivity; onLoginEvent and onResume use it to find
        // the current fragment.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The channel comes from the arguments written by newInstance and is set before the base
        // onCreate runs. Later methods dereference it without a null check.
        channel = (Channel) getArguments().get("DATA");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

        // Tip colours are applied only when both colour strings are present. Color.parseColor
        // throws on a malformed string, which is logged. If only the text colour fails, the
        // background change stays.
        String pageJsonStr = NewsReaderConfig.getInstance(getContext()).pageConfig;
        if (!TextUtils.isEmpty(pageJsonStr)) {
            PageConfig pageConfig = GsonProvider.getGson()
                    .fromJson(pageJsonStr, PageConfig.class);
            if (!TextUtils.isEmpty(pageConfig.getRefreshTipBgColor())
                    && !TextUtils.isEmpty(pageConfig.getRefreshTxtColor())) {
                try {
                    tipView.setBackgroundColor(Color.parseColor(pageConfig.getRefreshTipBgColor()));
                    tipView.setTextColor(Color.parseColor(pageConfig.getRefreshTxtColor()));
                } catch (Exception e) {
                    Logger.e(e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        }

        setAllowReturnTransitionOverlap(false);

        srlRefresh.setColorSchemeResources(R.color.colorAccent);
        srlRefresh.setOnRefreshListener(this);

        Logger.d(" initViewsAndEvents channel " + channel.getChannelName());

        initAdapter();

        if (channel.getChannelId() == 3028) {
            rvNewsList.setBackgroundResource(R.color.colorGrey4);
        }

        // Registers this fragment as the view that the load and collect presenters report back to.
        newsLoader.setView(this);
        shareManager.setView(this);

        // Scroll-state changes feed onScrollIdle. The subscription goes to the base disposables so
        // it can be released with them.
        addDisposable(RxRecyclerView.scrollStateChanges(rvNewsList)
                .subscribe(integer -> onScrollIdle(integer)));
    }

    private void initAdapter() {
        adapter = new NewsListAdapter(dataSource);
        adapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));
        adapter.setOnItemChildClickListener((adapter, view, i) -> onItemChildClick(adapter, view, i));
        // Load-more stays off until the first page renders, so the adapter cannot request page two
        // before page one.
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, rvNewsList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

        itemDecoration = new DividerDecoration(0, 1, ContextCompat.getColor(getContext(), R.color.colorGrey4));
        rvNewsList.addItemDecoration(itemDecoration);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvNewsList.setLayoutManager(layoutManager);
        rvNewsList.setAdapter(adapter);

        // Fixes the mode that loadData and the first renderItems or clearItems will see.
        loadMode = LoadMode.FIRST_LOAD;
    }

    /**
     * NewsListAdapter rows hold NewsListViewModel wrappers, while other adapters hold NewsItem
     * directly. The item is marked read and top-news clicks are tracked before routing by show
     * type. The first group of show types opens nothing, and show type 6 opens detail only when it
     * has a link.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsItem post;
        if (adapter instanceof NewsListAdapter) {
            post = ((NewsListViewModel) adapter.getItem(position)).getNewsItem();
        } else {
            post = (NewsItem) adapter.getItem(position);
        }

        Logger.d("click item id = " + post.getItemId() + " showType = " + post.getShowType());
        markItemRead(dataSource, post, position, adapter);

        //report top news click event to statistic service
        if (post.getColumnName() != null && post.getColumnName().equals(getResources().getString(R.string.top_news))) {
            ((BaseStatisticActivity) getActivity()).trackEventFull("widget",
                    post.getColumnName(),
                    post.getPostId(),
                    post.getSourceType());
        }

        switch (post.getShowType()) {
            case 2201:
            case 2202:
            case 10001:
            case 10002:
            case 90000:
                break;
            case 6:
            case 204:
                if (post.getShowType() == 6 && !TextUtils.isEmpty(post.getLink())) {
                    Navigator.startNewsDetailFromListItem(getActivity(), post);
                }
                break;
            case 7:
            case 22:
            case 23:
                Navigator.startNewsDetailWithSource(getActivity(), post, getString(R.string.special_news_detail));
                break;
            case 201:
                // The view tag holds the flipper helper, and its current index picks which entry
                // of the rotating block to open. Nothing opens when the tag is absent.
                AutoVerticalScrollHelper viewFlipper = (AutoVerticalScrollHelper) view.getTag();
                if (viewFlipper != null) {
                    Navigator.startMoreNewsByIndex(getActivity(), (long) channel.getChannelId(), channel.getChannelName(), viewFlipper.getCurrentIndex());
                }
                break;
            case 202:
            case 203:
                AutoVerticalScrollHelper imageViewFlipper = (AutoVerticalScrollHelper) view.getTag();
                if (imageViewFlipper != null) {
                    Navigator.startDailyNewsDetail(getActivity(), post, imageViewFlipper.getCurrentIndex());
                }
                break;
            case 4:
                Navigator.startPhotos(getActivity(), post);
                break;
            case 18:
                // Show type 18 items with a sub list open nothing here, and the method returns
                // before anything further runs.
                if (post.getNewsSubList() != null)
                    return;
                Navigator.startShortVideoSingle(getActivity(), (long) channel.getChannelId(), post);
                break;
            case 208:
                // Only banner type 1 opens; a ListItem is built from the banner id and titled with
                // the banner title.
                if (post.getBannerType() == 1) {
                    Navigator.startNewsDetailWithSource(getActivity(), ListItem.build(post.getBannerId()), post.getBannerTitle());
                }
                break;
            default:
                Navigator.startNewsDetailFromListItem(getActivity(), post);
        }
    }

    /**
     * Routes taps on child views by view id to the news item of that row.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsItem NewsItem = ((NewsListViewModel) adapter.getItem(position)).getNewsItem();
        switch (view.getId()) {
            case R.id.img_share_video:
                shareNews(NewsItem);
                break;
            case R.id.img_sp_news_sub_cover:
            case R.id.txt_sp_news_sub_title:
            case R.id.lay_sub_news:
                // The first entry of the sub list is opened. An empty or null sub list ignores the
                // tap.
                if (NewsItem.getNewsSubList() == null || NewsItem.getNewsSubList().size() <= 0) {
                    return;
                }
                NewsItem subItem = NewsItem.getNewsSubList().get(0);
                Navigator.startNewsDetailFromListItem(getActivity(), subItem);
                break;
            case R.id.lay_news_comment_item:
                // The comment row carries its own NewsItem in the view tag, which is opened
                // instead of the row item.
                NewsItem post = (NewsItem) view.getTag();
                Navigator.startNewsDetailFromListItem(getActivity(), post);
                break;
            case R.id.txt_view_all_sp_news:
            case R.id.txt_news_tag_name:
            case R.id.txt_more_news:
                // The more links depend on the row's show type. Show type 18 passes the first
                // cover, so its covers list must be non-empty. Other show types do nothing.
                switch (NewsItem.getShowType()) {
                    case 18:
                        Navigator.startShortVideoListByChannel(getActivity(), channel,
                                NewsItem.getCovers().get(0));
                        break;
                    case 7:
                        Navigator.startSpecialNewsById(getActivity(),
                                channel.getChannelId());
                        break;
                    case 6:
                        Navigator.startTopics(getActivity(),
                                channel.getChannelId());
                        break;
                }
                break;
            case R.id.txt_view_all:
                Navigator.startLeaderNews(getActivity(),
                        NewsItem.getLeaderId(),
                        NewsItem.getName(),
                        NewsItem.getAvatar(),
                        NewsItem.getDuty());
                break;
            case R.id.txt_news_from:
                if (!TextUtils.isEmpty(NewsItem.getColumnName())) {
                    Navigator.startMoreNews(getActivity(), NewsItem.getColumnId(), NewsItem.getColumnName());
                }
                break;
            case R.id.txt_news_title:
                // Only show type 5 titles react here; they mark the row read like a normal item
                // click.
                if (NewsItem.getShowType() == 5) {
                    markItemRead(dataSource, NewsItem, position, adapter);
                    Navigator.startNewsDetailFromListItem(getActivity(), NewsItem);
                }
                break;
        }
    }

    private void onScrollIdle(Integer state) throws Exception {

        // Only SCROLL_STATE_IDLE acts; dragging and settling are ignored so work runs once per
        // scroll.
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING://being scrolling
                break;
            case RecyclerView.SCROLL_STATE_SETTLING://inertial scroll to end
                break;
            case RecyclerView.SCROLL_STATE_IDLE://scrolling stopped
                if (rvNewsList == null || rvNewsList.getLayoutManager() == null) {
                    return;
                }
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvNewsList.getLayoutManager();
                int first = layoutManager.findFirstVisibleItemPosition();
                int last = layoutManager.findLastVisibleItemPosition();
                reportVisibleItems(first, last);
                // Visible positions are adapter positions that include header rows. first is
                // shifted by the header count and clamped at 0 before being used as a data index,
                // while last is passed unchanged. With one header, first 0 and last 4, this gives
                // autoPlayVideos(0, 4).
                autoPlayVideos(Math.max(first - adapter.getHeaderLayoutCount(), 0), last);
                break;
        }
    }

    private void reportVisibleAfterRefresh() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvNewsList.getLayoutManager();
        reportVisibleItems(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
    }


    private void reportVisibleOnLoad() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvNewsList.getLayoutManager();
        reportVisibleItems(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition());
    }

    /**
     * At position 0 the header auto-scroll starts every 3 time units once ready, and beyond
     * position 3 it stops. Positions 1 to 3 leave it as it is. Preloading needs at least two
     * visible rows, because last must exceed first.
     */
    private void reportVisibleItems(int first, int last) {
        Logger.d("getVisibleNewsContent");
        if (first == 0) {
            if (header != null && header.isAutoScrollReady()) {
                header.startAutoScroll(3L);
            }
        } else if (first > 3) {
            if (header != null) {
                header.stopAutoScroll();
            }
        }

        Logger.d("get news item from pos " + first + " to " + last);

        if (last > first && first >= 0) {
            if (first == 0 && adapter.getHeaderLayoutCount() > 0) {
                if (header != null && header.getData() != null) {
                    newsCache.preLoadList(header.getData());
                }
            }
            // The subList bounds convert adapter positions to data indices. With one header, first
            // 0 and last 5, size must exceed 4, and subList(0, 5) preloads data rows 0 to 4, which
            // are adapter rows 1 to 5.
            if (adapter.getData() != null && adapter.getData().size() > last - adapter.getHeaderLayoutCount()) {
                newsCache.preLoadList(NewsListViewModel.transformViewModels(adapter.getData().subList(Math.max(first - adapter.getHeaderLayoutCount(), 0), last - adapter.getHeaderLayoutCount() + 1)));
            }
        }
    }

    private void autoPlayVideos(int first, int last) {
        // Videos play only on Wi-Fi with the auto-play setting on. The first playable video in range
        // starts and the scan stops there; stoppable videos before it are released.
        for (int i = first; i >= 0 && i < adapter.getData().size() && i <= last; i++) {
            if (adapter.getData().get(i).getItemType() == 5) {
                NewsReaderConfig config = NewsReaderConfig.getInstance(getContext());
                if (NetworkUtils.getNetworkType(getContext()) == ConnectivityManager.TYPE_WIFI
                        && config.isAutoPlayVideoInWifi) {
                    // Converts the data index back to an adapter position, which is what the
                    // adapter's video methods take.
                    int headerIndex = adapter.getHeaderLayoutCount() + i;
                    if (adapter.isVideoPlayable(headerIndex)) {
                        adapter.playVideoAt(headerIndex);
                        return;
                    }
                    if (adapter.canStopVideo(headerIndex)) {
                        adapter.stopVideoAt(headerIndex);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        Logger.d(" onDestroyView channel " + channel.getChannelName());

        // Removes the callbacks posted with this fragment as the token before the views and
        // presenters are released.
        handler.removeCallbacksAndMessages(this);

        // Releases videos, destroys all four presenters and stops the header before the base class
        // tears down the view.
        adapter.releaseVideosAndDetach();
        newsLoader.destroy();
        dataSource.destroy();
        shareManager.destroy();
        newsCache.destroy();

        if (header != null) {
            header.stopAutoScroll();
            header = null;
        }
        super.onDestroyView();
    }

    private void reloadFromEmpty(View view) {
        // Retry action of the empty view. It reuses the current loadMode, which is a first load or
        // refresh whenever that view is shown.
        viewLoading.setVisibility(View.VISIBLE);
        adapter.getEmptyView().setVisibility(View.INVISIBLE);
        newsLoader.loadNewsList(channel.getChannelId(), loadMode);
    }

    @Override
    public void onLoadMoreRequested() {
        loadMode = LoadMode.LOAD_MORE;
        // Swipe is disabled so a refresh cannot start while a page is loading; the load callbacks
        // enable it again.
        srlRefresh.setEnabled(false);
        newsLoader.loadNewsList(channel.getChannelId(), loadMode);
    }

    /**
     * Counts items of show types 201, 10002 and 10001, and inserts a 90001 item after the last of
     * each run of them when another item follows. i++ skips the inserted item. For [201, 10001,
     * A], only index 1 is followed by A, giving [201, 10001, X, A] with num 2. Because the first
     * item is fixed, the header count becomes 2 and then 3 below. A run at the very end gets no
     * separator.
     */
    private void insertFixedNews(List<NewsItem> items, boolean hasHeader) {
        int num = 0;
        boolean isFirstNewsFixed = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getShowType() == 201
                    || items.get(i).getShowType() == 10002
                    || items.get(i).getShowType() == 10001) {
                if (i == 0) {
                    isFirstNewsFixed = true;
                }
                num++;
                if (i + 1 < items.size() &&
                        items.get(i + 1).getShowType() != 201
                        && items.get(i + 1).getShowType() != 10002
                        && items.get(i + 1).getShowType() != 10001) {
                    items.add(i + 1, NewsItem.buildFixedNews(90001));
                    i++;
                }
            }
        }

        if (itemDecoration != null && isFirstNewsFixed) {
            itemDecoration.setHeaderCount(num);
        }
        // With no fixed items but a header, the count already set, for example by setHeader, is
        // raised by one.
        if (num > 0 || hasHeader) {
            if (itemDecoration != null) {
                itemDecoration.setHeaderCount(itemDecoration.getHeaderCount() + 1);
            }
        }
    }

    /**
     * On the first page nothing is compared and the count is 0. Later, header and list items are
     * checked against the previous snapshot, and the snapshot is then replaced. With snapshot ids
     * 1, 2, 3 and new ids 2, 3, 4, 5, the count is 2. A count of 0 falls back to the
     * news_list_update text.
     */
    private String buildUpdateTip(List<NewsItem> loadedPosts, boolean firstLoad) {
        int updateCount = 0;
        if (!firstLoad) {
            if (header != null && header.getData() != null) {
                updateCount += countNewNews(header.getData(), newsList);
            }
            updateCount += countNewNews(loadedPosts, newsList);
        }

        newsList.clear();
        if (header != null && header.getData() != null) {
            newsList.addAll(header.getData());
        }
        newsList.addAll(loadedPosts);


        String updateNews = String.format(getResources().getString(R.string.update_news_count_format), updateCount);
        updateNews = updateCount == 0 ? getResources().getString(R.string.news_list_update) : updateNews;

        return updateNews;
    }

    /**
     * An item with topics is not counted itself; its topics are counted instead. An item with a
     * sub list is handled the same way, and topics take precedence when both are present.
     */
    private int countNewNews(List<NewsItem> latestNews, List<NewsItem> localNews) {
        int updateCount = 0;
        for (int i = 0; i < latestNews.size(); i++) {
            if (latestNews.get(i).getTopics() != null && latestNews.get(i).getTopics().size() > 0) {
                updateCount += countNewNews(latestNews.get(i).getTopics(), localNews);
                continue;
            } else if (latestNews.get(i).getNewsSubList() != null && latestNews.get(i).getNewsSubList().size() > 0) {
                updateCount += countNewNews(latestNews.get(i).getNewsSubList(), localNews);
                continue;
            }

            if (!containsNews(latestNews.get(i), localNews)) {
                updateCount++;
            }
        }
        Logger.d("find diff news count = " + updateCount);
        return updateCount;
    }

    /**
     * Items match by id when both sides have one, and by link only when the latest item has no id.
     * Local sub lists and topics are searched recursively. An item with neither id nor link counts
     * as present as soon as the local list has one entry, and an empty local list always gives
     * false.
     */
    private boolean containsNews(NewsItem latestNews, List<NewsItem> localNews) {
        for (int i = 0; i < localNews.size(); i++) {
            if (latestNews.getItemId() == null && latestNews.getLink() == null) {
                return true;
            }
            if (latestNews.getItemId() == null && latestNews.getLink() != null) {
                if (TextUtils.equals(latestNews.getLink(), localNews.get(i).getLink())) {
                    return true;
                }
            }

            if (latestNews.getItemId() != null && localNews.get(i).getItemId() != null) {
                if (latestNews.getItemId().equals(localNews.get(i).getItemId())) {
                    return true;
                }
            }

            if (localNews.get(i).getNewsSubList() != null && localNews.get(i).getNewsSubList().size() > 0) {
                if (containsNews(latestNews, localNews.get(i).getNewsSubList())) {
                    return true;
                }
            }

            if (localNews.get(i).getTopics() != null && localNews.get(i).getTopics().size() > 0) {
                if (containsNews(latestNews, localNews.get(i).getTopics())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();

        // Code 33 is posted and videos are handled as paused, but only once the adapter exists;
        // the header scroll stops in any case.
        if (adapter != null) {
            EventBus.getInstance().post(new BusEvent(33, null));
            adapter.handleVideoOnScrollIdle(true);
        }

        if (header != null) {
            header.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pending video resumes only if this is the list page currently shown in NewsFragment;
        // other pages in the pager stay paused.
        Fragment fragment = mainActivity.currentFragment();
        if (fragment != null && fragment instanceof NewsFragment) {
            if (((NewsFragment) fragment).getCurrentListFragment() == this) {
                if (adapter != null) {
                    adapter.resumeVideoIfPending();
                }
            }
        }

        if (header != null && header.isAutoScrollReady()) {
            header.startAutoScroll(3L);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This may be called before views exist, hence the null checks. When hidden, videos are
        // paused, and code 30 is posted if the audio service is playing. When shown, pending video
        // resumes.
        super.setUserVisibleHint(isVisibleToUser);

        if (header != null && header.isAutoScrollReady()) {
            header.startAutoScroll(3L);
        }
        if (adapter != null) {
            if (!isVisibleToUser) {
                adapter.handleVideoOnScrollIdle(false);
                AudioPlayerService player = AndroidApplication.getInstance().getAudioPlayerService();
                if (player != null && player.isPlaying()) {
                    EventBus.getInstance().post(new BusEvent(30, null));
                }
            } else {
                adapter.resumeVideoIfPending();
            }
        }
    }

    private void showTip(String text) {
        // Clearing scrollToTop means the next plain pull-to-refresh on a filled list does not show
        // the tip.
        tipView.showMessage(text);
        scrollToTop = false;
    }

    public static Fragment newInstance(Channel channel) {
        Fragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        // Stored under the DATA key that onCreate reads back.
        args.putSerializable("DATA", channel);
        fragment.setArguments(args);
        return fragment;
    }

    private void setHeader(List<NewsItem> items) {
        adapter.getData();

        // Clears the old rows and header view before a new header is added, so the two are rebuilt
        // together.
        if (adapter.getData().size() > 0) {
            adapter.getData().clear();
        }

        adapter.removeAllHeaderView();
        adapter.notifyDataSetChanged();

        if (header != null) {
            header.stopAutoScroll();
            header = null;
        }

        // Non-empty items get a new header at position 0 and set the divider header count to 1.
        // Null or empty items reset the count to 0 and clear hasHeader.
        if (items != null && !items.isEmpty()) {
            hasHeader = true;
            Logger.d("setHeader for channel id = " + channel.getChannelId());
            if (items.size() > 0) {
                header = new NewsFragmentHeader<>(getActivity(), rvNewsList);
                if (itemDecoration != null) {
                    itemDecoration.setHeaderCount(1);
                }
                adapter.setHeaderView(header.getRootView(), 0);
                header.getRootView().setTranslationY(0);
                header.setData(NewsHeaderViewModel.buildNewsHeader(items));
                header.setItemClickListener(new NewsFragmentHeader.HeaderItemListener<NewsItem>() {
                    @Override
                    public void onItemSelected(NewsItem item) {
                        Navigator.startNewsDetailFromListItem(getActivity(), item);
                    }
                });
            }
        } else {
            if (itemDecoration != null) {
                itemDecoration.setHeaderCount(0);
            }
            hasHeader = false;
        }
    }

    public void shareNews(NewsItem NewsItem) {
        // Remembered so that onCollectClick and setToggled act on this item. The ShareData is
        // keyed -1 and uses the first cover, or null when there are none; the dialog opens with
        // the item's current collected state.
        currentItem = NewsItem;

        SparseArray<ShareFragment.ShareData> data = new SparseArray<>();
        data.put(-1,
                ShareFragment.ShareData.create(NewsItem.getPostId(),
                        NewsItem.getSourceType(), NewsItem.getShowType(),
                        NewsItem.getTitle(), NewsItem.getLink(),
                        NewsItem.getCovers() != null && NewsItem.getCovers().size() > 0 ? NewsItem.getCovers().get(0) : null,
                        getString(R.string.common_share_content)));
        shareFragment = ShareFragment.newInstance(16, ShareFragment.WEIBO_ONLY_OPTIONS, data, NewsItem.isCollected());
        shareFragment.setCollectListener(this);
        shareFragment.show(getChildFragmentManager(), "shareDlgFragment");
    }

    @Override
    boolean shouldSubscribeLoginEvent() {
        return true;
    }

    /**
     * Left empty; visibility is handled in setUserVisibleHint, onResume and onPause instead.
     */
    @Override
    protected void onInvisible() {
        //noop
    }

    @Override
    protected void onVisible() {
        //noop
    }
}
