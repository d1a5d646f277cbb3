/*
 * The static factories put the column id, title, id-kind flag and optional scroll row into the
 * intent; initViews and loadData read them back and ask the presenter for the column's news. The
 * presenter answers through showColumnInfo, which keeps the column for sharing and fills the
 * header, and renderItems, which also performs the one pending scroll. Row taps are routed by
 * showType and by the tapped child view to Navigator screens. The share dialog of a row stores it
 * in selectedNews, and the dialog's collect callback and the collect presenter's setToggled both
 * act on that stored row.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.ColumnInfo;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.mvp.view.ColumnView;
import com.prinolor.newsreader.mvp.view.ToggleView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.ArticleCollectPresenter;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.view.ui.adapter.NewsListAdapter;
import com.prinolor.newsreader.view.ui.fragment.ShareFragment;
import com.prinolor.newsreader.view.ui.viewmodel.NewsListViewModel;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 栏目新闻列表页（"更多"）
 * <p>
 * Lists the news of one column under the collapsing header, with the column's background and
 * description from the first page. The id is a column tag id when "FLAG" is true, otherwise a
 * channel id whose scrolling news are listed; "INDEX" is the row to scroll to once the first page
 * is shown.
 */
public class MoreNewsActivity extends BaseCollapseToolbarNewsActivity<NewsListViewModel>
        implements ColumnView, ToggleView, ShareFragment.CollectListener {
    /**
     * Extra keys used by the factories and by the reads in initViews and loadData. When an extra
     * is missing, ID and INDEX read as -1 and FLAG reads as true.
     */
    private static final String EXTRA_ID = "ID";
    private static final String EXTRA_TITLE = "TITLE";
    private static final String EXTRA_FLAG = "FLAG";
    private static final String EXTRA_INDEX = "INDEX";

    @Inject
    ArticleCollectPresenter collectPresenter;

    /**
     * Kept alongside the base class's adapter so the lifecycle methods can pause and resume video
     * rows; null until createAdapter runs.
     */
    private NewsListAdapter newsAdapter;
    /**
     * Row whose share dialog is open; the collect callbacks act on it.
     */
    private NewsItem selectedNews;
    /**
     * Set by showColumnInfo and possibly null; onShareColumnClick does nothing while it is null or
     * has no link.
     */
    private ColumnInfo columnInfo;
    /**
     * Row to scroll to after the first page; -1 once done or when none was asked for.
     */
    private int scrollIndex;

    /**
     * @param categoryId 栏目id
     * @param title      页面标题
     * @param isTagId    true: categoryId是栏目标签id; false: 是频道id
     */
    public static Intent getCallingIntent(Context context, Long categoryId, String title, boolean isTagId) {
        // No INDEX extra is put here, so initViews reads -1 and the first page is not scrolled.
        Intent intent = new Intent(context, MoreNewsActivity.class);
        intent.putExtra(EXTRA_ID, categoryId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FLAG, isTagId);
        return intent;
    }

    /**
     * Opens a channel's scrolling news (not a column tag) at the row the caller was showing.
     */
    public static Intent getCallingIntentWithIndex(Context context, Long channelId, String title, int index) {
        // Passes false, so loadData treats the id as a channel id rather than a column tag id.
        Intent intent = getCallingIntent(context, channelId, title, false);
        intent.putExtra(EXTRA_INDEX, index);
        return intent;
    }

    @Override
    protected void initViews() {
        // The base shows getTitle() in the title bar.
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // A missing extra gives -1, which renderItems treats as no scroll requested.
        scrollIndex = getIntent().getIntExtra(EXTRA_INDEX, -1);
        super.initViews();
        // Taps on the menu icon are throttled to the first one per second, so a double tap opens
        // one share dialog.
        addDisposable(RxView.clicks(imgMenus)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onShareColumnClick));
    }

    @Override
    public void injectDependencies() {
        getComponent().inject(this);
        // Column pages report to the column view of the presenter.
        presenter.setColumnNewsView(this);
        collectPresenter.setView(this);
    }

    @Override
    public void loadData() {
        long columnId = getIntent().getLongExtra(EXTRA_ID, -1L);
        // FLAG defaults to true, so an intent without it treats ID as a tag id; a missing ID is
        // sent as -1.
        boolean isTagId = getIntent().getBooleanExtra(EXTRA_FLAG, true);
        presenter.loadColumnNews(columnId, isTagId, getLoadMode());
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        newsAdapter = new NewsListAdapter(readStateManager);
        // Every row belongs to this column, so the column name is not repeated on them.
        newsAdapter.setHideColumnName(true);
        newsAdapter.setOnItemClickListener(this::onItemClick);
        newsAdapter.setOnItemChildClickListener(this::onItemChildClick);
        return newsAdapter;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void showColumnInfo(ColumnInfo columnInfo) {
        // Stored even when null, so a later null result disables the column share again.
        this.columnInfo = columnInfo;
        if (columnInfo == null) {
            return;
        }
        // The background and description change only when present; an empty description leaves
        // layDes as the layout set it.
        if (!TextUtils.isEmpty(columnInfo.getBgImg())) {
            GlideImageLoader.getInstance().displayImage(getApplicationContext(), columnInfo.getBgImg(), imgBg);
        }
        if (!TextUtils.isEmpty(columnInfo.getDes())) {
            layDes.setVisibility(View.VISIBLE);
            txtDes.setText(columnInfo.getDes());
        }
    }

    @Override
    public void renderItems(List<NewsListViewModel> stories) {
        super.renderItems(stories);
        // Only the first page can hold the row asked for.
        if (scrollIndex >= 0) {
            // An out-of-range row is skipped. Header views come before the data rows in the
            // RecyclerView, so their count is added: row 3 with one header scrolls to position 4.
            if (scrollIndex < adapter.getData().size()) {
                rvMore.scrollToPosition(scrollIndex + adapter.getHeaderLayoutCount());
            }
            // Reset even when the row was out of range, so later pages never scroll.
            scrollIndex = -1;
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewsItem newsItem = ((NewsListViewModel) adapter.getItem(position)).getNewsItem();
        // Rows without a link are dropped unless showType is 208, which opens by banner id instead
        // of by link.
        if (TextUtils.isEmpty(newsItem.getLink()) && newsItem.getShowType() != 208) {
            Logger.e("empty url for news item " + newsItem.getPostId());
            return;
        }
        // Marked read before navigating, for every showType, including 208 rows whose banner type
        // is not 1 and open nothing.
        markItemRead(readStateManager, newsItem, position, adapter);
        // showType picks the screen. 4 opens the photo viewer; 7, 22 and 23 open the detail screen
        // with the special source label; 208 opens a banner; any other value opens the plain
        // detail screen.
        switch (newsItem.getShowType()) {
            case 4:
                Navigator.startPhotos(this, newsItem);
                break;
            case 7:
            case 22:
            case 23:
                Navigator.startNewsDetailWithSource(this, newsItem, getString(R.string.special_news_detail));
                break;
            case 208:
                if (newsItem.getBannerType() == 1) {
                    // The detail is built from the banner id alone and titled with the banner
                    // title.
                    Navigator.startNewsDetailWithSource(this, ListItem.build(newsItem.getBannerId()), newsItem.getBannerTitle());
                }
                break;
            default:
                Navigator.startNewsDetailFromListItem(this, newsItem);
                break;
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsItem newsItem = ((NewsListViewModel) adapter.getItem(position)).getNewsItem();
        switch (view.getId()) {
            case R.id.lay_news_comment_item:
                // Opens the item held in the comment view's tag, cast to NewsItem, not the row's
                // own item.
                Navigator.startNewsDetailFromListItem(this, (NewsItem) view.getTag());
                break;
            case R.id.txt_news_title:
                // A title tap opens the detail only for showType 5; other show types ignore it
                // here.
                if (newsItem.getShowType() == 5) {
                    markItemRead(readStateManager, newsItem, position, adapter);
                    Navigator.startNewsDetailFromListItem(this, newsItem);
                }
                break;
            case R.id.img_sp_news_sub_cover:
            case R.id.txt_sp_news_sub_title:
            case R.id.lay_sub_news:
                // Each of the three sub-news views opens the first sub-item; a null or empty
                // sub-list does nothing.
                if (newsItem.getNewsSubList() != null && newsItem.getNewsSubList().size() > 0) {
                    Navigator.startNewsDetailFromListItem(this, newsItem.getNewsSubList().get(0));
                }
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
     * Shares the column page itself; nothing happens before the column's link is known.
     */
    private void onShareColumnClick(Object o) throws Exception {
        if (columnInfo == null || TextUtils.isEmpty(columnInfo.getColumnLink())) {
            return;
        }
        // Cleared so that a later setToggled cannot mark the row shared before; this dialog is
        // given no collect listener.
        selectedNews = null;
        SparseArray<ShareFragment.ShareData> shareDataSparseArray = new SparseArray<>();
        // Key -1 holds the only share entry. The description falls back to the common share text
        // when the column has none.
        shareDataSparseArray.put(-1, ShareFragment.ShareData.createSimple(String.valueOf(getTitle()),
                columnInfo.getColumnLink(), columnInfo.getBgImg(),
                TextUtils.isEmpty(columnInfo.getDes()) ? getString(R.string.common_share_content) : columnInfo.getDes()));
        // Unlike shareNews, the dialog starts uncollected and uses the minimal option set.
        ShareFragment shareFragment = ShareFragment.newInstance(16, ShareFragment.MINIMAL_OPTIONS, shareDataSparseArray, false);
        shareFragment.show(getSupportFragmentManager(), "shareDlgFragment");
    }

    private void shareNews(NewsItem newsItem) {
        // Remembered so that onCollectClick and setToggled act on this row.
        selectedNews = newsItem;
        SparseArray<ShareFragment.ShareData> shareDataSparseArray = new SparseArray<>();
        shareDataSparseArray.put(-1, ShareFragment.ShareData.create(
                newsItem.getPostId(),
                newsItem.getSourceType(),
                newsItem.getShowType(),
                newsItem.getTitle(),
                newsItem.getLink(),
                newsItem.getCovers() != null && newsItem.getCovers().size() > 0 ? newsItem.getCovers().get(0) : null,
                getString(R.string.common_share_content)));
        // The dialog opens with the row's current collected state, which setToggled keeps up to
        // date.
        ShareFragment shareFragment = ShareFragment.newInstance(16, ShareFragment.WEIBO_ONLY_OPTIONS,
                shareDataSparseArray, newsItem.isCollected());
        shareFragment.setCollectListener(this);
        shareFragment.show(getSupportFragmentManager(), "shareDlgFragment");
    }

    /**
     * Collecting needs a signed-in user; isLoggedIn() starts the sign-in otherwise.
     */
    @Override
    public void onCollectClick(boolean collected) {
        if (selectedNews == null || !isLoggedIn()) {
            return;
        }
        // Collecting takes one article; uncollecting takes a list, so the single row is wrapped in
        // one.
        if (collected) {
            collectPresenter.collectArticle(selectedNews);
        } else {
            List<ListItem> list = new ArrayList<>();
            list.add(selectedNews);
            collectPresenter.unCollectArticles(list);
        }
    }

    @Override
    public void setToggled(boolean toggled) {
        if (selectedNews != null) {
            // The item's flag changes, so the next share dialog for this row opens in the new
            // state.
            selectedNews.setCollected(toggled);
        }
    }

    @Override
    public void onPause() {
        // Video rows are paused before the base pause runs; the adapter is null until
        // createAdapter has run.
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

    @Override
    protected void onDestroy() {
        // The collect presenter is released before the base teardown.
        collectPresenter.destroy();
        super.onDestroy();
    }
}
