/*
 * Lists the user's collected (bookmarked) articles for one channel, with news collections for
 * channel id 1 and community posts for channel id 3, and lets the user remove them by swiping or
 * by bulk deletion. initViews picks the adapter for the channel, wires the click, swipe, refresh
 * and load-more callbacks, and binds CollectionPresenter to this view. requestData passes the
 * current loadMode to the presenter, which answers through the render, empty and message
 * callbacks. Those callbacks read loadMode to decide whether to replace or append rows. Edit mode
 * is the adapter's swipe flag: setEditMode turns it on and off and keeps the host
 * CollectActivity's edit action in step.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.RadioButton;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.domain.CommunityNewsItem;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.di.CollectComponent;
import com.prinolor.newsreader.mvp.view.NewsListView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.CollectionPresenter;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.presenter.SubscribePresenter;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.EmptyViews;
import com.prinolor.newsreader.view.ui.activity.CollectActivity;
import com.prinolor.newsreader.view.ui.adapter.BaseSwipeMultiItemQuickAdapter;
import com.prinolor.newsreader.view.ui.adapter.CommunityNewsAdapter;
import com.prinolor.newsreader.view.ui.adapter.NewsListAdapter;
import com.prinolor.newsreader.view.ui.viewmodel.CommunityNewsViewModel;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CollectFragment extends LazyBaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, NewsListView, ShareFragment.CollectListener {

    @Inject
    CollectionPresenter collectPresenter;
    @Inject
    SubscribePresenter communityPresenter;
    @BindView(R.id.rv_collect)
    RecyclerView rvCollect;
    @BindView(R.id.srl_collect)
    SwipeRefreshLayout swipeRefreshLayout;
    @Inject
    NewsPresenter newsPresenter;

    /**
     * Concrete type depends on the channel: NewsListAdapter for id 1, CommunityNewsAdapter for id
     * 3. Its swipe-enabled flag doubles as the edit-mode state.
     */
    private BaseSwipeMultiItemQuickAdapter adapter;
    /**
     * Set by onRefresh and onLoadMoreRequested and read by the render and empty callbacks, so it
     * must be set before requestData runs.
     */
    private LoadMode loadMode = LoadMode.FIRST_LOAD;
    private Channel channel;
    private CollectActivity activity;
    /**
     * Adapter position of the row whose share dialog is open, so onCollectClick can remove that
     * row. -1 means no share has been started.
     */
    private int sharePosition = -1;
    /**
     * Anti-aliased, filtered and dithered paint used only to draw the remove icon behind a row
     * being swiped.
     */
    private Paint paint;

    /**
     * The channel is stored under "DATA" and read back in initViews to choose the adapter and the
     * presenter call.
     */
    public static Fragment newInstance(Channel channel) {
        Fragment fragment = new CollectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", channel);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Channel 1 rows hold NewsListViewModel and channel 3 rows hold CommunityNewsViewModel, so
        // the cast must match the channel.
        switch (channel.getChannelId()) {
            case 1:
                NewsListViewModel model = (NewsListViewModel) adapter.getItem(position);
                // In edit mode a tap only toggles selection, and the row's radio button is updated
                // directly instead of rebinding the row.
                if (this.isEditMode()) {
                    model.setSelected(!model.isSelected());
                    RadioButton radioButton = view.findViewById(R.id.radio_select);
                    if (model.isSelected()) {
                        radioButton.setChecked(true);
                    } else {
                        radioButton.setChecked(false);
                    }
                } else {
                    // A news item with no link has nothing to open, so the tap is ignored.
                    if (TextUtils.isEmpty(model.getNewsItem().getLink())) {
                        return;
                    }
                    NewsItem newsItem = model.getNewsItem();
                    //非图片查看
                    if (newsItem.getShowType() != 4)
                        Navigator.startNewsDetailFromListItem(getActivity(), newsItem);
                    else
                        Navigator.startPhotos(getActivity(), newsItem);
                }
                break;
            case 3:
                CommunityNewsViewModel communitModel = (CommunityNewsViewModel) adapter.getItem(position);
                if (this.adapter.isSwipeEnabled()) {
                    communitModel.setSelected(!communitModel.isSelected());
                    RadioButton radioButton = view.findViewById(R.id.radio_select);
                    if (communitModel.isSelected()) {
                        radioButton.setChecked(true);
                    } else {
                        radioButton.setChecked(false);
                    }
                } else {
                    CommunityNewsItem communityNewsItem = ((CommunityNewsViewModel) adapter.getItem(position)).getCommunityNewsItem();
                    // Community posts are opened by building a ListItem from the post id, source
                    // type and link, with a null first argument.
                    ListItem listItem = ListItem.build(null, communityNewsItem.getPostId(),
                            communityNewsItem.getSourceType(), communityNewsItem.getLink());
                    Navigator.startNewsDetailFromListItem(getActivity(), listItem);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Handles taps on child views inside a row. The row is cast to NewsListViewModel before the
     * channel is checked.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsItem newsItem = ((NewsListViewModel) adapter.getItem(position)).getNewsItem();
        NewsListViewModel model = (NewsListViewModel) adapter.getItem(position);
        if (this.isEditMode()) {
            model.setSelected(!model.isSelected());
            // The view is looked up by position rather than taken from the click, and it can be
            // null when the row's holder cannot be found, hence the null check.
            RadioButton radioButton = (RadioButton) adapter.getViewByPosition(rvCollect, position, R.id.radio_select);
            if (radioButton != null) {
                if (model.isSelected()) {
                    radioButton.setChecked(true);
                } else {
                    radioButton.setChecked(false);
                }
            }
        } else {
            switch (channel.getChannelId()) {
                case 1:
                    // The tag, "view all" and "more" links open a listing chosen by the item's
                    // show type: 6 opens special news, 7 opens topics, and 18 opens the channel's
                    // short-video list starting from the first cover.
                    switch (view.getId()) {
                        case R.id.txt_news_tag_name:
                        case R.id.txt_view_all_sp_news:
                        case R.id.txt_more_news: {
                            switch (newsItem.getShowType()) {
                                case 6:
                                    Navigator.startSpecialNewsById(getActivity(), channel.getChannelId());
                                    break;
                                case 7:
                                    Navigator.startTopics(getActivity(), channel.getChannelId());
                                    break;
                                case 18:
                                    Navigator.startShortVideoListByChannel(getActivity(),
                                            channel, newsItem.getCovers().get(0));
                                    break;
                                default:
                                    break;
                            }
                            break;
                        }
                        case R.id.img_share_video:
                            // Remembered so that un-collecting from the share dialog can remove
                            // this same row in onCollectClick.
                            sharePosition = position;
                            shareNews(newsItem);
                            break;
                    }
            }
        }
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // A long press toggles edit mode. Returning true consumes the event so it is not also
        // treated as a tap.
        setEditMode(!this.adapter.isSwipeEnabled());
        return true;
    }

    private void onRetryClick(View v) {
        loadData();
    }

    /**
     * Replaces the rows on first load or refresh and appends them on load-more. The activity's
     * edit action is enabled only when this fragment is the page currently shown.
     */
    @Override
    public void renderNewsList(List<NewsListViewModel> newsListViewModels) {
        NewsListAdapter adapter = (NewsListAdapter) this.adapter;
        if (activity.getCurrentFragment() == this) {
            activity.setEditEnabled(true);
        }
        switch (loadMode) {
            case REFRESH:
            case FIRST_LOAD:
                // Only the first load has a loading view (shown by loadData) that must be cleared.
                // A refresh starts from rows already on screen.
                if (loadMode == LoadMode.FIRST_LOAD) {
                    EmptyViews.clearEmptyView(this.adapter, rvCollect);
                }
                swipeRefreshLayout.setRefreshing(false);
                // Load-more was switched off by onRefresh, so it is turned back on once fresh data
                // arrives.
                this.adapter.setEnableLoadMore(true);
                adapter.setNewData(newsListViewModels);
                break;
            case LOAD_MORE:
                adapter.addData(newsListViewModels);
                // Pull-to-refresh was disabled in onLoadMoreRequested to keep the two requests
                // apart. It is re-enabled once the page has been appended.
                swipeRefreshLayout.setEnabled(true);
                this.adapter.loadMoreComplete();
                break;
        }
    }

    @Override
    protected void initViews() {
        channel = (Channel) getArguments().getSerializable("DATA");
        // Three colours cycle in the refresh spinner.
        int[] colors = {getContext2().getResources().getColor(R.color.colorAccent),
                getContext2().getResources().getColor(R.color.color_orange),
                getContext2().getResources().getColor(R.color.color_light_blue)};//设置刷新控件颜色
        swipeRefreshLayout.setColorSchemeColors(colors);
        this.activity = (CollectActivity) getActivity();
        switch (channel.getChannelId()) {
            case 1:
                adapter = new NewsListAdapter(null, true);
                break;
            case 3:
                adapter = new CommunityNewsAdapter(null);
                break;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        //拖动
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemDragAndSwipeCallback.setSwipeMoveFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        itemTouchHelper.attachToRecyclerView(rvCollect);
        //侧滑
        adapter.setOnItemSwipeListener(new OnItemSwipeListener() {
            @Override
            public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

            }

            @Override
            public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
                // A swiped row is un-collected right away as a one-item list. Community posts are
                // sent with a null link because only the post id and source type are needed.
                List<ListItem> listItem = new ArrayList<>();
                switch (channel.getChannelId()) {
                    case 1:
                        listItem.add(((NewsListViewModel) adapter.getItem(pos)).getNewsItem());
                        break;
                    case 3:
                        CommunityNewsItem communityNewsItem = ((CommunityNewsViewModel) adapter.getItem(pos)).getCommunityNewsItem();
                        listItem.add(ListItem.build(null, communityNewsItem.getPostId(),
                                communityNewsItem.getSourceType(), null));
                        break;
                }
                collectPresenter.unCollectArticles(listItem);
                adapter.remove(pos);
                // After removing the last row, edit mode is left and the empty message is shown.
                if (adapter.getData().size() <= 0) {
                    setEditMode(false);
                    EmptyViews.showNoDataMessage(adapter, rvCollect, R.string.no_collect_items);
                }
            }

            @Override
            public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder,
                                          float dX, float dY, boolean isCurrentlyActive) {
                // Paints a grey background and a remove icon behind the row as it slides.
                canvas.drawColor(ContextCompat.getColor(getActivity(), R.color.color_grey_line));
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_remove_swipe);
                // The icon sits 16dp in from the left when swiping right (dX > 0). Otherwise it is
                // placed at |dX| minus 16dp minus its width. It is centred vertically: for a 200px
                // row and a 48px icon, y = 100 - 24 = 76.
                canvas.drawBitmap(bitmap,dX > 0 ? DisplayUtils.dpToPx(getContext(),16) :
                        Math.abs(dX) - DisplayUtils.dpToPx(getContext(),16) - bitmap.getWidth(),
                        viewHolder.itemView.getMeasuredHeight()/2-bitmap.getHeight()/2,paint);
            }
        });
        collectPresenter.setView(this);
        rvCollect.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCollect.addItemDecoration(new DividerDecoration(1, 1,
                ContextCompat.getColor(context, R.color.color_grey_line)));
        rvCollect.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        adapter.setOnItemLongClickListener((adapter, view, position) -> onItemLongClick(adapter, view, position));
        // Load-more is triggered when rvCollect scrolls to its end and calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, rvCollect);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    void initInjection() {
        // Fills the @Inject presenters from the CollectComponent provided by the host. This must
        // run before initViews uses collectPresenter.
        this.getHost(CollectComponent.class).inject(this);
    }

    @Override
    public boolean shouldHandleBack() {
        // Back first leaves edit mode and consumes the press. Only when not editing does the press
        // pass on.
        if (isEditMode()) {
            setEditMode(false);
            return true;
        }
        return false;
    }

    @Override
    protected void loadData() {
        // A request is made when the network is up, or when rows are already shown so that their
        // state can be kept. Otherwise the empty area offers a retry.
        if (NetworkUtils.isNetworkAvailable(getContext()) || adapter.getData().size() > 0) {
            // The loading placeholder appears only while loadMode is still FIRST_LOAD, so retries
            // after a refresh or load-more do not cover the list.
            if (loadMode == LoadMode.FIRST_LOAD) {
                EmptyViews.showLoading(adapter, rvCollect);
            }
            requestData();
        } else {
            EmptyViews.showNoConnectionRetry(adapter, rvCollect, this);
        }
    }

    @Override
    protected void onVisible() {
        // When the page becomes visible, the activity's edit action is enabled only if there is
        // something to edit.
        if (this.adapter.getData().size() > 0) {
            activity.setEditEnabled(true);
        } else {
            activity.setEditEnabled(false);
        }

    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    /**
     * Same replace-or-append logic as renderNewsList, but it does not clear an empty view on first
     * load.
     */
    @Override
    public void renderCommunityNews(List<CommunityNewsViewModel> communityNewsViewModels) {
        CommunityNewsAdapter adapter = (CommunityNewsAdapter) this.adapter;
        if (activity.getCurrentFragment() == this) {
            activity.setEditEnabled(true);
        }
        switch (loadMode) {
            case REFRESH:
            case FIRST_LOAD:
                swipeRefreshLayout.setRefreshing(false);
                this.adapter.setEnableLoadMore(true);
                adapter.setNewData(communityNewsViewModels);
                break;
            case LOAD_MORE:
                adapter.addData(communityNewsViewModels);
                swipeRefreshLayout.setEnabled(true);
                this.adapter.loadMoreComplete();
                break;
        }
    }

    public void deleteSelected() {
        // Does nothing when the adapter's data list is empty.
        if (adapter.getDataList().size() <= 0) {
            return;
        }
        List deleteList = null;
        switch (channel.getChannelId()) {
            case 1:
                // The adapter's data list is converted by the view-model type that matches the
                // channel, and the result is handed to the presenter to un-collect.
                deleteList = NewsListViewModel.transformViewModels(adapter.getDataList());
                break;
            case 3:
                deleteList = CommunityNewsViewModel.transformViewModels(adapter.getDataList());
                break;
        }

        collectPresenter.unCollectArticles(deleteList);
        // Resets the adapter's swipe configuration after the delete request.
        adapter.initSwipeConfig();

        if (adapter.getData().size() <= 0) {
            setEditMode(false);
            EmptyViews.showNoDataMessage(adapter, rvCollect, R.string.no_collect_items);
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off during a refresh so that reaching the list end cannot start a
        // second request. The render callbacks turn it back on.
        loadMode = LoadMode.REFRESH;
        adapter.setEnableLoadMore(false);
        requestData();
    }

    public boolean isEditMode() {
        // Edit mode has no field of its own; it is read from the adapter's swipe flag set in
        // setEditMode.
        return adapter.isSwipeEnabled();
    }

    @Override
    public void renderNewsListMore(List<NewsListViewModel> newsListViewModels) {
        NewsListAdapter adapter = (NewsListAdapter) this.adapter;
        // Drops every item of type 17. After each removal, i is stepped back so that the element
        // that shifted into slot i is still checked. For types [17, 17, 3]: i=0 removes the first
        // item, leaving [17, 3] and setting i to -1; the loop brings i back to 0, which removes
        // the second 17; only [3] remains.
        for (int i = 0; i < newsListViewModels.size(); i++) {
            if (newsListViewModels.get(i).getItemType() == 17) {
                newsListViewModels.remove(i);
                i--;
            }
        }
        if (activity.getCurrentFragment() == this) {
            activity.setEditEnabled(true);
        }
        switch (loadMode) {
            case REFRESH:
            case FIRST_LOAD:
                swipeRefreshLayout.setRefreshing(false);
                this.adapter.setEnableLoadMore(true);
                adapter.setNewData(newsListViewModels);
                swipeRefreshLayout.setEnabled(true);
                break;
            case LOAD_MORE:
                adapter.addData(newsListViewModels);
                this.adapter.loadMoreComplete();
                swipeRefreshLayout.setEnabled(true);
                break;
        }
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }


    @Override
    public void onCollectClick(boolean collect) {
        // Called by the share dialog. Only an un-collect (collect == false) after a share started
        // from a row removes that row and tells the presenter.
        if (!collect && sharePosition >= 0) {
            List<ListItem> list = new ArrayList<>();
            list.add(((NewsListViewModel) adapter.getItem(sharePosition)).getNewsItem());
            collectPresenter.unCollectArticles(list);
            adapter.remove(sharePosition);
        }
    }

    @Override
    public void onNewsListEmpty() {
        // On first load or refresh with nothing returned, the rows are cleared, the "no collected
        // items" message is shown, and the edit action is disabled. On load-more, loadMoreEnd
        // marks that there are no further pages.
        switch (loadMode) {
            case REFRESH:
            case FIRST_LOAD:
                if (loadMode == LoadMode.FIRST_LOAD) {
                    EmptyViews.clearEmptyView(adapter, rvCollect);
                }
                if (activity.getCurrentFragment() == this) {
                    activity.setEditEnabled(false);
                }
                swipeRefreshLayout.setRefreshing(false);
                adapter.setEnableLoadMore(true);
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
                EmptyViews.showNoDataMessage(adapter, rvCollect, R.string.no_collect_items);
                swipeRefreshLayout.setEnabled(true);
                break;
            case LOAD_MORE:
                swipeRefreshLayout.setEnabled(true);
                adapter.loadMoreEnd();
                swipeRefreshLayout.setEnabled(true);
                break;
        }

    }

    @Override
    boolean shouldSubscribeLoginEvent() {
        return true;
    }

    @Override
    void onLoginEvent(BusEvent event) {

    }

    @Override
    protected void onInvisible() {

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void dismissRefresh() {
        // Leaves edit mode and confirms with a snackbar that the items were un-collected.
        setEditMode(false);
        showSnackbar(swipeRefreshLayout, R.string.uncollect_success);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void onDestroyView() {
        Logger.d("collect onDestroyView" + channel.getChannelName());
        // Both injected presenters are destroyed before the view goes away, so their callbacks
        // stop reaching this fragment.
        collectPresenter.destroy();
        communityPresenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is disabled while a page is loading so that a refresh cannot overlap it.
        // The render or empty callbacks re-enable it.
        swipeRefreshLayout.setEnabled(false);
        loadMode = LoadMode.LOAD_MORE;
        requestData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_collect;
    }

    @Override
    public void onPause() {
        if (adapter != null) {
            // Only the news adapter plays video. It is paused when the fragment pauses and resumed
            // only if the fragment is visible.
            if (adapter instanceof NewsListAdapter)
                ((NewsListAdapter) adapter).pauseVideoForScroll(true);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (adapter != null) {
            if (adapter instanceof NewsListAdapter && isVisible()) {
                ((NewsListAdapter) adapter).resumeVideoIfPending();
            }
        }
        super.onResume();
    }

    @Override
    public void showMessage(String message) {
        showSnackbarText(rvCollect, message);
        // Error path. With no rows, a no-connection view is shown whose retry runs loadData. With
        // rows, loading is stopped and the load-more footer is marked as failed.
        if (adapter.getData().size() == 0) {
            swipeRefreshLayout.setRefreshing(false);
            EmptyViews.showNoConnectionView(adapter, (View v) ->
                    onRetryClick(v), rvCollect);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            // In edit mode, refresh and load-more stay disabled, as set by setEditMode.
            if (!isEditMode()) {
                swipeRefreshLayout.setEnabled(true);
                adapter.setEnableLoadMore(true);
            }
            adapter.loadMoreFail();
        }
    }

    public void requestData() {
        // Sends the current loadMode along so that the presenter's answer comes back to the render
        // callback expecting it. Channel ids other than 1 and 3 request nothing.
        switch (channel.getChannelId()) {
            case 1:
                collectPresenter.loadNewsCollects(loadMode);
                break;
            case 3:
                collectPresenter.loadCommunityCollection(loadMode);
                break;
        }
    }

    public void setEditMode(boolean edit) {
        // Entering edit mode enables row swipes, disables pull-to-refresh and load-more, and hides
        // the load-more footer with loadMoreEnd(true). Leaving edit mode reverses each step. The
        // final setSwipeEnabled sets the flag that isEditMode reads.
        activity.setEditMode(edit);
        if (edit) {
            adapter.enableSwipeItem();
            swipeRefreshLayout.setEnabled(false);
            adapter.setEnableLoadMore(false);
            adapter.loadMoreEnd(true);
        } else {
            adapter.disableSwipeItem();
            swipeRefreshLayout.setEnabled(true);
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
        adapter.setSwipeEnabled(edit);
    }

    public void shareNews(NewsItem newsItem) {
        // One share entry is stored under key -1. The cover is the first cover, or null when there
        // are none, and empty content falls back to the common share text.
        SparseArray<ShareFragment.ShareData> sharedDatas = new SparseArray<>();
        sharedDatas.put(-1, ShareFragment.ShareData.create(newsItem.getPostId(),
                newsItem.getSourceType(), newsItem.getShowType(), newsItem.getTitle(),
                newsItem.getLink(), (newsItem.getCovers() != null && newsItem.getCovers().size() > 0)
                        ? newsItem.getCovers().get(0) : null,
                TextUtils.isEmpty(newsItem.getContent()) ? getString(R.string.common_share_content) :
                        newsItem.getContent()));
        ShareFragment shareDlg = ShareFragment.newInstance(16,
                ShareFragment.WEIBO_ONLY_OPTIONS, sharedDatas, newsItem.isCollected());
        // Registering this fragment as the listener lets a collect toggle in the dialog reach
        // onCollectClick.
        shareDlg.setCollectListener(this);
        shareDlg.show(getChildFragmentManager(), "shareDlgFragment");
    }
}
