/*
 * Shows short videos as vertically swiped pages, one per news item, and loads further items
 * through the injected presenter as the user nears the end. initViews first builds the dependency
 * component so the presenter is injected. It then reads the start item or list from the intent,
 * wires the pager listener, and registers itself as the presenter's list view before it either
 * jumps to the given position or requests the first recommended batch. The presenter reports back
 * through renderItems, which appends pages, and clearItems, which marks that no more items exist;
 * the listener uses these flags to decide when to request more and when to show the end prompt.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.domain.repository.LoadMode;
import com.prinolor.newsreader.internal.di.HasComponent;
import com.prinolor.newsreader.di.ShortVideoComponent;
import com.prinolor.newsreader.di.ShortVideoComponent2;
import com.prinolor.newsreader.di.factory.CommentUseCaseModule;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.NewsUseCaseModule;
import com.prinolor.newsreader.mvp.view.ListView;
import com.prinolor.newsreader.presenter.NewsListPresenter;
import com.prinolor.newsreader.view.ui.adapter.ShortVideoPagerAdapter;
import com.prinolor.newsreader.view.ui.widget.VerticalViewPager;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;

import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 小视频画面
 */
public class ShortVideoActivity extends BaseStatisticActivity implements ListView<NewsItem>, HasComponent<ShortVideoComponent> {
    private ShortVideoComponent component;
    //id of News item to start from
    private Long startItemId;
    private Long contentId;
    /**
     * Set by clearItems; together with being on the last page, it triggers the end-of-list toast.
     */
    private boolean hasReachedEnd;
    //no more short videos prompt flag
    private boolean noMoreShown;
    /**
     * Read from the intent only when no valid content id was passed. When true, paging loads are
     * skipped and the comment list is opened after start.
     */
    private boolean flag;
    /**
     * Index of the selected page; it is -1 until a page is selected or a start position comes from
     * the intent.
     */
    private int currentPosition = -1;
    /**
     * Starts as REFRESH for the first request and switches to LOAD_MORE once items arrive or the
     * end is reported.
     */
    private LoadMode loadMode = LoadMode.REFRESH;

    private ShortVideoPagerAdapter pagerAdapter;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.vp_short_videos)
    VerticalViewPager vpShortVideos;

    @Inject
    NewsListPresenter presenter;
    private ArrayList<NewsItem> items;

    /**
     * 通过新闻条目启动短视频画面
     *
     * @param context Activity Context.
     * @param item    新闻条目.
     * @return An intent
     */
    public static Intent createIntentForItem(Context context, Long contentId, NewsItem item, boolean flag) {
        // The single-item form carries FLAG and the list form carries POSITION; initViews tells
        // them apart by whether DATA is a NewsItem.
        final Intent intent = new Intent(context, ShortVideoActivity.class);
        intent.putExtra("ID", contentId);
        intent.putExtra("DATA", item);
        intent.putExtra("FLAG", flag);
        return intent;
    }

    public static Intent createIntentForList(Context context, Long contentId, ArrayList<NewsItem> items, int position) {
        final Intent intent = new Intent(context, ShortVideoActivity.class);
        intent.putExtra("DATA", items);
        intent.putExtra("ID", contentId);
        intent.putExtra("POSITION", position);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_short_videos;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {
        initComponent();

        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .navigationBarColor(R.color.color_bg_short_video_end)
                .fitsSystemWindows(false)
                .init();

        Serializable data = getIntent().getSerializableExtra("DATA");
        // A missing ID reads as -1, which is the only case in which FLAG is read.
        contentId = getIntent().getLongExtra("ID", -1);
        if (contentId < 0) {
            flag = getIntent().getBooleanExtra("FLAG", false);
        }

        if (data instanceof NewsItem) {
            NewsItem item = (NewsItem) data;
            startItemId = item.getItemId();

            items = new ArrayList<>();
            items.add(item);
            loadMode = LoadMode.REFRESH;
        } else {
            // Any DATA that is not a NewsItem is cast to the list. startItemId stays null on this
            // path, so later loads go through loadShortVideoNews.
            items = (ArrayList<NewsItem>) data;
            currentPosition = getIntent().getIntExtra("POSITION", -1);
        }

        // Clicks are throttled to one per second, and the handler only finishes the activity.
        addDisposable(RxView.clicks(imgBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onShareClicked));

        pagerAdapter = new ShortVideoPagerAdapter(getSupportFragmentManager(), items);
        vpShortVideos.setAdapter(pagerAdapter);
        vpShortVideos.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Logger.d("position = " + position);
                // Fires only when settled at offset 0 on the last page after the end was reported.
                // noMoreShown blocks repeats until another page is selected.
                if (position + 1 > currentPosition && positionOffset == 0
                        && hasReachedEnd
                        && currentPosition == pagerAdapter.getNewsItems().size() - 1
                        && !noMoreShown) {
                    noMoreShown = true;
                    Toast.makeText(getContext2(), R.string.no_more_short_video, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onPageSelected(int position) {
                //load more items
                if (position == pagerAdapter.getNewsItems().size() - 2) {
                    if (!flag) {
                        if (startItemId != null) {
                            presenter.loadRecommendedShortVideoNews(contentId, startItemId, loadMode);
                        } else {
                            presenter.loadShortVideoNews(contentId, true, loadMode);
                        }
                    }
                }
                noMoreShown = false;
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Registered before any load, so results from the first request reach renderItems.
        presenter.setNewsListView(this);

        // A start position means the list already has content. Otherwise only the start item
        // exists, and the first batch is requested around it.
        if (currentPosition >= 0) {
            vpShortVideos.setCurrentItem(currentPosition);
        } else {
            presenter.loadRecommendedShortVideoNews(contentId, startItemId, loadMode);
        }

        // When flag is set, open the current page's comment list a second after start, on the main
        // thread.
        if (flag) {
            addDisposable(Observable.timer(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onTimerTick));
        }
    }

    /**
     * 初始化组件
     */
    private void initComponent() {
        component = ShortVideoComponent2.builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .newsUseCaseModule(new NewsUseCaseModule())
                .commentUseCaseModule(new CommentUseCaseModule())
                .newsModule(new NewsModule())
                .build();
        component.inject(this);
    }

    @Override
    public ShortVideoComponent getComponent() {
        return component;
    }


    private void onShareClicked(Object v) throws Exception {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI after the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of using the default back handling.
        finish();
    }

    private void onTimerTick(Long aLong) throws Exception {
        // The adapter may not have a current fragment yet, in which case the call is skipped.
        if (pagerAdapter.getCurrentFragment() != null) {
            pagerAdapter.getCurrentFragment().showCommentList();
        }
    }

    /**
     * Loading, error and message callbacks from the presenter are ignored on this screen.
     */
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
    public void showMessage(String message) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void clearItems() {
        // After this, reaching the last page shows the no-more prompt, and later requests use
        // LOAD_MORE.
        hasReachedEnd = true;
        loadMode = LoadMode.LOAD_MORE;
    }

    @Override
    public void renderItems(List<NewsItem> newsItems) {
        loadMode = LoadMode.LOAD_MORE;
        // New items are appended to the adapter's own list, so existing pages keep their
        // positions.
        pagerAdapter.getNewsItems().addAll(newsItems);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public Context getContext2() {
        // Returns the application context, which the end-of-list toast uses.
        return getApplicationContext();
    }

    @Override
    public boolean shouldCheckLogin() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before the activity's own teardown.
        presenter.destroy();
        super.onDestroy();
    }
}
