/*
 * Shows a scrolling list of community news for either a category or a search keyword, with
 * pull-to-refresh, paged loading and auto-play of inline video. initInjection and initViews wire
 * up the presenter and adapter, and loadData sends the first request. The presenter's view
 * callbacks renderItems, clearItems and showMessage then update the list. The shared loadMode
 * field records which kind of request is in flight, and each callback branches on it to replace
 * the list, append to it, or report a failure. Scroll-idle events and visibility changes decide
 * which videos the adapter plays, pauses or releases.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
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
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.di.SearchComponent;
import com.prinolor.newsreader.mvp.view.ListView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.presenter.CommunityNewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.service.AudioPlayerService;
import com.prinolor.newsreader.util.EmptyViews;
import com.prinolor.newsreader.view.ui.activity.MainActivity;
import com.prinolor.newsreader.view.ui.activity.SearchActivity;
import com.prinolor.newsreader.view.ui.adapter.CommunityNewsAdapter;
import com.prinolor.newsreader.view.ui.viewmodel.CommunityNewsViewModel;
import com.prinolor.newsreader.view.ui.widget.TipView;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 社区资讯列表
 */

public class CommunityNewsListFragment extends LazyBaseFragment implements ListView<CommunityNewsViewModel>, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_community_news_list)
    RecyclerView rvNewsList;
    @BindView(R.id.tip_view)
    TipView tipView;
    @BindView(R.id.srt_refresh)
    SmartRefreshLayout srtRefresh;
    @BindView(R.id.img_loading)
    ImageView viewLoading;

    private CommunityNewsAdapter adapter;
    /**
     * Kind of request in flight: FIRST_LOAD from initAdapter, REFRESH from onRefresh, LOAD_MORE
     * from onLoadMoreRequested. The callbacks read it to choose between replacing and appending,
     * and retryLoad reuses it.
     */
    private LoadMode loadMode;
    /**
     * Read from the "DATA" argument in onCreate; it is 0 when the fragment was built by keyword.
     */
    private int category;
    /**
     * Non-null for search instances or after a keyword-change event; every request site picks
     * searchCommunityNews over loadCommunityNews on this.
     */
    private String keyword;
    private final List<NewsItem> newsItems = new ArrayList<>();
    private DividerDecoration itemDecoration;

    @Inject
    CommunityNewsPresenter presenter;
    /**
     * Handed to the adapter and destroyed in onDestroyView.
     */
    @Inject
    NewsReadPresenter newsRepository;
    private ShareFragment shareFragment;

    private final Handler handler = new Handler();


    /**
     * Walks the visible positions and starts the first playable video, stopping earlier video
     * items the adapter can stop. The steps run only on WiFi with the auto-play setting on. For
     * example, with first=2 and last=4, positions 2, 3 and 4 are checked. If 3 is the first
     * playable video, it starts and the method returns, so 4 is never examined.
     */
    private void playVideosInRange(int firstVisibleItem, int lastVisibleItem) {
        // The loop is bounded by data size and by position >= 0, so the -1 that
        // LinearLayoutManager returns when nothing is visible runs no iterations.
        for (int position = firstVisibleItem; position >= 0 && position < adapter.getData().size(); position++) {
            if (position > lastVisibleItem) {
                break;
            }
            CommunityNewsItem communityNewsItem = adapter.getData().get(position).getCommunityNewsItem();
            if (communityNewsItem.getVideo() != null) {
                NewsReaderConfig config = NewsReaderConfig.getInstance(getContext());
                int type = NetworkUtils.getNetworkType(getContext());
                // 仅在 WiFi（类型 1）下自动播放
                if (type == 1 && config.isAutoPlayVideoInWifi) {

                    if (adapter.isVideoPlayable(position)) {
                        Logger.d("play video url = " + adapter.getData().get(position).getCommunityNewsItem().getVideo());
                        adapter.playVideoAt(position);
                        return;
                    } else {
                        if (adapter.canStopVideo(position)) {
                            Logger.d("stop play video url = " + adapter.getData().get(position).getCommunityNewsItem().getVideo());
                            adapter.stopVideoAt(position);
                        }
                    }
                }
            }
        }
    }

    /**
     * The category is stored under "DATA" and read back by onCreate; with no "KEYWORD" argument,
     * keyword stays null and requests go by category.
     */
    public static Fragment newInstanceByCategory(int category) {
        Fragment fragment = new CommunityNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", category);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only "KEYWORD" is stored, so category reads as 0 in onCreate and requests go through
     * searchCommunityNews.
     */
    public static Fragment newInstanceByKeyword(String keyword) {
        Fragment fragment = new CommunityNewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEYWORD", keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Load-more starts disabled, so the first page cannot trigger paging; renderItems and
     * clearItems turn it on after the first response.
     */
    private void initAdapter() {
        keyword = getArguments().getString("KEYWORD");
        adapter = new CommunityNewsAdapter(newsRepository);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(this, rvNewsList);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        itemDecoration = new DividerDecoration(0, 1, ContextCompat.getColor(getContext(), R.color.color_grey_line));
        rvNewsList.addItemDecoration(itemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvNewsList.setLayoutManager(layoutManager);
        rvNewsList.setAdapter(adapter);
        // FIRST_LOAD makes the first response replace the list and end the refresh header.
        loadMode = LoadMode.FIRST_LOAD;

    }

    /**
     * SmartRefreshLayout passes a RefreshLayout to its listener, so this binds to the private
     * overload, which forwards to onRefresh().
     */
    private void initRefresh() {
        srtRefresh.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Builds a ListItem from the post's id, source type and link, then opens the detail screen;
     * child-view clicks take the same path.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CommunityNewsViewModel item = this.adapter.getItem(position);
        CommunityNewsItem communityNewsItem = item.getCommunityNewsItem();
        Navigator.startNewsDetailFromListItem(getActivity(), ListItem.build(null, communityNewsItem.getPostId(), communityNewsItem.getSourceType(), communityNewsItem.getLink()));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CommunityNewsViewModel item = this.adapter.getItem(position);
        CommunityNewsItem communityNewsItem = item.getCommunityNewsItem();
        Navigator.startNewsDetailFromListItem(getActivity(), ListItem.build(null, communityNewsItem.getPostId(), communityNewsItem.getSourceType(), communityNewsItem.getLink()));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        onRefresh();
    }

    /**
     * Retry handler for the no-connection view set in showMessage. It shows the spinner, hides
     * that view and resends with the current loadMode, so a failed refresh is retried as a
     * refresh.
     */
    private void retryLoad(View view) {
        viewLoading.setVisibility(View.VISIBLE);
        adapter.getEmptyView().setVisibility(View.INVISIBLE);
        if (this.keyword == null) {
            presenter.loadCommunityNews(category, loadMode);
        } else {
            presenter.searchCommunityNews(keyword, loadMode);
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViews() {
        setAllowReturnTransitionOverlap(false);
        initRefresh();
        initAdapter();
        // Registers this fragment as the view the presenter reports to; the scroll-state stream
        // below feeds onScrollStateChanged.
        presenter.setCommunityNewsView(this);
        addDisposable(RxRecyclerView.scrollStateChanges(rvNewsList).subscribe(this::onScrollStateChanged));

    }

    /**
     * Takes the injector from the host, either MainActivity's community component or the
     * SearchComponent host; presenter and newsRepository are filled only for these two hosts.
     */
    @Override
    void initInjection() {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).getCommunityComponent().inject(this);
        } else if (getActivity() instanceof SearchActivity) {
            getHost(SearchComponent.class).inject(this);
        }
    }

    /**
     * Only the idle state is handled, so playback is rechecked once scrolling stops rather than
     * while the list moves.
     */
    private void onScrollStateChanged(Integer scrollState) throws Exception {
        switch (scrollState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                //播放当前可见的第一个视频
                if (rvNewsList == null || rvNewsList.getLayoutManager() == null) {
                    return;
                }
                // The cast holds because initAdapter installs a LinearLayoutManager.
                LinearLayoutManager layoutManager = (LinearLayoutManager) rvNewsList.getLayoutManager();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                playVideosInRange(firstVisibleItem, lastVisibleItem);
                break;
        }
    }

    @Override
    protected void onVisible() {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    boolean shouldSubscribeLoginEvent() {
        return true;
    }

    /**
     * Sends the request for the current mode and starts the spinner, which dismissDialog or
     * showMessage hide.
     */
    @Override
    protected void loadData() {
        if (this.keyword == null) {
            presenter.loadCommunityNews(category, loadMode);
        } else {
            presenter.searchCommunityNews(keyword, loadMode);
        }
        showLoading();
    }

    /**
     * Both handled codes reload through onRefresh, so the list is replaced; other codes are
     * ignored.
     */
    @Override
    void onLoginEvent(BusEvent event) {
        switch (event.getCode()) {
            case 100:
                // 关键词变化，重新搜索
                keyword = (String) event.getData();
                onRefresh();
                break;
            case 23:
                // 回到顶部并刷新
                rvNewsList.scrollToPosition(0);
                onRefresh();
                break;
        }
    }

    @Override
    public boolean shouldPreload() {
        if (null != shareFragment) {
            shareFragment.playReverseAnimations();
        }

        return false;
    }

    /**
     * Restarts the frame animation on each call; the null check covers calls after unbind has
     * cleared the view.
     */
    @Override
    public void showLoading() {
        if (viewLoading != null) {
            viewLoading.setVisibility(View.VISIBLE);
            viewLoading.setImageResource(R.drawable.ic_loading_anim);
            ((AnimationDrawable) viewLoading.getDrawable()).start();
        }
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showNetworkError() {

    }

    /**
     * Runs when a response has no items. For a first load or refresh, it ends the header, enables
     * paging and shows the no-connection retry view, or the no-data view when
     * showNoConnectionRetry returns false. For load more, it marks paging as finished.
     */
    @Override
    public void clearItems() {
        switch (loadMode) {
            case REFRESH:
            case FIRST_LOAD:
                if (srtRefresh != null) {
                    srtRefresh.finishRefresh(true);
                }
                srtRefresh.setEnabled(true);
                srtRefresh.setEnableRefresh(true);
                adapter.setEnableLoadMore(true);
                if (!EmptyViews.showNoConnectionRetry(adapter, rvNewsList, this)) {
                    EmptyViews.showNoData(adapter, rvNewsList);
                }
                break;
            case LOAD_MORE:
                srtRefresh.setEnabled(true);
                adapter.loadMoreEnd(false);
                break;
            default:
        }
    }

    /**
     * First load and refresh replace the adapter data with the new page, while load more appends
     * it and ends the footer. Each branch re-enables the swipe layout that onRefresh or
     * onLoadMoreRequested disabled.
     */
    @Override
    public void renderItems(List<CommunityNewsViewModel> items) {

        switch (loadMode) {
            case REFRESH:
            case FIRST_LOAD:
                srtRefresh.finishRefresh(true);
                srtRefresh.setEnabled(true);
                srtRefresh.setEnableRefresh(true);
                adapter.setEnableLoadMore(true);
                adapter.getData().clear();
                adapter.setNewData(items);
                adapter.setEnableLoadMore(true);
                break;
            case LOAD_MORE:
                adapter.addData(items);
                adapter.loadMoreComplete();
                srtRefresh.setEnabled(true);
                break;
            default:
        }
    }

    @Override
    public void dismissDialog() {
        if(viewLoading != null){
            viewLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Error path: it ends an active refresh. If the list is still empty after a first load or
     * refresh, it disables pull-to-refresh and shows a no-connection view that retries through
     * retryLoad. The message is posted on the event bus, and a failed page load calls
     * loadMoreFail.
     */
    @Override
    public void showMessage(String info) {
        if (loadMode == LoadMode.REFRESH && srtRefresh.getState() == RefreshState.Refreshing) {
            srtRefresh.finishRefresh();
        }
        if ((loadMode == LoadMode.FIRST_LOAD || loadMode == LoadMode.REFRESH) && adapter.getData().size() == 0) {
            srtRefresh.setEnableRefresh(false);
            EmptyViews.showNoConnectionView(adapter, this::retryLoad, rvNewsList);
        }
        srtRefresh.setEnabled(true);
        viewLoading.setVisibility(View.GONE);
        EventBus.getDefault().post(new BusEvent(15, info));
        if (loadMode == LoadMode.LOAD_MORE) {
            adapter.loadMoreFail();
        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_community_news_list;
    }

    @Override
    public Context getContext2() {
        return getContext().getApplicationContext();
    }

    public CommunityNewsAdapter getAdapter() {
        return adapter;
    }

    /**
     * Setting REFRESH before the request makes the callbacks replace rather than append. Swipe and
     * paging stay disabled until a callback re-enables them, so requests don't overlap. Without a
     * network, the message is posted but the request is still sent.
     */
    @Override
    public void onRefresh() {
        loadMode = LoadMode.REFRESH;
        srtRefresh.setEnabled(false);
        adapter.setEnableLoadMore(false);
        if (!NetworkUtils.isNetworkConnected(getContext().getApplicationContext())) {
            EventBus.getDefault().post(new BusEvent(15, R.string.exp_msg_no_connection));
        }
        if (this.keyword == null) {
            presenter.loadCommunityNews(category, loadMode);
        } else {
            presenter.searchCommunityNews(keyword, loadMode);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        category = getArguments().getInt("DATA");
        super.onCreate(savedInstanceState);
    }

    /**
     * Removes handler messages posted with this fragment as token, releases the adapter's videos
     * and destroys the NewsReadPresenter given to the adapter, all before the base class tears the
     * view down.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(this);
        adapter.releaseVideos();
        newsRepository.destroy();
        super.onDestroyView();
    }

    /**
     * Paging disables the swipe layout until renderItems, clearItems or showMessage runs.
     */
    @Override
    public void onLoadMoreRequested() {
        loadMode = LoadMode.LOAD_MORE;
        srtRefresh.setEnabled(false);
        if (this.keyword == null) {
            presenter.loadCommunityNews(category, loadMode);
        } else {
            presenter.searchCommunityNews(keyword, loadMode);
        }
    }

    /**
     * Posts code 33 and has the adapter pause or release video with flag true; the null check
     * skips this before initViews has built the adapter.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            EventBus.getDefault().post(new BusEvent(33, null));
            adapter.pauseOrReleaseVideo(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * May run before the views exist, hence the adapter check. Hiding the page pauses or releases
     * video with flag false and posts code 30 only while the app's audio service is playing;
     * showing it resumes video.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (adapter != null) {
            if (!isVisibleToUser) {
                adapter.pauseOrReleaseVideo(false);
                AndroidApplication application = AndroidApplication.getInstance();
                AudioPlayerService audioPlayerService = application.getAudioPlayerService();
                if (null != audioPlayerService && audioPlayerService.isPlaying()) {
                    EventBus.getDefault().post(new BusEvent(30, null));
                }
            } else {
                adapter.resumeVideo();
            }
        }
    }
}
