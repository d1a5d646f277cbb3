/*
 * Shows search results for a keyword as a news list and routes taps on rows and their child views
 * to detail, photo, video or channel screens by each item's show type. newInstance stores keyword,
 * type and search order as arguments; createAdapter reads them back, builds the channel filter and
 * adapter, and starts watching scroll state; requestData then hands keyword, order, channels and
 * load mode to SearchNewsPresenter. A bus event with code 100 swaps the keyword and refreshes.
 * When scrolling settles, the visible rows are passed to NewsPresenter for preloading. shareNews
 * remembers the shared item so that the dialog's later collect toggle can collect or uncollect it.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.di.SearchComponent;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.mvp.view.ToggleView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.presenter.SearchNewsPresenter;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.view.ui.adapter.BaseSwipeMultiItemQuickAdapter;
import com.prinolor.newsreader.view.ui.adapter.NewsListAdapter;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import com.jakewharton.rxbinding3.recyclerview.RxRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 新闻搜索结果列表
 */
public class ChannelNewsFragment extends BaseDataListFragment<NewsListViewModel> implements ShareFragment.CollectListener, ToggleView {

    /**
     * The four presenters are filled by SearchComponent in initData and each one is destroyed in
     * onDestroyView.
     */
    @Inject
    SearchNewsPresenter feedPresenter;
    @Inject
    NewsReadPresenter readStatePresenter;
    @Inject
    NewsPresenter preloadNewsPresenter;
    @Inject
    ArticleCollectPresenter collectPresenter;

    /**
     * Current search keyword, first taken from the DATA argument and later replaced by bus events
     * with code 100; it is sent both to the adapter and to every search request.
     */
    private String data;
    private int searchOrder;
    private int type;
    /**
     * Channel filter passed to searchNews; it stays an empty list unless type is 1 with saved
     * channel data, or type is 5.
     */
    private List<Channel> channels = new ArrayList<>();
    private NewsListAdapter newsAdapter;
    /**
     * Set by shareNews and read by onCollectClick, so a collect toggle always acts on the item
     * most recently offered for sharing.
     */
    private NewsItem pendingShareItem;
    private ShareFragment shareFragment;

