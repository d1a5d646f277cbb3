/*
 * Binds one multi-type news feed to a RecyclerView, choosing a layout per item type and a convert
 * helper that fills it from the item's NewsItem. It also listens for rows attaching to and
 * detaching from the window. On attach it restarts vertical title tickers and may start a short
 * background flash on the row at playPosition. On detach it stops tickers, animations, Rx
 * subscriptions and the shared Jzvd player. Public video methods let the host screen start, pause,
 * resume, stop or test the player row at a position as scrolling settles. A select mode, toggled
 * through the swipe methods, shows a radio button per row so selected rows can be collected or
 * removed.
 */
package com.prinolor.newsreader.view.ui.adapter;

import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.LoopViewPager;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;
import com.prinolor.newsreader.view.ui.widget.AutoVerticalScrollHelper;
import com.prinolor.newsreader.view.ui.widget.AutoVerticalScrollTextView;
import com.prinolor.newsreader.view.ui.widget.HeadBubbleAnimView;
import com.prinolor.newsreader.view.ui.widget.TagSpan;
import com.prinolor.newsreader.view.ui.widget.VideoPlayer;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.prinolor.newsreader.view.ui.widget.pageindicator.CirclePageIndicator;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class NewsListAdapter extends BaseSwipeMultiItemQuickAdapter<NewsListViewModel, NewsBaseViewHolder>
    implements RecyclerView.OnChildAttachStateChangeListener {

    /**
     * Presenter that receives video read reports, feeds bindTitleColor, and is handed on to the
     * nested adapters built for leader rows.
     */
    private final NewsReadPresenter newsItemListener;
    /**
     * Put on horizontal sub-lists so that on every touch the parent stops intercepting, letting
     * the inner list scroll sideways. It returns false so the inner RecyclerView still handles the
     * event itself.
     */
    private final View.OnTouchListener interceptTouchListener = (v, event) -> {
        v.getParent().requestDisallowInterceptTouchEvent(true);
        return false;
    };
    /**
     * True while rows show a selection radio button. It is also what isSwipeEnabled reports, and
     * setSwipeEnabled is the only setter.
     */
    private boolean selectMode = false;
    /**
     * When true, the source line always shows getFrom() in plain grey, even if the item has a
     * column name.
     */
    private boolean hideColumnName = false;
    /**
     * Read only by convertSpecial. When true, lay_view_all is passed to setGone with false.
     */
    private boolean showViewAll;
    /**
     * Subscription of the background flash timer. It is non-null only while a flash runs, and that
     * blocks startVideoIfVisible from starting a second timer.
     */
    private Disposable playTimerDisposable;
    /**
     * Adapter position whose row flashes once it attaches. -1, the starting value, turns the flash
     * off.
     */
    private int playPosition = -1;
    /**
     * Picks the tint used on even ticks of the flash: color_gray when true, colorAccentTrans20
     * otherwise.
     */
    private boolean useGrayBackground = false;

    /**
     * One decoration shared by every multi-picture grid. Keeping a single instance lets
     * setupMultiPics remove it before adding it, so a rebound grid never stacks spacing.
     */
    private RecyclerView.ItemDecoration gridDecoration;

    /**
     * One decoration shared by every horizontal topics list, removed then re-added on each bind
     * for the same reason as gridDecoration.
     */
    private RecyclerView.ItemDecoration horizontalDecoration;

    /**
     * Set when a pause was requested with pauseVideoByManual true. resumeVideoIfPending resumes
     * only while this is set and then clears it.
     */
    private boolean pauseVideoPending;

    /**
     * Chains to the presenter-only constructor first, because item types and the listener must be
     * registered before the flag is stored.
     */
    public NewsListAdapter(NewsReadPresenter newsItemListener, boolean showViewAll) {
        this(newsItemListener);
        this.showViewAll = showViewAll;
    }

    /**
     * Starts with no data. Every item type must be registered here before rows are created.
     */
    public NewsListAdapter(NewsReadPresenter newsItemListener) {
        super(null);
        addItemTypes();
        this.newsItemListener = newsItemListener;
    }

    public NewsListAdapter(NewsReadPresenter newsItemListener, List<NewsListViewModel> data) {
        super(data);
        addItemTypes();
        this.newsItemListener = newsItemListener;
    }

    /**
     * Only works once the adapter knows its RecyclerView. It is therefore called after
     * bindToRecyclerView and setOnLoadMoreListener, not from the constructors.
     */
    private void registerAttachListener() {
        if (getRecyclerView() != null) {
            getRecyclerView().addOnChildAttachStateChangeListener(this);
        }
    }

    /**
     * Fills the fields that most article layouts share: pin badge, title, source, date, like count
     * and share button. The outcome depends on the column name and hideColumnName.
     */
    private void bindCommonFields(NewsBaseViewHolder helper, NewsItem item) {
        if (item.isTop()) {
            helper.setVisible(R.id.txt_stick, true);
        } else {
            helper.setGone(R.id.txt_stick, false);
        }
        // The source text is the column name only when one exists and hideColumnName is false;
        // otherwise it is the publisher from getFrom().
        helper.setTextSafe(R.id.txt_news_title, item.getTitle())
            .setText(R.id.txt_news_from,
                !TextUtils.isEmpty(item.getColumnName()) && !hideColumnName ? item.getColumnName() : item.getFrom())
            .setText(R.id.txt_news_date, item.getReleaseDate())
            //只有短视频才显示分享按钮
            .setGone(R.id.img_share_video, item.getShowType() == 5);

        TextView txtNewsFrom = helper.getView(R.id.txt_news_from);
        // The arrow is given explicit bounds because setCompoundDrawables draws nothing for a
        // drawable whose bounds were never set.
        Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.ic_news_from);
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        // Same test as the text choice above, so a grey source line never has an arrow and is
        // never clickable.
        if (TextUtils.isEmpty(item.getColumnName()) || hideColumnName) {
            txtNewsFrom.setTextColor(mContext.getResources().getColor(R.color.colorGrey1));
            txtNewsFrom.setCompoundDrawables(null, null, null, null);
        } else {
            // 专题封面上有所属专题的情况下，不显示来源
            helper.addOnClickListener(R.id.txt_news_from);
            txtNewsFrom.setCompoundDrawables(null, null, rightDrawable, null);
            txtNewsFrom.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        }

        if (helper.getView(R.id.txt_news_title) != null) {
            highlightKeyword(helper.getView(R.id.txt_news_title));
        }

        // The count is hidden when it is empty, "0" or "0赞", or when the show type is 8 or 9. For
        // example "12赞" on a type 1 item is shown as it is.
        if (TextUtils.isEmpty(item.getAttitudeNum())
            || item.getAttitudeNum().equals("0")
            || item.getAttitudeNum().equals("0赞")
            || item.getShowType() == 8
            || item.getShowType() == 9) {
            helper.setGone(R.id.txt_news_other_count, false);
        } else {
            helper.setTextSafe(R.id.txt_news_other_count, item.getAttitudeNum());
            helper.setVisible(R.id.txt_news_other_count, true);

        }
        // Shows the source line on every bind, because recycled views may carry it hidden. The
        // check at the end of the method hides it again when there is nothing to show.
        helper.setGone(R.id.txt_news_from, true);

        if (null != helper.getView(R.id.txt_news_title)) {
            bindTitleColor(newsItemListener, helper, R.id.txt_news_title, item);
        }
        if (null != helper.getView(R.id.txt_news_summary)) {
            bindTitleColor(newsItemListener, helper, R.id.txt_news_summary, item);
        }
        // With neither a publisher nor a column name, the line would only be an empty row, so it
        // is removed.
        if (TextUtils.isEmpty(item.getFrom()) && TextUtils.isEmpty(item.getColumnName())) {
            txtNewsFrom.setVisibility(View.GONE);
        }
    }

    // Lays out the cover images of an item as a grid
    private void setupMultiPics(View helper, RecyclerView recyclerView, NewsListViewModel item) {
        // The cast requires the grid's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        List<String> covers = item.getNewsItem().getCovers();
        int spanCount = 2;
        boolean isThreeBig = false;
        // Span count follows the number of covers. 1 or 2 covers give that many columns at the
        // existing width. 4 covers give 2 columns, and 3 or 5 and more give 3 columns across the
        // full width.
        if (covers.size() <= 2) {
            spanCount = covers.size();
        } else {
            if (covers.size() == 4) {
                isThreeBig = true;
                // For 4 covers the grid is two-thirds of the usable width, so the 2x2 block keeps
                // the cell size of a 3-column row. Example: screen 1080 px, paddings 30 px each,
                // 5dp = 15 px: (1080 - 60 - 15) / 3 * 2 = 335 * 2 = 670 px.
                layoutParams.width = (DisplayUtils.getScreenSize(mContext).x - helper.getPaddingRight() - helper.getPaddingLeft() - DisplayUtils.dpToPx(mContext, 5)) /
                    3 * 2;
            } else {
                isThreeBig = true;
                spanCount = 3;
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            recyclerView.setLayoutParams(layoutParams);
        }
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, spanCount);
        // Every picture takes exactly one span, so no cover stretches across a row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        if (gridDecoration == null) {
            gridDecoration = new DividerDecoration(DisplayUtils.dpToPx(mContext, 5), DisplayUtils.dpToPx(mContext, 5));
        }
        recyclerView.removeItemDecoration(gridDecoration);
        recyclerView.addItemDecoration(gridDecoration);
        recyclerView.setLayoutManager(layoutManager);
        BaseQuickAdapter picsAdapter = new MultiPicsAdapter(isThreeBig, covers);
        // A tap on any picture is forwarded as a tap on the whole news row, not on the single
        // picture.
        picsAdapter.setOnItemClickListener((adapter1, view1, position) -> onSubItemClick(recyclerView, item,
            adapter1, view1, position));
        recyclerView.setAdapter(picsAdapter);
    }

    /**
     * Maps each item type to its layout. Several types share a layout and differ only in how
     * convert fills it, for example 1006 and 1, the three topics types 6, 18 and 204, or 22 and
     * 23.
     */
    private void addItemTypes() {
        addItemType(1006, R.layout.lay_news_item_normal);
        addItemType(1, R.layout.lay_news_item_normal);
        addItemType(16, R.layout.lay_news_item_no_pic);

        addItemType(2, R.layout.lay_news_item_big_pic);
        addItemType(4, R.layout.lay_news_item_multi_pics);
        addItemType(204, R.layout.lay_news_item_topics);
        addItemType(6, R.layout.lay_news_item_topics);
        //  专题封面
        addItemType(7, R.layout.lay_news_item_special_wrap);

        addItemType(3, R.layout.lay_news_item_3_pic);
        addItemType(9, R.layout.lay_news_item_third_1_pic);
        addItemType(8, R.layout.lay_news_item_third_3_pics);
        addItemType(5, R.layout.lay_news_item_video_full_screen);

        addItemType(208, R.layout.lay_news_banner_item);
        addItemType(202, R.layout.lay_news_daily_day);
        addItemType(203, R.layout.lay_news_daily_night);
        addItemType(18, R.layout.lay_news_item_topics);
        addItemType(201,
            R.layout.lay_news_item_vertical_carousel);

        addItemType(22, R.layout.lay_news_sp_mini);
        addItemType(23, R.layout.lay_news_sp_mini);

        addItemType(10002,
            R.layout.lay_news_item_gov_service_list);
        addItemType(10001, R.layout.lay_news_item_weather);
        addItemType(90000,
            R.layout.lay_news_item_culture_tag);
        addItemType(2202,
            R.layout.lay_news_item_leader);
        addItemType(2201,
            R.layout.lay_news_item_leader_header);
        addItemType(90001,
            R.layout.lay_news_item_sp_16dp);
    }

    /**
     * Overwrites the column name of every sub item in place, so later binds of those items see the
     * new name.
     */
    private void setColumnNameForAll(List<NewsItem> list, String columnName) {
        for (NewsItem subNews : list) {
            subNews.setColumnName(columnName);
        }
    }

    /**
     * Builds a vertical title ticker from the item's sub-list titles. With no sub-list it returns
     * before touching any ticker, leaving whatever the recycled view last showed.
     */
    private void setupAutoScrollText(BaseViewHolder helper, NewsItem item, int titleColor) {
        ArrayList<String> titles = new ArrayList<>();
        if (item.getNewsSubList() == null) {
            return;
        }
        for (int i = 0; i < item.getNewsSubList().size(); i++) {
            titles.add(item.getNewsSubList().get(i).getTitle());
        }
        // The row view's tag holds the ticker from the previous bind of this recycled view.
        // Stopping it first keeps two tickers from driving the same text view.
        AutoVerticalScrollHelper oldAutoHelper = (AutoVerticalScrollHelper) helper.itemView.getTag();
        if (oldAutoHelper != null) {
            oldAutoHelper.stop();
        }
        AutoVerticalScrollHelper autoScrollHelper = new AutoVerticalScrollHelper((
            AutoVerticalScrollTextView) helper.getView(R.id.txtAutoScrollView), titles);
        // Titles change every 5000 ms. The size is 15 with unit argument 1, and the color comes
        // from the caller.
        autoScrollHelper.setIntervalMillis(5000).setTextColor(titleColor).setTextSize(1, 15).start();
        helper.getView(R.id.txtAutoScrollView).setTag(item);
        autoScrollHelper.setItemChangedListener(null);
        // Stored on the row view because the attach and detach callbacks receive that view and
        // look for the ticker in its tag to start or stop it.
        helper.itemView.setTag(autoScrollHelper);
    }

    /**
     * Keeps the radio button in step with selectMode. Outside select mode it is also unchecked, so
     * a recycled row never shows an old check when select mode comes back.
     */
    private void bindSelection(BaseViewHolder helper, NewsListViewModel item) {
        if (selectMode) {
            helper.setVisible(R.id.radio_select, true);
            helper.setChecked(R.id.radio_select, item.isSelected());
        } else {
            helper.setChecked(R.id.radio_select, false);
            helper.setGone(R.id.radio_select, false);
        }
    }

    /**
     * Called from the video player's callback to pass the played item to the presenter. Nothing is
     * reported when no presenter was given.
     */
    private void notifyNewsItemClick(NewsItem item) {
        if (newsItemListener != null) {
            newsItemListener.reportVideoRead(item);
        }
    }

    /**
     * Opens the leader news list for the post id of the tapped category. Only the category adapter
     * and position are used.
     */
    private void openLeaderPost(LeaderNewsCategoryAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view,
                                int position) {
        Navigator.startLeaderCategoryNews(mContext, adapter.getItem(position).getPostId());
    }

    /**
     * One tick of the row flash. Even tick numbers paint a flat tint and odd ones restore the
     * theme's selectableItemBackground. From tick 3 on, the timer is disposed and cleared. With
     * 500 ms ticks starting at 0, the row goes tint, normal, tint, normal, then stops on the
     * normal background. The throws clause lets it serve as an RxJava Consumer.
     */
    private void updateItemBackground(View rootView, Long value) throws Exception {
        if (value % 2 == 0) {
            if (useGrayBackground) {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.color_gray));
            } else {
                rootView.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccentTrans20));
            }
        } else {
            // selectableItemBackground is a theme attribute, not a drawable id. It is first
            // resolved to a resource id, then read back as a drawable, and the TypedArray is
            // recycled once it is used.
            TypedValue typedValue = new TypedValue();
            mContext.getTheme().resolveAttribute(
                android.R.attr.selectableItemBackground, typedValue, true);
            int[] attr = {android.R.attr.selectableItemBackground};
            final TypedArray withChangeColor = mContext.getTheme().obtainStyledAttributes(
                typedValue.resourceId, attr);
            rootView.setBackground(withChangeColor.getDrawable(0));
            withChangeColor.recycle();
        }
        if (value >= 3) {
            playTimerDisposable.dispose();
            playTimerDisposable = null;
        }
    }

    /**
     * Reports the outer row's position, found with indexOf on the outer data. If the item is no
     * longer in the list, that position is -1.
     */
    private void onSubItemClick(RecyclerView recyclerView, NewsListViewModel item, BaseQuickAdapter adapter1,
                                View view1, int position) {
        if (getOnItemClickListener() != null) {
            OnItemClickListener listener = getOnItemClickListener();
            listener.onItemClick(NewsListAdapter.this, recyclerView, NewsListAdapter.this.getData().indexOf(item));
        }
    }

    /**
     * 暂停正在播放的视频
     */
    public void pauseVideoForScroll(boolean pauseVideoByManual) {
        // Acts only on the shared current Jzvd player and only in state 5. Any other state is left
        // alone and the pending flag keeps its value.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == 5) {
            Jzvd.goOnPlayOnPause();
            this.pauseVideoPending = pauseVideoByManual;
        }
    }

    /**
     * 处理当前视频：
     * 1. 如果视频正在播放，则暂停
     * 2. 否则释放
     */
    public void handleVideoOnScrollIdle(boolean pauseVideoByManual) {
        // Unlike pauseVideoForScroll, a current player in any state other than 5 is released
        // rather than kept.
        if (Jzvd.CURRENT_JZVD != null) {
            if (Jzvd.CURRENT_JZVD.state == 5) {
                Jzvd.goOnPlayOnPause();
                this.pauseVideoPending = pauseVideoByManual;
            } else {
                Jzvd.releaseAllVideos();
            }
        }
    }

    /**
     * Counterpart of registerAttachListener. After this, tickers, the flash and video cleanup no
     * longer follow rows attaching or detaching.
     */
    public void releaseVideosAndDetach() {
        Jzvd.releaseAllVideos();
        if (getRecyclerView() != null) {
            getRecyclerView().removeOnChildAttachStateChangeListener(this);
        }
    }

    /**
     * Resumes only a pause this adapter asked for with pauseVideoByManual true, seen as state 6.
     * Pauses from anywhere else are not resumed.
     */
    public void resumeVideoIfPending() {
        if (Jzvd.CURRENT_JZVD != null
            && Jzvd.CURRENT_JZVD.state == 6
            && pauseVideoPending) {
            Jzvd.goOnPlayOnResume();
            pauseVideoPending = false;
        }
    }

    /**
     * Same as setPlayState with the flat accent tint rather than gray.
     */
    public void startPlayAt(int position) {
        setPlayState(position, false);
    }

    /**
     * Only stores the values. The flash starts when the row at playPosition next attaches, through
     * onChildViewAttachedToWindow.
     */
    public void setPlayState(int playPosition, boolean useGrayBackground) {
        this.playPosition = playPosition;
        this.useGrayBackground = useGrayBackground;
    }

    public void setHideColumnName(boolean hideColumnName) {
        this.hideColumnName = hideColumnName;
    }

    /**
     * Finds the on-screen row at the position and starts its player unless it is already in state
     * 5. An off-screen or player-less row does nothing, and null pointers are logged and ignored.
     */
    public void playVideoAt(int position) {
        try {
            Logger.d("starPlayVideo pos = " + position);
            if (getRecyclerView() == null) {
                return;
            }
            View rootView = Objects.requireNonNull(getRecyclerView().getLayoutManager()).findViewByPosition(position);
            if (rootView == null) {
                Logger.w("can't find this audio view in adapter");
                return;
            }
            VideoPlayer videoNews = (VideoPlayer) rootView.findViewById(R.id.video_news);
            if (videoNews != null && videoNews.state != 5) {
                videoNews.startVideo();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Once a row exists at the position, every Jzvd player is released, not just the one in that
     * row.
     */
    public void stopVideoAt(int position) {
        try {
            Logger.d("stopVideoPlay pos = " + position);
            if (getRecyclerView() == null) {
                return;
            }
            View rootView = Objects.requireNonNull(getRecyclerView().getLayoutManager()).findViewByPosition(position);
            if (rootView == null) {
                Logger.w("can't find this audio view in adapter");
                return;
            }
            Jzvd.releaseAllVideos();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every selected item, then rebinds the whole list. The index is stepped back after a
     * removal because the next item shifts into the same slot. Example: [A selected, B selected,
     * C] removes A at 0, retries 0 and removes B, then keeps C.
     */
    @Override
    public void initSwipeConfig() {
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).isSelected()) {
                getData().remove(i);
                i--;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public List<NewsListViewModel> getDataList() {
        List<NewsListViewModel> ret = new ArrayList<>();
        for (NewsListViewModel item : getData()) {
            if (item.isSelected()) {
                ret.add(item);
            }
        }
        return ret;
    }

    @Override
    public void bindToRecyclerView(RecyclerView recyclerView) {
        super.bindToRecyclerView(recyclerView);
        registerAttachListener();
    }

    @Override
    public boolean isSwipeEnabled() {
        return selectMode;
    }

    @Override
    public void onChildViewDetachedFromWindow(View holder) {
        View tripleViewPager = holder.findViewById(R.id.vp_news_comment);
        if (null != tripleViewPager && tripleViewPager.getTag() != null) {
            Disposable disposable = (Disposable) tripleViewPager.getTag();
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }

        Object holderItemTag = holder.getTag();
        if (holderItemTag instanceof AutoVerticalScrollHelper) {
            AutoVerticalScrollHelper autoScrollHelper = (AutoVerticalScrollHelper) holderItemTag;
            autoScrollHelper.stop();
        }


        VideoPlayer mVideoPlayer = (VideoPlayer) holder.findViewById(R.id.video_news);
        if (mVideoPlayer != null) {
            int playerState = mVideoPlayer.state;
            if (playerState == 5 || playerState == 1) {
                Jzvd.releaseAllVideos();
            }
        }
        final Object tag = holder.getTag(R.id.tag_dispose);
        if (tag instanceof Disposable) {
            Disposable dispose = (Disposable) tag;
            dispose.dispose();
        }

        HeadBubbleAnimView headBubble = (HeadBubbleAnimView) holder.findViewById(R.id.head_bubble);
        if (null != headBubble) {
            headBubble.stop();
        }
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        selectMode = enabled;
        for (NewsListViewModel item : getData()) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onChildViewAttachedToWindow(View childView) {
        Object tag = childView.getTag();
        if (tag instanceof AutoVerticalScrollHelper) {
            AutoVerticalScrollHelper autoScrollHelper = (AutoVerticalScrollHelper) tag;
            if (!autoScrollHelper.isRunning()) {
                autoScrollHelper.start();
            }
        }

        startVideoIfVisible(childView);
    }

    @Override
    protected void convert(NewsBaseViewHolder holder, NewsListViewModel item) {
        NewsItem newsItem = item.getNewsItem();
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 16:
                convertSpecialItem(holder, item, newsItem);
                break;
            case 208:
                holder.setImageWithDefault(R.id.img_banner, newsItem.getBannerImg());
                break;
            case 1006:
            case 1:
            case 2:
            case 3:
            case 4:
            case 8:
            case 9:
                convertWithPics(holder, item, viewType, newsItem);
                break;
            case 22:
            case 23:
                convertSpecialMini(holder, item, newsItem);
                break;
            case 7:
                convertSpecial(holder, item, newsItem);
                break;
            case 202:
            case 203:
                convertDaily(holder, newsItem);
                break;
            case 201:
                convertVerticalCarousel(holder, newsItem);
                break;
            case 10002:
                convertGovServiceList(holder, newsItem);
                break;
            case 10001:
                convertWeather(holder, newsItem);
                break;
            case 6:
            case 18:
            case 204:
                convertTopics(holder, newsItem);
                break;
            case 5:
                convertFullScreenVideo(holder, item, newsItem);
                break;
            case 90000:
                break;
            case 2202:
                convertLeaderItem(holder, newsItem);
                break;
            case 2201:
                convertLeaderHeader(holder, newsItem);
                break;
            default:
                break;

        }
    }

    /**
     * Binds a video row. The player gets its URL and first cover only when both exist, while the
     * news item and read callback are set every time.
     */
    private void convertFullScreenVideo(NewsBaseViewHolder holder, NewsListViewModel item, NewsItem newsItem) {
        bindCommonFields(holder, newsItem);
        VideoPlayer mVideoPlayer = (VideoPlayer) holder.itemView.findViewById(R.id.video_news);
        if (newsItem.getVideos() != null && newsItem.getVideos().size() > 0
            && !TextUtils.isEmpty(newsItem.getVideos().get(0).getLink())) {
            if (newsItem.getCovers() != null && newsItem.getCovers().size() > 0) {
                mVideoPlayer.setListData(newsItem.getVideos().get(0).getLink(), newsItem.getCovers().get(0));
            }
        }
        mVideoPlayer.setNewsItem(newsItem);
        mVideoPlayer.setCallBack(clickedItem -> notifyNewsItemClick(clickedItem));
        holder.addOnClickListener(R.id.txt_news_title);
        holder.addOnClickListener(R.id.img_share_video);
        bindSelection(holder, item);
    }

    /**
     * The release date is expected as three comma-separated parts. For example "X,Y,Z" puts X in
     * txt_ym, Y in txt_day and Z in txt_week; with fewer parts the date views are left as they
     * were.
     */
    private void convertDaily(NewsBaseViewHolder holder, NewsItem newsItem) {
        if (!TextUtils.isEmpty(newsItem.getReleaseDate()) && newsItem.getReleaseDate().contains(",")) {
            String[] dateParts = newsItem.getReleaseDate().split(",");
            if (dateParts.length >= 3) {
                holder.setTextSafe(R.id.txt_ym, dateParts[0]).setText(R.id.txt_day, dateParts[1]).setText(R.id.txt_week,
                    dateParts[2]);
            }
        }
        // Type 202 uses the dark title color and type 203 white, with the layouts
        // lay_news_daily_day and lay_news_daily_night.
        setupAutoScrollText(holder, newsItem,
            holder.getItemViewType() == 202 ? mContext.getResources().getColor(
                R.color.color_black_title) : mContext.getResources().getColor(R.color.color_white));
    }

    private void convertVerticalCarousel(NewsBaseViewHolder holder, NewsItem newsItem) {
        setupAutoScrollText(holder, newsItem, mContext.getResources().getColor(R.color.color_black_title));
        if (newsItem.getCovers() != null && newsItem.getCovers().size() > 0) {
            holder.setImageWithDefault(R.id.img_news_carousel, newsItem.getCovers().get(0));
        }
    }

    /**
     * A full-width space is put in front of the title and then covered by a TagSpan drawn from the
     * inflated lay_special_news_tag view. The tag image thus sits inline before the title text.
     */
    private void convertSpecial(NewsBaseViewHolder holder, NewsListViewModel item, NewsItem newsItem) {
        String color = "　" + newsItem.getTitle();
        SpannableString colorS = new SpannableString(color);
        View view = LayoutInflater.from(mContext).inflate(R.layout.lay_special_news_tag, null);
        TagSpan tag = new TagSpan(mContext, DisplayUtils.convertViewToBitmap(view), 2);
        colorS.setSpan(tag, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.txt_news_title, colorS);
        if (newsItem.getNewsSubList() != null && newsItem.getNewsSubList().size() > 0) {
            holder.setTextSafe(R.id.txt_sp_news_sub_title, newsItem.getNewsSubList().get(0).getTitle());
        }
        highlightKeyword(holder.getView(R.id.txt_news_title));
        if (newsItem.getCovers() != null && newsItem.getCovers().size() > 0) {
            holder.setPartialRoundImageWithDefault(R.id.img_news, newsItem.getCovers().get(0), R.drawable.bg_default_2_1);
        }
        // Only the first sub item is shown, with its title and its first cover.
        if (newsItem.getNewsSubList() != null
            && newsItem.getNewsSubList().size() > 0
            && newsItem.getNewsSubList().get(0).getCovers() != null
            && newsItem.getNewsSubList().get(0).getCovers().size() > 0) {
            holder.setImageWithDefault(R.id.img_sp_news_sub_cover, newsItem.getNewsSubList().get(0).getCovers().get(0));
        }
        holder.addOnClickListener(R.id.img_sp_news_sub_cover);
        holder.addOnClickListener(R.id.txt_sp_news_sub_title);
        holder.addOnClickListener(R.id.txt_view_all_sp_news);
        holder.addOnClickListener(R.id.lay_view_all);
        if (showViewAll) {
            holder.setGone(R.id.lay_view_all, false);
        }
        bindSelection(holder, item);
    }

    private void convertSpecialMini(NewsBaseViewHolder holder, NewsListViewModel item, NewsItem newsItem) {
        // Type 22 shows the background image at a 6:1 ratio and type 23 at 3:1. The layout params
        // are set back so the new ratio takes effect.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) holder.getView(R.id.img_bg).getLayoutParams();
        if (holder.getItemViewType() == 22) {
            params.dimensionRatio = "6:1";
        } else {
            params.dimensionRatio = "3:1";
        }
        holder.getView(R.id.img_bg).setLayoutParams(params);
        if (newsItem.getCovers() != null && newsItem.getCovers().size() > 0) {
            holder.setImageWithDefault(R.id.img_bg, newsItem.getCovers().get(0));
        }
        bindSelection(holder, item);
    }

    /**
     * Binds a leader row that holds two nested lists, the leader's news and a two-column category
     * grid. The nested adapters are created on the first bind and reused on later ones. Every
     * null-adapter check runs before setAdapter, so all three see the same first-bind state.
     */
    private void convertLeaderItem(NewsBaseViewHolder holder, NewsItem newsItem) {
        RecyclerView recyclerNews = (RecyclerView) holder.getView(R.id.rv_sub_list);
        recyclerNews.setLayoutManager(new LinearLayoutManager(mContext));
        if (recyclerNews.getAdapter() == null) {
            // Added only on the first bind, so a recycled row does not gain another divider each
            // time.
            recyclerNews.addItemDecoration(new DividerDecoration(0, DisplayUtils.dpToPx(mContext, 1),
                mContext.getResources().getColor(R.color.colorGrey6)));
        }
        BaseQuickAdapter newsAdapter = recyclerNews.getAdapter() == null
            ? new NewsListAdapter(newsItemListener) : (BaseQuickAdapter) recyclerNews.getAdapter();
        newsAdapter.setNewData(NewsListViewModel.transform(newsItem.getLeaderNewsList()));
        holder.setCircleAvatar(R.id.img_avatar, newsItem.getAvatar())
            .setTextSafe(R.id.txt_name, newsItem.getName())
            .setText(R.id.txt_title, newsItem.getDuty());
        // Taps inside the nested news list go to this adapter's own item click listener.
        newsAdapter.setOnItemClickListener(getOnItemClickListener());
        holder.addOnClickListener(R.id.txt_view_all);
        RecyclerView recyclerLabels = (RecyclerView) holder.getView(R.id.rv_category_list);
        LeaderNewsCategoryAdapter categoryAdapter;
        if (recyclerNews.getAdapter() == null) {
            recyclerNews.setAdapter(newsAdapter);
            categoryAdapter = new LeaderNewsCategoryAdapter(newsItem.getLeaderNewsCategory());
            recyclerLabels.setLayoutManager(new GridLayoutManager(mContext, 2));
            recyclerLabels.addItemDecoration(new DividerDecoration(
                DisplayUtils.dpToPx(mContext, 11), DisplayUtils.dpToPx(mContext, 12)));
            categoryAdapter.bindToRecyclerView(recyclerLabels);
        } else {
            // Safe to cast only because the first-bind branch sets this adapter together with the
            // news adapter.
            categoryAdapter = (LeaderNewsCategoryAdapter) recyclerLabels.getAdapter();
            categoryAdapter.setNewData(newsItem.getLeaderNewsCategory());
        }
        categoryAdapter.setOnItemClickListener((adapter, view1, position) ->
            openLeaderPost(categoryAdapter, adapter, view1, position)
        );
    }

    private void convertLeaderHeader(NewsBaseViewHolder holder, NewsItem newsItem) {
        holder.setImageWithDefault(R.id.img_bg, newsItem.getBackground());
    }

    /**
     * Each bind sets a new pager adapter. The page indicator is shown and linked only when there
     * are more than 10 service items.
     */
    private void convertGovServiceList(NewsBaseViewHolder holder, NewsItem newsItem) {
        LoopViewPager viewPager = (LoopViewPager) holder.getView(R.id.vp_gov_services);
        viewPager.setAdapter(new GovernmentServicePagerAdapter(newsItem.getGovernmentServiceItems()));
        CirclePageIndicator indicator = (CirclePageIndicator) holder.getView(R.id.cpi_gov_service);
        if (newsItem.getGovernmentServiceItems().size() > 10) {
            indicator.setViewPager(viewPager);
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * The temperature string is formatted with the low value first, then the high value. A null
     * traffic limit is shown as empty text, and its title is shown only when the limit is
     * non-empty.
     */
    private void convertWeather(NewsBaseViewHolder holder, NewsItem newsItem) {
        holder.setImageWithDefault(R.id.img_weather, newsItem.getIcon()).setTextSafe(R.id.txt_date, newsItem.getDay())
            .setText(R.id.txt_week, newsItem.getWeek())
            .setText(R.id.txt_location, newsItem.getDistrict())
            .setText(R.id.txt_temperature, newsItem.getTemp())
            .setText(R.id.txt_weather, newsItem.getWeatherText())
            .setText(R.id.txt_temp_max_and_min,
                String.format(mContext.getResources().getString(R.string.temperature), newsItem.getTempLow(),
                    newsItem.getTempHigh()))
            .setText(R.id.txt_traffic_limit,
                newsItem.getRunLimit() == null ? "" : newsItem.getRunLimit())
            .setGone(R.id.txt_traffic_limit_title,
                !TextUtils.isEmpty(newsItem.getRunLimit()));
    }

    /**
     * Binds a horizontal sub-list whose header and adapter depend on the item's show type. Only
     * the grey background depends on the view type, for type 6.
     */
    private void convertTopics(NewsBaseViewHolder holder, NewsItem newsItem) {
        if (holder.getItemViewType() == 6) {
            holder.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.colorGrey4));
        }
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.rv_news_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,
            false));
        if (horizontalDecoration == null) {
            horizontalDecoration = new DividerDecoration(DisplayUtils.dpToPx(mContext, 10), 0);
        }
        recyclerView.removeItemDecoration(horizontalDecoration);
        recyclerView.addItemDecoration(horizontalDecoration);
        recyclerView.setOnTouchListener(interceptTouchListener);
        // Show types other than 6, 204 and 18 set no adapter, so the list keeps whatever a
        // recycled row last had.
        switch (newsItem.getShowType()) {
            case 6:
                holder.setText(R.id.txt_news_tag_name, R.string.topics)
                    .setImageResource(R.id.img_news_tag, R.drawable.ic_news_tag_topic)
                    .setGone(R.id.txt_more_news, true);
                BaseQuickAdapter topicsAdapter = new NewsTopicsListAdapter(newsItem.getTopics(), false);
                topicsAdapter.setOnItemClickListener(getOnItemClickListener());
                topicsAdapter.setOnItemChildClickListener(getOnItemChildClickListener());
                recyclerView.setAdapter(topicsAdapter);
                break;
            case 204:
                holder.setText(R.id.txt_news_tag_name, R.string.top_news)
                    .setImageResource(R.id.img_news_tag, R.drawable.ic_top_news)
                    .setGone(R.id.txt_more_news, false);
                // Every top news sub item takes the top_news string as its column name before the
                // nested adapter binds it.
                setColumnNameForAll(newsItem.getNewsSubList(), mContext.getString(R.string.top_news));
                BaseQuickAdapter topNewsAdapter = new TopNewsListAdapter(newsItem.getNewsSubList());
                topNewsAdapter.setOnItemClickListener(getOnItemClickListener());
                topNewsAdapter.setOnItemChildClickListener(getOnItemChildClickListener());
                recyclerView.setAdapter(topNewsAdapter);
                break;
            case 18:
                // Assumes at least one cover, because the first cover is used as the header icon
                // with ic_short_video as placeholder.
                holder.setImageWithPlaceholder(R.id.img_news_tag, newsItem.getCovers().get(0), R.drawable.ic_short_video)
                    .setTextSafe(R.id.txt_news_tag_name, newsItem.getTitle())
                    .setTextColor(R.id.txt_news_tag_name, mContext.getResources().getColor(R.color.color_black_title))
                    .setText(R.id.txt_more_news, R.string.more_short_videos)
                    .setGone(R.id.txt_more_news, true);
                BaseQuickAdapter shortVideoAdapter = new ShortVideoSubListAdapter(newsItem.getNewsSubList());
                shortVideoAdapter.setOnItemClickListener(getOnItemClickListener());
                shortVideoAdapter.setOnItemChildClickListener(getOnItemChildClickListener());
                recyclerView.setAdapter(shortVideoAdapter);
                break;
        }
        holder.addOnClickListener(R.id.txt_more_news);
    }

    /**
     * Fills up to three cover slots, lay_news_cover1 to lay_news_cover3, then the author, image
     * count, common fields, selection and tag for the article types that show pictures.
     */
    private void convertWithPics(NewsBaseViewHolder holder, NewsListViewModel item, int viewType,
                                 NewsItem newsItem) {
        int[] picsLayouts = {R.id.lay_news_cover1, R.id.lay_news_cover2, R.id.lay_news_cover3};
        for (int i = 0; i < 3 && i < newsItem.getCovers().size(); i++) {
            int placeHolder = R.drawable.bg_default_3_2;
            // Show types 9 and 2 hide the live status views when the layout has them and use the
            // 2:1 placeholder instead of 3:2.
            if (newsItem.getShowType() == 9
                || newsItem.getShowType() == 2) {

                if (holder.getView(R.id.lay_live_status) != null) {
                    holder.setGone(R.id.lay_live_status, false);
                    holder.setGone(R.id.img_live_play, false);
                    holder.setGone(R.id.txt_live_view_count, false);
                }

                placeHolder = R.drawable.bg_default_2_1;
            }
            holder.setNewsImage(picsLayouts[i], newsItem.getCovers().get(i), placeHolder);
        }
        if (item.getItemType() == 8 || item.getItemType() == 9) {
            holder.setCircleAvatar(R.id.img_author, newsItem.getFromAvatar());
            holder.setTextSafe(R.id.txt_author_name, newsItem.getFrom());
        }
        if (item.getItemType() == 4) {
            // Shows the number of images, or "0" when the item has no image list.
            holder.setTextSafe(R.id.txt_image_count, newsItem.getImages() == null ? "0" :
                "" + newsItem.getImages().size());
        }
        bindCommonFields(holder, newsItem);
        bindSelection(holder, item);
        holder.addOnClickListener(R.id.lay_avatar);
        // Only type 1006 shows the tag image, set to ic_news_tag_jmcd. Every other type hides both
        // tag views, so a recycled row does not keep the tag.
        if (viewType == 1006) {
            holder.setGone(R.id.img_news_tag, true);
            holder.setGone(R.id.txt_news_tag, true);
            holder.setImageRes(R.id.img_news_tag, R.drawable.ic_news_tag_jmcd);
        } else {
            holder.setGone(R.id.img_news_tag, false);
            holder.setGone(R.id.txt_news_tag, false);
        }
    }

    private void convertSpecialItem(NewsBaseViewHolder holder, NewsListViewModel item, NewsItem newsItem) {
        ViewGroup.LayoutParams params = holder.getView(R.id.lay_content).getLayoutParams();
        // The content height is 2/9 of the screen width minus 32dp, using integer division.
        // Example: 1080 px width, 32dp = 96 px: (1080 - 96) / 9 * 2 = 109 * 2 = 218 px.
        params.height = (DisplayUtils.getScreenSize(mContext).x - DisplayUtils.dpToPx(mContext, 32)) / 9 * 2;
        holder.getView(R.id.lay_content).setLayoutParams(params);
        bindCommonFields(holder, newsItem);
        bindSelection(holder, item);
    }

    /**
     * Starts the row flash when this view is at playPosition. It does nothing when playPosition is
     * negative, when the view sits at another position, or when a flash timer already runs.
     */
    public void startVideoIfVisible(View holder) {
        try {
            if (playPosition >= 0) {
                if (getRecyclerView() == null) {
                    return;
                }
                if (Objects.requireNonNull(getRecyclerView().getLayoutManager()).getPosition(holder) != playPosition || playTimerDisposable != null) {
                    return;
                }
                // Ticks every 500 ms after a first 500 ms delay, on the main thread, because
                // updateItemBackground changes views.
                playTimerDisposable = Observable.interval(500, 500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(value -> updateItemBackground(holder, value));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the row's player is in state 5, or in state 1 with less than half of its height on
     * screen. Example: a 600 px player in state 1 with 200 px visible returns true, with 300 px
     * visible false. A missing row or player returns false.
     */
    public boolean canStopVideo(int position) {
        try {
            if (getRecyclerView() == null) {
                return false;
            }
            View rootView = Objects.requireNonNull(getRecyclerView().getLayoutManager()).findViewByPosition(position);
            if (rootView == null) {
                Logger.w("can't find this audio view in adapter");
                return false;
            }
            VideoPlayer videoNews = rootView.findViewById(R.id.video_news);
            if (videoNews == null) {
                return false;
            }

            Rect rect = new Rect();
            videoNews.getGlobalVisibleRect(rect);
            int visibleHeight = rect.bottom - rect.top;
            Logger.d("isVideoPlayable rect.b  = " + rect.bottom + " rect.t = " + rect.top);
            Logger.d("isVideoCanStop visibleHeight = " + visibleHeight);
            if (videoNews.state == 5) {
                return true;
            }

            if (videoNews.state == 1) {
                if (visibleHeight >= 0 && visibleHeight < videoNews.getHeight() / 2) {
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Playable when the player's visible rect ends below the top of the screen and at least half
     * its height is visible. Example: a 601 px player needs 300 px, because the half uses integer
     * division. A missing row or player returns false.
     */
    public boolean isVideoPlayable(int position) {
        try {
            if (getRecyclerView() == null) {
                return false;
            }
            View rootView = Objects.requireNonNull(getRecyclerView().getLayoutManager()).findViewByPosition(position);
            if (rootView == null) {
                Logger.w("can't find this audio view in adapter");
                return false;
            }
            VideoPlayer videoNews = rootView.findViewById(R.id.video_news);
            if (videoNews == null) {
                return false;
            }

            Rect rect = new Rect();
            videoNews.getGlobalVisibleRect(rect);
            Logger.d("isVideoPlayable rect.b  = " + rect.bottom + " rect.t = " + rect.top);
            int visibleHeight = rect.bottom - rect.top;
            Logger.d("isVideoPlayable visibleHeight = " + visibleHeight);
            return rect.bottom > 0 && visibleHeight >= videoNews.getHeight() / 2;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void setNewData(@Nullable List<NewsListViewModel> data) {
        super.setNewData(data);
    }

    @Override
    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener, RecyclerView recyclerView) {
        super.setOnLoadMoreListener(requestLoadMoreListener, recyclerView);
        registerAttachListener();
    }
}
