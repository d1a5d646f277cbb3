/*
 * Shows one daily news digest. The NewsItem passed in the launching Intent picks a day or night
 * layout, the status-bar font, the divider colour and the share texts, and its comma-separated
 * release date fills the header. initViews injects the presenters, builds the list, registers this
 * activity as their view and asks DailyNewsDetailPresenter to load the digest by item id. The
 * presenter then calls back: renderGroupedNews fills the list, showSearchResult updates the date,
 * showShareLink enables the share menu, and dismissDialog stops the loader. Row clicks open
 * article, photo or column screens, and a row's share icon opens a share sheet whose collect
 * toggle goes to ArticleCollectPresenter.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.di.DailyNewsDetailComponent;
import com.prinolor.newsreader.di.factory.DailyNewsModule;
import com.prinolor.newsreader.di.factory.ReadListUseCaseModule;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.mvp.view.NewsGroupView;
import com.prinolor.newsreader.mvp.view.ToggleView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.presenter.DailyNewsDetailPresenter;
import com.prinolor.newsreader.presenter.NewsPresenter;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.view.ui.adapter.DailyNewsDetailAdapter;
import com.prinolor.newsreader.view.ui.adapter.NewsListAdapter;
import com.prinolor.newsreader.view.ui.fragment.ShareFragment;
import com.prinolor.newsreader.view.ui.viewmodel.DailyNewsDetailViewModel;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;
import com.prinolor.newsreader.view.ui.widget.LVCircularZoom;
import com.prinolor.newsreader.view.ui.widget.decoration.DividerDecoration;
import com.orhanobut.logger.Logger;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DailyNewsDetailActivity extends BaseStatisticActivity implements NewsGroupView, ShareFragment.CollectListener, ToggleView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;
    @BindView(R.id.img_menus)
    ImageView imgMenus;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.txt_day)
    TextView txtDay;
    @BindView(R.id.txt_ym)
    TextView txtYm;
    @BindView(R.id.txt_week)
    TextView txtWeek;
    @BindView(R.id.lay_daily_news_date)
    ConstraintLayout layDailyNewsDate;
    @BindView(R.id.view_loading_list)
    LVCircularZoom viewLoading;
    /**
     * The digest read from the "DATA" extra in getContentLayoutId. initViews, initRecyclerView and
     * the share code all dereference it, so getContentLayoutId must have run before any of them.
     */
    private NewsItem newsItem;
    /**
     * The row last shown in the video share sheet. setToggled and onCollectClick act on it, and it
     * stays null until the first video share.
     */
    private NewsItem shareNewsItem;
    private DailyNewsDetailAdapter adapter;
    private DividerDecoration itemDecoration;
    /**
     * Row index from the "POSITION" extra, or -1 when the extra is absent. It is handed to the
     * adapter as its selected position.
     */
    private int position = -1;
    @Inject
    DailyNewsDetailPresenter newsPresenter;
    @Inject
    NewsPresenter dataManager;
    @Inject
    NewsReadPresenter imageCache;
    @Inject
    ArticleCollectPresenter favoriteManager;

    /**
     * Set only when onPause paused a playing video, so onResume restarts just that video and not
     * one the user paused.
     */
    private boolean pausedByVideo;


    /**
     * The keys here must match the ones getContentLayoutId reads. The item is read back with
     * getSerializableExtra and cast to NewsItem.
     */
    public static Intent newIntent(Context context, NewsItem item, int position) {
        Intent intent = new Intent(context, DailyNewsDetailActivity.class);
        intent.putExtra("DATA", item);
        intent.putExtra("POSITION", position);
        return intent;
    }

    /**
     * Needs injection done first, because the adapter is built with imageCache and dataManager.
     * Show type 203 selects the black divider colour and the night flag for the adapter.
     */
    private void initRecyclerView() {
        boolean isNight = false;
        if (newsItem.getShowType() == 203) {
            isNight = true;
        }
        position = getIntent().getIntExtra("POSITION", -1);
        adapter = new DailyNewsDetailAdapter(imageCache,dataManager,isNight);
        adapter.setSelectedPosition(position);
        // Both listeners receive the adapter as a BaseQuickAdapter, which is why the handlers
        // below cast the items themselves.
        adapter.setOnItemClickListener((adt, view, pos) -> onItemClick(adt, view, pos));
        adapter.setOnItemChildClickListener((adt, view, pos) -> onItemChildClick(adt, view, pos));
        rvContent.setLayoutManager(new LinearLayoutManager(getContext2()));
        rvContent.setHasFixedSize(true);
        if (isNight) {
            itemDecoration = new DividerDecoration(0, DisplayUtils.dp2px(getContext2(), 8.0F), getContext2().getResources().getColor(R.color.color_black_title));
            rvContent.addItemDecoration(itemDecoration);
        } else {
            itemDecoration = new DividerDecoration(0, DisplayUtils.dp2px(getContext2(), 8.0F), getContext2().getResources().getColor(R.color.color_white_gray));
            rvContent.addItemDecoration(itemDecoration);
        }
        rvContent.setAdapter(adapter);
    }

    private void injectDependencies() {
        DailyNewsDetailComponent.builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .dailyNewsModule(new DailyNewsModule())
                .readListUseCaseModule(new ReadListUseCaseModule())
                .build()
                .injectDailyNewsDetailActivity(this);
    }

    /**
     * Rows holding a DailyNewsDetailViewModel are ignored. Otherwise the NewsItem is unwrapped,
     * from a NewsListViewModel when the adapter is a NewsListAdapter and directly otherwise, then
     * marked read and opened.
     */
    private void onItemClick(BaseQuickAdapter adt, View view, int pos) {
        if (adt.getItem(pos) instanceof DailyNewsDetailViewModel) {
            return;
        }
        NewsItem itemData;
        if (adt instanceof NewsListAdapter) {
            itemData = (NewsItem) ((NewsListViewModel) adt.getItem(pos)).getNewsItem();
        } else {
            itemData = (NewsItem) adt.getItem(pos);
        }

        Logger.d("click item id = " + itemData.getItemId() + " showType = " + itemData.getShowType());
        markItemRead(imageCache, itemData, pos, adt);


        // Show type 4 opens the photo gallery, and every other type opens the detail screen.
        if (itemData.getShowType() != 4) {
            Navigator.startNewsDetailFromListItem(this, itemData);
        } else {
            Navigator.startPhotos(this, itemData);
        }

    }

    /**
     * Every item is cast to NewsListViewModel, so child clicks are expected only on rows of that
     * type.
     */
    private void onItemChildClick(BaseQuickAdapter adt, View view, int pos) {
        NewsItem itemData = ((NewsListViewModel) adt.getItem(pos)).getNewsItem();
        Logger.d("click item id = " + itemData.getItemId() + " showType = " + itemData.getShowType() + "view.getId() = " + view.getId());

        switch (view.getId()) {
            case R.id.txt_news_from:
                // Opens the column list only when the item names a column, so an empty column name
                // makes the tap do nothing.
                if (!TextUtils.isEmpty(itemData.getColumnName())) {
                    Navigator.startMoreNews(this, itemData.getColumnId(), itemData.getColumnName());
                }
                break;
            case R.id.txt_news_title:
                // Only show type 5 reacts to a title tap; taps on any other type fall through to
                // the break.
                if (itemData.getShowType() == 5) {
                    // Marks the item as read against the adapter passed in, which owns the row.
                    markItemRead(imageCache, itemData, pos, adt);
                    Navigator.startNewsDetailFromListItem(this, itemData);
                }
                break;
            case R.id.img_share_video:
                showShareVideo(itemData);
                break;
        }
    }

    /**
     * Declared to throw Exception so it fits the RxJava Consumer used in initViews.
     */
    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onMenuClick(Object o) throws Exception {
        showShareDialog();
    }

    /**
     * With "a,b,c", txtYm shows a, txtDay shows b and txtWeek shows c. Parts after the third are
     * ignored, and fewer than three parts leaves the header as it was.
     */
    private void showDate(String date) {
        String[] dates = date.split(",");
        if (dates != null && dates.length >= 3) {
            txtYm.setText(dates[0]);
            txtDay.setText(dates[1]);
            txtWeek.setText(dates[2]);
        }
    }

    /**
     * Shares the whole digest, with the title and prompt picked by show type 203 and the link that
     * showShareLink stored in newsItem.
     */
    private void showShareDialog() {
        SparseArray<ShareFragment.ShareData> platform = new SparseArray<ShareFragment.ShareData>();
        String shareTitle;
        String shareContent;
        if (newsItem.getShowType() == 203) {
            shareTitle = getResources().getString(R.string.daily_news_night_share_night);
            shareContent = getResources().getString(R.string.daily_news_prompt_night);
        } else {
            shareTitle = getResources().getString(R.string.daily_news_night_share_day);
            shareContent = getResources().getString(R.string.daily_news_prompt_day);
        }
        // Line breaks are stripped so the prompt is sent as one line.
        shareContent = shareContent.replace("\n", "");
        platform.put(-1, ShareFragment.ShareData.create(newsItem.getPostId(), newsItem.getSourceType(), newsItem.getShowType(), shareTitle, newsItem.getLink(), null, shareContent));
        ShareFragment.newInstance(16, ShareFragment.MINIMAL_OPTIONS, platform, false).show(getSupportFragmentManager(), "shareDialogFragment");
    }

    private void showShareVideo(NewsItem shareData) {
        Logger.d("showShareVideoFragment");
        this.shareNewsItem = shareData;
        // Title and link come from the tapped row. The image is its first cover, or null when it
        // has none, and the text falls back to R.string.common_share_content when the row's
        // content is empty.
        SparseArray<ShareFragment.ShareData> platform = new SparseArray<ShareFragment.ShareData>();
        platform.put(-1,
                ShareFragment.ShareData.create(shareData.getPostId(), shareData.getSourceType(), shareData.getShowType(),
                        shareData.getTitle(), shareData.getLink(),
                        (shareData.getCovers() != null && shareData.getCovers().size() > 0) ? (String) shareData.getCovers().get(0) : null,
                        TextUtils.isEmpty(shareData.getContent()) ? getString(R.string.common_share_content) : shareData.getContent()));
        // The sheet starts with the row's collected flag, and this activity receives its collect
        // taps through onCollectClick.
        ShareFragment shareFragment = ShareFragment.newInstance(16, ShareFragment.WEIBO_ONLY_OPTIONS, platform, shareData.isCollected());
        shareFragment.setCollectListener(this);
        shareFragment.show(getSupportFragmentManager(), "shareVideoFrg");
    }

    /**
     * Shows the loading animation tinted with colorAccent; dismissDialog hides and stops it.
     */
    @Override
    public void showLoading() {
        viewLoading.setVisibility(View.VISIBLE);
        viewLoading.setViewColor(getContext2().getResources().getColor(R.color.colorAccent));
        viewLoading.start();
    }

    @Override
    public void hideLoading() {

    }

    /**
     * The presenter delivers the date string here. Only strings containing a comma reach showDate.
     */
    @Override
    public void showSearchResult(String dateString) {
        if (dateString != null && dateString.contains(",")) {
            showDate(dateString);
        }
    }

    @Override
    public void showSearchHint(String defHintText) {
        // The daily page has no search box.
    }

    /**
     * Makes the share menu icon visible and stores the link in newsItem, so the next
     * showShareDialog shares that link.
     */
    @Override
    public void showShareLink(String link) {
        imgMenus.setVisibility(View.VISIBLE);
        newsItem.setLink(link);
    }

    /**
     * Reads both extras before returning the layout, since this is where newsItem is first set.
     * Show type 203 picks the night layout.
     */
    @Override
    protected int getContentLayoutId() {
        newsItem = (NewsItem) getIntent().getSerializableExtra("DATA");
        position = getIntent().getIntExtra("POSITION", -1);
        // show type 203 uses the night layout
        if (newsItem.getShowType() == 203) {
            return R.layout.activity_news_daily_detail_night;
        } else {
            return R.layout.activity_news_daily_detail_day;
        }
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    /**
     * Returns the application context, which is used for resources, colours and the list's layout
     * manager.
     */
    @Override
    public Context getContext2() {
        return getApplicationContext();
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    /**
     * Status-bar font colour follows the same 203 check as the layout: light font for 203, dark
     * font otherwise.
     */
    @Override
    protected void initViews() {

        if (newsItem.getShowType() == 203) {
            ImmersionBar.with(this).statusBarDarkFont(false, 0.2f).fitsSystemWindows(false).init();
        } else {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(false).init();
        }

        // Must precede initRecyclerView and the setView calls below, which use the injected
        // presenters.
        injectDependencies();

        trackEventLabelDuration("widget", getResources().getString(R.string.daily_news), 1L);
        imgBack.setVisibility(View.VISIBLE);
        txtPageTitle.setVisibility(View.GONE);
        layDailyNewsDate.setVisibility(View.VISIBLE);
        // throttleFirst keeps only the first tap in each one-second window, so a double tap
        // finishes or opens the sheet once.
        addDisposable(RxView.clicks(imgBack)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> onBackClick(click)));
        addDisposable(RxView.clicks(imgMenus)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(click -> onMenuClick(click)));

        if (newsItem.getReleaseDate() != null && newsItem.getReleaseDate().contains(",")) {
            showDate(newsItem.getReleaseDate());
        }

        // The adapter must exist before the load starts, because renderGroupedNews writes to it.
        // No load is made when the item has no id.
        initRecyclerView();
        favoriteManager.setView(this);
        newsPresenter.setDailyNewsDetailView(this);
        if (newsItem.getItemId() != null) {
            newsPresenter.loadDailyNewsDetail(newsItem.getItemId());
        }
    }

    /**
     * Keeps the shared row's collected flag in step with the share sheet's toggle; it does nothing
     * before any video share.
     */
    @Override
    public void setToggled(boolean toggled){
        if (shareNewsItem != null) {
            shareNewsItem.setCollected(toggled);
        }
    }

    /**
     * Acts only when isLoggedIn is true. A true toggle collects the shared row; a false one passes
     * it as a one-element list to unCollectArticles.
     */
    @Override
    public void onCollectClick(boolean toggled) {
        if (isLoggedIn()) {
            if (shareNewsItem == null) {
                Logger.e("share video data is null");
                return;
            }
            if (toggled) {
                favoriteManager.collectArticle(shareNewsItem);
            } else {
                List<ListItem> removedList = new ArrayList<ListItem>();
                removedList.add(shareNewsItem);
                favoriteManager.unCollectArticles(removedList);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Players are released before the presenters are destroyed, and super.onDestroy runs last.
        // ImmersionBar 3 releases itself when the activity is destroyed.
        Jzvd.releaseAllVideos();
        newsPresenter.destroy();
        favoriteManager.destroy();
        imageCache.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Only a player in state 5 is paused here, and the flag records that this activity did it.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == 5) {
            Jzvd.goOnPlayOnPause();
            pausedByVideo = true;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resumes only a player in state 6 that onPause paused, and clears the flag first so a
        // later resume does not repeat the call.
        if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == 6 && pausedByVideo) {
            pausedByVideo = false;
            Jzvd.goOnPlayOnResume();
        }
        super.onResume();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void renderGroupedNews(LinkedHashMap<String, List<NewsItem>> newsItems) {
        // The LinkedHashMap keeps its groups in insertion order, and
        // DailyNewsDetailViewModel.transform turns them into the adapter's rows.
        adapter.setNewData(DailyNewsDetailViewModel.transform(newsItems));
    }


    /**
     * Ends the loading state started by showLoading by hiding the view and stopping its animation.
     */
    @Override
    public void dismissDialog() {
        viewLoading.setVisibility(View.GONE);
        viewLoading.stop();
    }

    @Override
    public void showNetworkError() {

    }


}