    /**
     * The keys "DATA", "TYPE" and "SEARCH_ORDER" must match the ones createAdapter reads back from
     * getArguments().
     */
    public static ChannelNewsFragment newInstance(String data, int type, int searchOrder) {
        ChannelNewsFragment fragment = new ChannelNewsFragment();
        Bundle args = new Bundle();
        args.putInt("SEARCH_ORDER", searchOrder);
        args.putInt("TYPE", type);
        args.putString("DATA", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    void initData() {
        // createAdapter hands readStatePresenter to the adapter and requestData uses
        // feedPresenter, so both depend on this injection having already filled those fields.
        getHost(SearchComponent.class).inject(this);
    }

    @Override
    void onBusEvent(BusEvent event) {
        // Only code 100 is handled, and its payload is cast to String. The adapter gets the new
        // keyword before onRefresh, so the adapter and the next search use the same keyword.
        if (event.getCode() == 100) {
            data = (String) event.getData();
            ((BaseSwipeMultiItemQuickAdapter) getAdapter()).setSearchKeyword(data);
            onRefresh();
        }
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        NewsReaderConfig config = NewsReaderConfig.getInstance(getContext());
        data = getArguments().getString("DATA");
        searchOrder = getArguments().getInt("SEARCH_ORDER");
        type = getArguments().getInt("TYPE");
        // Type 1 reuses the channel list saved as JSON in the config and keeps the empty list when
        // nothing is saved; type 5 searches one fixed channel and then falls into the default,
        // which does nothing more; any other type searches with no channels.
        switch (type) {
            case 1:
                if (!TextUtils.isEmpty(config.channelsData)) {
                    //先获取本地的配置
                    channels = GsonProvider.fromJsonList(config.channelsData, new TypeToken<List<Channel>>() {
                    });
                }
                break;
            case 5:
                channels = new ArrayList<>();
                channels.add(new Channel(3027, ""));
            default:
                break;
        }
        // Load-more is switched off on the adapter, so paging is never triggered from the
        // adapter's own footer.
        newsAdapter = new NewsListAdapter(readStatePresenter);
        newsAdapter.setSearchKeyword(data);
        newsAdapter.setOnItemClickListener((adapter, view, position) -> onNewsItemClick(adapter, view, position));
        newsAdapter.setOnItemChildClickListener((adapter, view, position) -> onNewsItemChildClick(adapter, view, position));
        newsAdapter.setEnableLoadMore(false);
        newsAdapter.openLoadAnimation(1);

        // The 200 ms debounce passes on a scroll state only once it has stayed unchanged that
        // long. A quick idle-then-drag sequence therefore emits only the drag, and preloading
        // waits until scrolling has really stopped. rvDataList must already exist when this runs.
        addDisposable(RxRecyclerView.scrollStateChanges(rvDataList)
                .debounce(200, TimeUnit.MILLISECONDS)
                .subscribe(this::onScrollIdle));
        return newsAdapter;
    }

    @Override
    public void requestData() {
        // The view is attached again on every request, then getLoadMode tells the presenter which
        // kind of load is being asked for.
        feedPresenter.setSearchView(this);
        feedPresenter.searchNews(data, searchOrder, channels, getLoadMode());
    }

    /**
     * 处理点击事件
     */
    private void onNewsItemClick(BaseQuickAdapter adapter, View view, int position) {
        // NewsListAdapter holds NewsListViewModel wrappers that have to be unwrapped, while any
        // other adapter is expected to hold NewsItem directly.
        NewsItem newsItem;
        if (adapter instanceof NewsListAdapter) {
            NewsListViewModel listViewModel = (NewsListViewModel) adapter.getItem(position);
            newsItem = listViewModel.getNewsItem();
        } else {
            newsItem = (NewsItem) adapter.getItem(position);
        }
        // Items without a link are dropped with a log entry, except show type 208, which passes
        // even when its link is empty.
        if (TextUtils.isEmpty(newsItem.getLink()) && newsItem.getShowType() != 208) {
            Logger.e("empty url for newsItem item " + newsItem.getItemId());
            return;
        }

        // The item is marked read before any navigation starts.
        markItemRead(readStatePresenter, newsItem, position, adapter);

        String title;
        // Show type 7 opens the detail page under the special-topic title, 4 opens the photo
        // viewer, 18 opens the single short-video page with null as its second argument, and every
        // other type opens the plain detail page.
        switch (newsItem.getShowType()) {
            case 7: //专题
                title = getString(R.string.special_news_detail);
                Navigator.startNewsDetailWithSource(getActivity(), newsItem, title);
                break;
            case 4: //图集
                Navigator.startPhotos(getActivity(), newsItem);
                break;
            case 18: //短视频，进入单窗播放页
                Navigator.startShortVideoSingle(getActivity(), null, newsItem);
                break;
            default:
                Navigator.startNewsDetailFromListItem(getActivity(), newsItem);
                break;
        }
    }

    private void onNewsItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes rows from NewsListAdapter; unlike onNewsItemClick, no other adapter is
        // handled here.
        NewsListViewModel listViewModel = (NewsListViewModel) adapter.getItem(position);
        NewsItem newsItem = listViewModel.getNewsItem();
        switch (view.getId()) {
            case R.id.txt_more_news:
            case R.id.txt_news_tag_name:
            case R.id.txt_view_all_sp_news:     //更多专题新闻
                // These three views navigate only for show type 7; for any other type a tap does
                // nothing.
                if (newsItem.getShowType() == 7) {   //专题
                    Navigator.startSpecialNews(getActivity());
                }
                break;

            case R.id.txt_news_from:    //跳转到频道
                // A row with an empty column name has no channel to open, so the tap is ignored.
                if (!TextUtils.isEmpty(newsItem.getColumnName())) {
                    Navigator.startMoreNews(getActivity(), newsItem.getColumnId(), newsItem.getColumnName());
                }
                break;
            case R.id.txt_view_all:     //查看全部评论
                String title = getString(R.string.comment_news_detail);  //文章详情
                Navigator.startNewsDetailWithSource(getActivity(), newsItem, title);
                break;

            case R.id.txt_hx_comment:   //评论列表
                Navigator.startNewsDetailFromListItem(getActivity(), newsItem);
                break;

            case R.id.txt_news_title:
                // A title tap acts only for show type 5, where it repeats the row click's default
                // path: mark read, then open the detail page.
                if (newsItem.getShowType() == 5) {
                    markItemRead(readStatePresenter, newsItem, position, adapter);
                    Navigator.startNewsDetailFromListItem(getActivity(), newsItem);
                }
                break;

            case R.id.img_sp_news_sub_cover:    //专辑专题下的子项内容中的图片
            case R.id.txt_sp_news_sub_title:    //专辑专题下的子项的标题
            case R.id.lay_sub_news:     //整个专辑专题下的子项内容
                // Always opens the first entry of the sub list, whichever of the three sub views
                // was tapped.
                NewsItem subItem = newsItem.getNewsSubList().get(0);
                Navigator.startNewsDetailFromListItem(getActivity(), subItem);
                break;

            case R.id.lay_news_comment_item:    //跳转到文章详情页
                // The comment row carries its own NewsItem in the view tag, which can differ from
                // the row's main item.
                subItem = (NewsItem) view.getTag();
                Navigator.startNewsDetailFromListItem(getActivity(), subItem);
                break;

            case R.id.img_share_video:
                shareNews(newsItem);
                break;
        }
    }

    /**
     * 预加载头部可见的数据
     *
     * @param scrollState 当前滑动的状态
     */
    private void onScrollIdle(Integer scrollState) throws Exception {
        // Dragging and settling states are ignored; only an idle state that survived the debounce
        // triggers preloading.
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            preloadVisibleItems();
        }
    }

