/*
 * Shows a news list for one fixed channel in a RecyclerView, with pull-to-refresh, paging and a
 * scrolling service header. Every request goes through newsPresenter.loadNewsList with the current
 * loadMode. The presenter answers through renderItems, clearItems or appendItems, which read that
 * same loadMode to decide whether to replace or extend the list. When scrolling settles, the
 * visible range is preloaded through newsCache and video rows may autoplay on Wi‑Fi. Taps route to
 * screens chosen by the item's show type, and the share dialog keeps shareItem so later collect
 * callbacks act on it.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.di.NewsListComponent;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.GovernmentServiceItem;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.mvp.view.ListLoadView;
import com.prinolor.newsreader.mvp.view.ToggleView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.NewsListPresenter2;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.EmptyViews;
import com.prinolor.newsreader.view.ui.adapter.NewsListAdapter;
import com.prinolor.newsreader.view.ui.viewmodel.NewsHeaderViewModel;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;
import com.prinolor.newsreader.view.ui.widget.AutoVerticalScrollHelper;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CultureFragment extends LazyBaseFragment implements ListLoadView<NewsItem>, ToggleView, ShareFragment.CollectListener,
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @Inject
    NewsListPresenter2 newsPresenter;

    @BindView(R.id.srt_refresh)
    SmartRefreshLayout srtRefresh;

    @BindView(R.id.rv_culture_list)
    RecyclerView rvNewsList;

    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;

    @BindView(R.id.img_search)
    ImageView imgSearch;

    @BindView(R.id.img_bg)
    ImageView imgBg;

    /**
     * Holds NewsListViewModel rows; adapter positions include its header views, so data indexes
     * are found by subtracting getHeaderLayoutCount().
     */
    private NewsListAdapter adapter;

    /**
     * Null while no header is shown; showHeader and onDestroyView stop its auto-scroll before
     * dropping it.
     */
    private NewsFragmentHeader<GovernmentServiceItem> header;

    /**
     * Its header count tells the decoration how many leading rows count as header rows; showHeader
     * and insertFixedNews set it.
     */
    private DividerDecoration itemDecoration;

    private ShareFragment shareFragment;
    /**
     * Item last passed to showShareDialog; onCollectClick and setToggled act on it.
     */
    private NewsItem shareItem;

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void onVisible() {

    }


    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs it;
     * renderItems schedules visible-range reports on it.
     */
    private Handler handler = new Handler();

    /**
     * Walks data indexes from start to end, stopping early at the data size. For each type 5 row,
     * only on Wi‑Fi with isAutoPlayVideoInWifi set, it adds the header count to get the adapter
     * position, starts the first playable video and returns, and stops any stoppable one it passes
     * before that. Settings and network type are read again for each such row.
     */
    private void autoPlayVideos(int start, int end) {
        while (start >= 0 && start < adapter.getData().size() && start <= end) {
            if (adapter.getData().get(start).getItemType() == 5) {
                NewsReaderConfig currentConfig = NewsReaderConfig.getInstance(getContext());
                int connectionType = NetworkUtils.getNetworkType(getContext());
                if (connectionType == ConnectivityManager.TYPE_WIFI && currentConfig.isAutoPlayVideoInWifi) {
                    int pos = start + adapter.getHeaderLayoutCount();
                    if (adapter.isVideoPlayable(pos)) {
                        adapter.playVideoAt(pos);
                        return;
                    } else if (adapter.canStopVideo(pos)) {
                        adapter.stopVideoAt(pos);
                    }
                }
            }
            start++;
        }
    }

    /**
     * Arguments are set to an empty Bundle so the fragment has a non-null arguments object.
     */
    public static Fragment createFragment() {
        Fragment f = new CultureFragment();
        f.setArguments(new Bundle());
        return f;
    }


    /**
     * Set before each request and read when the presenter answers: FIRST_LOAD from
     * setupRecyclerView, REFRESH from onRefresh, LOAD_MORE from onLoadMoreRequested.
     */
    private LoadMode loadMode;

    @Inject
    NewsReadPresenter listPresenter;

    @Inject
    ArticleCollectPresenter shareManager;

    @Inject
    NewsPresenter newsCache;

    /**
     * Built in initViews with id 3027; loadData, refresh, paging and several navigations read it,
     * so it must exist before any of them run.
     */
    private Channel channel;

    /**
     * Takes adapter positions from the layout manager. The header auto-scroll starts when the
     * first visible row is 0 and stops once it is beyond 3; rows 1 to 3 leave it unchanged. The
     * visible rows are then handed to newsCache.preLoadList.
     */
    private void reportVisibleNews(int startPos, int endPos) {
        Logger.d("getVisibleNewsContent");
        if (startPos == 0) {
            if (header != null && header.isAutoScrollReady()) {
                header.startAutoScroll(3);
            }
        } else if (startPos > 3 && header != null) {
            header.stopAutoScroll();
        }
        Logger.d("get news item from pos "+startPos + " to " + endPos);
        // Both ends are shifted by the header count, the start no lower than 0. For start 2, end 6
        // and one header, subList(1, 6) preloads data items 1 to 5. The size check keeps the upper
        // bound inside the data.
        if (endPos > startPos && startPos >= 0
                && adapter.getData() != null
                && adapter.getData().size() > endPos - adapter.getHeaderLayoutCount()) {
            newsCache.preLoadList(NewsListViewModel.transformViewModels(adapter.getData().subList(
                    Math.max(0, startPos - adapter.getHeaderLayoutCount()), endPos - adapter.getHeaderLayoutCount() + 1)));
        }

    }


    /**
     * Load-more stays off until the first results arrive in renderItems or clearItems. It also
     * sets loadMode to FIRST_LOAD, which loadData reads.
     */
    private void setupRecyclerView() {
        adapter = new NewsListAdapter(listPresenter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            onItemClick(adapter1, view, position);
        });
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            onItemChildClick(adapter1, view, position);
        });
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, rvNewsList);
        adapter.openLoadAnimation(1);

        itemDecoration = new DividerDecoration(0, 1,
                ContextCompat.getColor(getContext(), R.color.colorGrey4));
        rvNewsList.addItemDecoration(itemDecoration);


        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvNewsList.setLayoutManager(layoutManager);
        rvNewsList.setAdapter(adapter);
        loadMode = LoadMode.FIRST_LOAD;
    }

    /**
     * Pull-to-refresh goes to onRefresh, the same path the login bus event takes.
     */
    private void setupRefresh() {
        srtRefresh.setOnMultiListener(new com.scwang.smart.refresh.layout.simple.SimpleMultiListener() {
            @Override
            public void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging) {

            }
        });
        srtRefresh.setOnRefreshListener(refreshLayout -> onPullRefresh(refreshLayout));
    }

    /**
     * Rows from NewsListAdapter wrap the item in a NewsListViewModel; other adapters hold NewsItem
     * directly. The row is marked read before the switch, so it is marked even when a case
     * navigates nowhere.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsItem item;
        if (adapter instanceof NewsListAdapter) {
            item = ((NewsListViewModel) adapter.getItem(position)).getNewsItem();
        } else {
            item = (NewsItem) adapter.getItem(position);
        }
        Logger.d("click item id = " + item.getItemId() + " showType = " + item.getShowType());
        markItemRead(listPresenter, item, position, adapter);
        switch (item.getShowType()) {
            case 4:
                Navigator.startPhotos(getActivity(), item);
                break;
            case 18:
                // A short-video row carrying a sub list is left without navigation here.
                if (item.getNewsSubList() != null){
                    return;
                }
                Navigator.startShortVideoSingle(getActivity(), (long) channel.getChannelId(), item);
                break;
            case 208:
                if (item.getBannerType() == 1) {
                    Navigator.startNewsDetailWithSource(getActivity(),
                            ListItem.build(item.getBannerId()),
                            item.getBannerTitle());
                }
                break;
            case 6:
            case 204:
                // Type 204 shares this case but never navigates; type 6 opens only when it has a
                // link.
                if (item.getShowType() == 6 && !TextUtils.isEmpty(item.getLink())) {
                    Navigator.startNewsDetailFromListItem(getActivity(), item);
                }
                break;
            case 7:
            case 22:
            case 23:
                Navigator.startNewsDetailWithSource(getActivity(), item, getString(R.string.special_news_detail));
                break;
            case 201:
                // Rolling rows keep their AutoVerticalScrollHelper in the view tag, so the index
                // of the entry showing at tap time is passed on.
                AutoVerticalScrollHelper helper = (AutoVerticalScrollHelper) view.getTag();
                if (helper != null) {
                    Navigator.startMoreNewsByIndex(getActivity(), (long) channel.getChannelId(), channel.getChannelName(), helper.getCurrentIndex());
                }
                break;
            case 202:
            case 203:
                AutoVerticalScrollHelper helper2 = (AutoVerticalScrollHelper) view.getTag();
                if (helper2 != null) {
                    Navigator.startDailyNewsDetail(getActivity(), item, helper2.getCurrentIndex());
                }
                break;
            default:
                Navigator.startNewsDetailFromListItem(getActivity(), item);
                break;
        }
    }

    /**
     * Unlike onItemClick, the item is always unwrapped from a NewsListViewModel.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsItem item = ((NewsListViewModel) adapter.getItem(position)).getNewsItem();
        switch (view.getId()) {
            case R.id.lay_sub_news:
            case R.id.img_sp_news_sub_cover:
            case R.id.txt_sp_news_sub_title:
                if (item.getNewsSubList() != null && item.getNewsSubList().size() > 0) {
                    NewsItem subItem = item.getNewsSubList().get(0);
                    Navigator.startNewsDetailFromListItem(getActivity(), subItem);
                }
                break;
            case R.id.img_share_video:
                showShareDialog(item);
                break;
            case R.id.lay_news_comment_item:
                // The comment child view carries its own NewsItem in its tag, so that sub-item is
                // opened rather than the row item.
                NewsItem subItem2 = (NewsItem) view.getTag();
                Navigator.startNewsDetailFromListItem(getActivity(), subItem2);
                break;

            case R.id.txt_news_title:
                if (item.getShowType() == 5) {
                    markItemRead(listPresenter, item, position, adapter);
                    Navigator.startNewsDetailFromListItem(getActivity(), item);
                }

                break;
            case R.id.txt_more_news:
            case R.id.txt_news_tag_name:
            case R.id.txt_view_all_sp_news:
                // Show types other than 6, 7 and 18 do nothing here; for 18 the first cover is
                // passed along.
                switch (item.getShowType()) {
                    case 6:
                        Navigator.startTopics(getActivity(), channel.getChannelId());
                        break;
                    case 7:
                        Navigator.startSpecialNewsById(getActivity(), channel.getChannelId());
                        break;
                    case 18:
                        Navigator.startShortVideoListByChannel(getActivity(), channel, item.getCovers().get(0));
                        break;
                }
                break;
            case R.id.txt_news_from:
                if (!TextUtils.isEmpty(item.getColumnName())) {
                    Navigator.startMoreNews(getActivity(), item.getColumnId(), item.getColumnName());
                }

                break;
        }
    }

    private void onPullRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh();
    }


    private void onSearchClick(Object o) throws Exception {
        Navigator.startSearchType5(getActivity());
    }

    /**
     * Acts only when scrolling comes to rest. rvNewsList is null once the bindings are cleared, so
     * late events return early. Autoplay gets the first visible position converted to a data
     * index, floored at 0.
     */
    private void onScrollIdle(Integer state) throws Exception {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (rvNewsList == null || rvNewsList.getLayoutManager() == null) {
                return;
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) rvNewsList.getLayoutManager();
            int startPos = layoutManager.findFirstVisibleItemPosition();
            int endPos = layoutManager.findLastVisibleItemPosition();
            reportVisibleNews(startPos, endPos);
            autoPlayVideos(Math.max(startPos - adapter.getHeaderLayoutCount(), 0), endPos);
        }
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void reportVisibleAfterLayout() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvNewsList.getLayoutManager();
        int startPos = layoutManager.findFirstVisibleItemPosition();
        int endPos = layoutManager.findLastVisibleItemPosition();
        reportVisibleNews(startPos, endPos);
    }

    /**
     * Same steps as reportVisibleAfterLayout; renderItems uses this one when it posts without a
     * token.
     */
    private void reportVisibleDelayed() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvNewsList.getLayoutManager();
        int startPos = layoutManager.findFirstVisibleItemPosition();
        int endPos = layoutManager.findLastVisibleItemPosition();
        reportVisibleNews(startPos, endPos);
    }

    /**
     * Clears the list data and every header view before deciding anything, so any rows already
     * shown are removed. A null or empty list leaves no header and zero header rows in the
     * decoration. Otherwise one header is added at index 0 and the decoration is told of one
     * header row.
     */
    private void showHeader(List<NewsItem> items) {
        if (adapter.getData().size() > 0) {
            adapter.getData().clear();
        }
        adapter.removeAllHeaderView();
        adapter.notifyDataSetChanged();
        if (header != null) {
            header.stopAutoScroll();
            header = null;
        }
        if (items == null || items.isEmpty()) {
            if (itemDecoration != null) {
                itemDecoration.setHeaderCount(0);
            }
            return;
        }
        Logger.d("setHeader for channel id = "+channel.getChannelId());
        if (items.size() > 0) {
            header = new NewsFragmentHeader<>(getActivity(), rvNewsList, false);
            if (itemDecoration != null) {
                itemDecoration.setHeaderCount(1);
            }
            adapter.setHeaderView(header.getRootView(), 0);
            header.setData(NewsHeaderViewModel.buildCultureHeader(items));
            header.setItemClickListener(new NewsFragmentHeader.HeaderItemListener<GovernmentServiceItem>() {
                @Override
                public void onItemSelected(GovernmentServiceItem item) {
                    // An open value of 1 shows the jump URL in the in-app detail screen; any other
                    // value hands it to AppUtils.openUrl.
                    if (item.getOpen() == 1) {
                        Navigator.startNewsDetailFromListItem(getActivity(), ListItem.build(item.getJumpUrl()));
                    } else {
                        AppUtils.openUrl(getActivity(), item.getJumpUrl());
                    }
                }
            });
        }
    }


    /**
     * Mutates items in place. Each row of show type 201, 10001 or 10002 is counted as fixed, and
     * when the next row is not fixed, a 90001 item is inserted after it and skipped. For types
     * [201, 10001, 5]: index 0 counts 1, index 1 counts 2 and inserts 90001, giving [201, 10001,
     * 90001, 5]. Because the first row is fixed, the header count is set to 2, then raised to 3. A
     * fixed last row gets no inserted item.
     */
    private void insertFixedNews(List<NewsItem> items, boolean hasHeader) {
        int fixedItemCount = 0;
        boolean needFixTopDivider = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getShowType() == 201 || items.get(i).getShowType() == 10002 || items.get(i).getShowType() == 10001) {
                if (i == 0) {
                    needFixTopDivider = true;
                }
                fixedItemCount++;
                int next = i + 1;
                if (next < items.size() && items.get(next).getShowType() != 201
                        && items.get(next).getShowType() != 10002 && items.get(next).getShowType() != 10001) {
                    items.add(next, NewsItem.buildFixedNews(90001));
                    i = next;
                }
            }
        }
        // When the first row is not fixed the count is not reset here, and the increment below
        // builds on whatever the decoration already held.
        if (itemDecoration != null && needFixTopDivider) {
            itemDecoration.setHeaderCount(fixedItemCount);
        }
        if (fixedItemCount > 0 || hasHeader) {
            if (itemDecoration != null) {
                itemDecoration.setHeaderCount(itemDecoration.getHeaderCount() + 1);
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_culture;
    }

    @Override
    protected void initViews() {
        txtPageTitle.setText(R.string.nav_culture);

        channel = new Channel(3027, getResources().getString(R.string.nav_culture));
        // throttleFirst lets one tap through per second and drops repeats inside that window.
        addDisposable(RxView.clicks(imgSearch)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(v -> {
                    onSearchClick(v);
                }));
        setAllowReturnTransitionOverlap(false);
        setupRefresh();
        Logger.d(" initViewsAndEvents channel "+channel.getChannelName());
        // Runs before the presenter gets its view and before the scroll listeners are added, since
        // their callbacks use adapter.
        setupRecyclerView();
        newsPresenter.setView(this);
        shareManager.setView(this);
        // fade the background image out while the list scrolls down
        rvNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Sum of every dy since the listener was added; the anonymous listener keeps it across
            // calls.
            private int totalDy;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                totalDy += dy;
                int visibleHeight = Math.abs(totalDy);
                // Alpha falls linearly over the first 310 dp of scroll. If 310 dp is 930 px, a
                // total of 465 px gives alpha 0.5 and image alpha 127. Beyond 310 dp nothing is
                // updated, so the last value set remains.
                if (visibleHeight <= DisplayUtils.dp2px(getContext(), 310f)) {
                    float alpha = 1 - visibleHeight / (float) DisplayUtils.dp2px(getContext(), 310f);
                    imgBg.setImageAlpha((int) (alpha * 255));
                }
            }
        });
        addDisposable(RxRecyclerView.scrollStateChanges(rvNewsList)
                .subscribe(state -> onScrollIdle(state)));
    }

    @Override
    void initInjection() {
        // If the host supplies no NewsListComponent, the @Inject fields stay null.
        NewsListComponent component = getHost(NewsListComponent.class);
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    protected void loadData() {
        newsPresenter.loadNewsList(channel.getChannelId(), loadMode);
    }

    @Override
    void onLoginEvent(BusEvent event) {
        // Only bus events of type 10 whose data is this screen's nav id trigger a return to the
        // top and a refresh.
        if (event.getType() == 10 && (int) event.getData() == R.id.nav_culture) {
            rvNewsList.scrollToPosition(0);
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
    public void showNetworkError() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public Context getContext2() {
        return null;
    }

    @Override
    public void clearItems() {

        // Called when a load yields nothing. A refresh or first load ends the refresh animation,
        // re-enables both gestures, and shows the no-connection retry view or, when that is not
        // shown, the no-data view. A page load ends paging with loadMoreEnd(false).
        switch (loadMode) {
            case REFRESH:
            case FIRST_LOAD:
                if (srtRefresh != null) {
                    srtRefresh.finishRefresh(true);
                }
                srtRefresh.setEnabled(true);
                adapter.setEnableLoadMore(true);
                if (!EmptyViews.showNoConnectionRetry(adapter, rvNewsList, this)) {
                    EmptyViews.showNoData(adapter, rvNewsList);
                }
                break;
            case LOAD_MORE:
                srtRefresh.setEnabled(true);
                adapter.loadMoreEnd(false);
                break;
        }
    }

    @Override
    public void renderItems(List<NewsItem> items) {
        // REFRESH and FIRST_LOAD replace the data after insertFixedNews reshapes items; LOAD_MORE
        // appends without that step. Both paths re-enable the pull-to-refresh that was disabled
        // when the request started.
        switch (loadMode) {
            case REFRESH:
            case FIRST_LOAD:
                insertFixedNews(items, header != null);
                srtRefresh.finishRefresh(true);
                srtRefresh.setEnabled(true);
                newsCache.clearLoadedIds();
                adapter.setEnableLoadMore(true);
                adapter.getData().clear();
                adapter.setNewData(NewsListViewModel.transform(items, false));
                adapter.setEnableLoadMore(true);
                //report current visible view range
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // Posts with this fragment as the token so onDestroyView can cancel it; that
                    // overload of postDelayed exists only from API 28, so older versions post
                    // without a token. The 200 ms delay lets the new rows lay out first, since the
                    // report reads positions from the layout manager.
                    handler.postDelayed(() -> reportVisibleAfterLayout(), this, 200);
                } else {
                    handler.postDelayed(() -> reportVisibleDelayed(), 200);
                }
                break;
            case LOAD_MORE:
                adapter.addData(NewsListViewModel.transform(items, false));
                adapter.loadMoreComplete();
                srtRefresh.setEnabled(true);
                break;
        }
    }

    @Override
    public void appendItems(List<NewsItem> items) {
        // These results become the header, not list rows.
        showHeader(items);
    }

    @Override
    public void setToggled(boolean toggled) {
        if (shareItem != null) {
            shareItem.setCollected(toggled);
        }
    }

    @Override
    public void onRefresh() {
        // Both gestures stay off until renderItems or clearItems turns them back on, so a refresh
        // and a page load cannot overlap from user gestures. When offline a type 15 bus event is
        // posted, but the request is still made.
        loadMode = LoadMode.REFRESH;
        srtRefresh.setEnabled(false);
        adapter.setEnableLoadMore(false);
        if (!NetworkUtils.isNetworkAvailable(getContext().getApplicationContext())) {
            EventBus.getInstance().post(new BusEvent(15, R.string.exp_msg_no_connection));
        }
        newsPresenter.loadNewsList(channel.getChannelId(), loadMode);
    }

    @Override
    public void onCollectClick(boolean collected) {
        // Nothing happens unless checkLogin passes; unCollectArticles takes a list, so the single
        // item is wrapped in one.
        if (checkLogin()) {
            if (shareItem == null) {
                Logger.e("share video data is null");
                return;
            }
            if (collected) {
                shareManager.collectArticle(shareItem);
            } else {
                List<ListItem> items = new ArrayList<>();
                items.add(shareItem);
                shareManager.unCollectArticles(items);
            }
        }

    }

    /**
     * Cancels the callbacks posted with this fragment as the token, releases videos and destroys
     * all four presenters before the view goes away.
     */
    @Override
    public void onDestroyView() {
        Logger.d(" onDestroyView channel "+channel.getChannelName());
        handler.removeCallbacksAndMessages(this);
        adapter.releaseVideosAndDetach();
        newsPresenter.destroy();
        listPresenter.destroy();
        shareManager.destroy();
        newsCache.destroy();
        if (header != null) {
            header.stopAutoScroll();
            header = null;
        }
        super.onDestroyView();
    }

    @Override
    boolean shouldSubscribeLoginEvent() {
        return true;
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is off while a page loads; renderItems or clearItems re-enable it.
        loadMode = LoadMode.LOAD_MORE;
        srtRefresh.setEnabled(false);
        newsPresenter.loadNewsList(channel.getChannelId(), loadMode);
    }

    public void showShareDialog(NewsItem item) {
        // Stored so onCollectClick and setToggled later act on this item. The share data goes
        // under key -1, with the first cover, or null when there are no covers.
        shareItem = item;
        SparseArray<ShareFragment.ShareData> shareDataArray = new SparseArray<>();
        shareDataArray.put(-1, ShareFragment.ShareData.create(item.getPostId(), item.getSourceType(),
                item.getShowType(), item.getTitle(), item.getLink(),
                item.getCovers() != null && item.getCovers().size() > 0 ? item.getCovers().get(0) : null, getString(R.string.common_share_content)));
        shareFragment = ShareFragment.newInstance(16, ShareFragment.WEIBO_ONLY_OPTIONS,
                shareDataArray, item.isCollected());
        shareFragment.setCollectListener(this);
        shareFragment.show(getChildFragmentManager(), "shareDlgFragment");
    }

}