    /**
     * 预加载当前可见的列表数据
     */
    private void preloadVisibleItems() {
        // The debounced event can arrive after the view has been torn down.
        if (rvDataList == null) {
            return;
        }
        // The cast assumes a LinearLayoutManager. Both find calls return -1 when nothing is shown,
        // and the check below rules that case out.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvDataList.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        // Requires at least two rows spanned and data beyond the last index. Example: first 2,
        // last 6, 10 items gives subList(2, 7), which is items 2 to 6, only the visible rows.
        if (last > first && first >= 0 && newsAdapter.getData() != null && newsAdapter.getData().size() > last) {
            List<NewsListViewModel> visibleItems = newsAdapter.getData().subList(first, last + 1);
            // The slice is converted from view models before NewsPresenter preloads it.
            preloadNewsPresenter.preLoadList(NewsListViewModel.transformViewModels(visibleItems));
        }
    }

    @Override
    public void onDestroyView() {
        // All presenters are destroyed and the adapter's videos are released before super tears
        // the view down.
        preloadNewsPresenter.destroy();
        collectPresenter.destroy();
        feedPresenter.destroy();
        readStatePresenter.destroy();
        newsAdapter.releaseVideosAndDetach();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // Playback is paused whenever the fragment pauses; onResume restarts it only if a resume
        // is pending.
        newsAdapter.pauseVideoForScroll(true);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Skips when the adapter has not been built yet or the fragment is not visible, so a
        // hidden page does not restart video.
        if (newsAdapter != null && isVisible()) {
            newsAdapter.resumeVideoIfPending();
        }
        super.onResume();
    }

    @Override
    public void setToggled(boolean toggled) {
    }

    /**
     * Builds one ShareData keyed -1 and opens ShareFragment with it, registering this fragment as
     * the collect listener.
     */
    public void shareNews(NewsItem newsItem) {
        pendingShareItem = newsItem;
        SparseArray<ShareFragment.ShareData> shareDataArray = new SparseArray<>();
        // The first cover becomes the share image, or null when there are no covers; an empty
        // content text falls back to the common share string.
        String imgUrl = newsItem.getCovers() != null && newsItem.getCovers().size() > 0 ? newsItem.getCovers().get(0) : null;
        String content = TextUtils.isEmpty(newsItem.getContent()) ? getString(R.string.common_share_content) : newsItem.getContent();

        ShareFragment.ShareData shareData = ShareFragment.ShareData.create(newsItem.getPostId(),
                newsItem.getSourceType(), newsItem.getShowType(), newsItem.getTitle(),
                newsItem.getLink(), imgUrl, content);
        shareDataArray.put(-1, shareData);
        shareFragment = ShareFragment.newInstance(16, ShareFragment.WEIBO_ONLY_OPTIONS,
                shareDataArray, newsItem.isCollected());
        shareFragment.setCollectListener(this);
        shareFragment.show(getActivityFragmentManager(), "shareDlog");
    }

    @Override
    public void onCollectClick(boolean isCollect) {
        // A collect toggle from a logged-out user is ignored.
        if (isLoggedIn() == false) {
            return;
        }
        NewsItem newsItem = pendingShareItem;
        if (newsItem == null) {
            Logger.e("share video data is null");
            return;
        }
        // Collecting takes the single item, while uncollecting goes through the list-based call
        // with a one-element list.
        if (isCollect) {
            collectPresenter.collectArticle(newsItem);
        } else {
            List<ListItem> itemList = new ArrayList<>();
            itemList.add(pendingShareItem);
            collectPresenter.unCollectArticles(itemList);
        }
    }

    @Override
    boolean shouldSubscribeBus() {
        return true;
    }
}
