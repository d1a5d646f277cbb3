/*
 * Shows the community page: a collapsing app bar with hot-topic tags and a parallax image, a
 * pull-to-refresh layout, and a tab strip over a pager of news list pages. initViews builds the
 * tabs and pager and wires the refresh, scroll and click listeners. It then registers this
 * fragment as the presenter's topics view and starts a first reload, and the presenter calls
 * renderItems with the topics. onRefresh reloads the topics and posts bus event 23 for the list
 * pages, while bus events 10 and 24 restart or finish a refresh. The adapter kept in pagerAdapter
 * lets pause, resume and visibility changes reach the video playback of the list page being shown.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.Topic;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.mvp.view.ListView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.CommunityNewsPresenter;
import com.prinolor.newsreader.util.ViewUtils;
import com.prinolor.newsreader.view.ui.activity.MainActivity;
import com.prinolor.newsreader.view.ui.adapter.CommunityNewsAdapter;
import com.prinolor.newsreader.view.ui.adapter.FragmentArrayPagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class CommunityFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ListView<Topic> {
    /**
     * 热门话题的标签
     */
    @BindView(R.id.tag_hot_topics)
    TagContainerLayout tagHotTopics;
    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;
    /**
     * Tab标签和ViewPager
     */
    @BindView(R.id.tab_community_news)
    SlidingTabLayout tabNews;
    @BindView(R.id.vp_community_news)
    ViewPager vpNews;
    /**
     * 下拉刷新控件
     */
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.appbarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * 查看所有热门话题
     */
    @BindView(R.id.txt_view_all)
    TextView txtViewAll;
    @BindView(R.id.view_shadow)
    View viewSp;
    /**
     * 大图片的视差背景
     */
    @BindView(R.id.img_parallax)
    ImageView imgParallax;
    /**
     * 添加按钮
     */
    @BindView(R.id.fab_add)
    FloatingActionButton fabAdd;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    /**
     * Set in initData by injection; it stays null until then, so initViews and onRefresh need that
     * injection to have run first.
     */
    @Inject
    CommunityNewsPresenter newsPresenter;
    /**
     * Adapter of the community news pager, assigned in setupNewsPager; it is null before
     * initViews, so the pause, resume and visibility hooks check it first.
     */
    private FragmentArrayPagerAdapter pagerAdapter;
    /**
     * Host activity, set in onAttach; it is asked which main fragment is shown and whether the nav
     * dot is shown.
     */
    private MainActivity mainActivity;

    /**
     * Builds one list page per title in the community_news_tabs string array, so the number of
     * tabs follows that array; the first page gets one category value and every later page gets
     * the other.
     */
    private void setupTabs() {
        String[] titles = getResources().getStringArray(R.array.community_news_tabs);
        Fragment[] fragments = new Fragment[titles.length];
        for (int i = 0; i < titles.length; i++) {
            fragments[i] = CommunityNewsListFragment.newInstanceByCategory(i == 0 ? 1118481 : 1118482);
        }
        setupNewsPager(titles, vpNews, tabNews, fragments);
        tabNews.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
            }
        });
    }

    /**
     * Binds the pages to the pager and the tab strip, and makes the selected title larger whether
     * the user taps a tab or swipes the pager. The adapter is stored in pagerAdapter only for the
     * community tab strip, which is the one the video hooks read.
     */
    private void setupNewsPager(String[] newsTitles, ViewPager newsPager, final SlidingTabLayout tabLayout, Fragment[] fragments) {
        FragmentArrayPagerAdapter fragmentArrayPagerAdapter = new FragmentArrayPagerAdapter(getChildFragmentManager(), newsTitles, fragments);
        if (tabLayout.getId() == R.id.tab_community_news) {
            this.pagerAdapter = fragmentArrayPagerAdapter;
        }
        newsPager.setAdapter(fragmentArrayPagerAdapter);
        tabLayout.setViewPager(newsPager, fragmentArrayPagerAdapter.getTitles());
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                updateTabTextSize(tabLayout, position);
            }
        });
        newsPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabTextSize(tabLayout, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.notifyDataSetChanged();
    }

    private void onPullToRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
        onRefresh();
    }

    /**
     * Runs on each app bar scroll. An offset of 0 means fully expanded and negative values mean
     * partly collapsed, so pull-to-refresh and unclipped drawing are on only when the bar is
     * expanded.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        Logger.d("verticalOffset = " + verticalOffset + "total = " + appBarLayout
                .getTotalScrollRange());
        if (verticalOffset >= 0) {
            appBarLayout.setClipToPadding(false);
            appBarLayout.setClipChildren(false);
            srlRefresh.setEnabled(true);
        } else {
            appBarLayout.setClipToPadding(true);
            appBarLayout.setClipChildren(true);
            srlRefresh.setEnabled(false);
        }
        // Example: with a collapsing toolbar 600 px high and a scrim trigger of 200, an offset of
        // -400 gives 200, which reaches the trigger, so the shadow shows and the parallax image
        // becomes fully transparent; an offset of -300 gives 300, so the shadow hides and the
        // image is fully opaque.
        if (collapsingToolbarLayout.getHeight() + verticalOffset <= collapsingToolbarLayout
                .getScrimVisibleHeightTrigger()) {
            // 当折叠高度超过ToolBar高度的时候则显示阴影
            if (viewSp.getVisibility() == View.GONE) {
                viewSp.setVisibility(View.VISIBLE);
            }
            imgParallax.setImageAlpha(0);
        } else {
            // 当折叠高度未超过ToolBar高度时隐藏阴影
            if (viewSp.getVisibility() == View.VISIBLE) {
                viewSp.setVisibility(View.GONE);
            }
            imgParallax.setImageAlpha(255);
        }
    }

    private void onViewAllClick(Object o) throws Exception {
        Navigator.startAllTopics(getActivity());
    }

    private void onSearchClick(Object o) throws Exception {
        Navigator.startSearchType2(getActivity());
    }

    /**
     * Opens the editor only when isLoggedIn reports a logged-in user; otherwise the click does
     * nothing.
     */
    private void onFabClick(Object o) throws Exception {
        if (isLoggedIn()) {
            Navigator.startEdit(getActivity());
        }
    }

    private boolean isNavDotShown() {
        return mainActivity.isNavDotShown();
    }

    /**
     * Sets up the tabs, the refresh header and the listeners. setTopicsView runs before onRefresh,
     * so this view is already registered when the first reloadTopics call is made.
     */
    @Override
    protected void initViews() {
        setupTabs();
        srlRefresh.setRefreshHeader(new NewsRefreshHeader(getContext(), false));
        srlRefresh.setHeaderHeight(48);
        srlRefresh.setHeaderInsetStart(20);
        srlRefresh.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout,
                          @NonNull com.scwang.smart.refresh.layout.constant.RefreshState oldState,
                          @NonNull com.scwang.smart.refresh.layout.constant.RefreshState newState) {
                // When a pull is released before it triggers a refresh, the header is told to
                // update its image.
                if (newState == com.scwang.smart.refresh.layout.constant.RefreshState.PullDownCanceled && refreshLayout.getRefreshHeader()
                        instanceof NewsRefreshHeader) {
                    ((NewsRefreshHeader) refreshLayout.getRefreshHeader()).updateRefreshImage();
                }
            }

            @Override
            public void onHeaderFinish(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging) {
                super.onHeaderFinish(header, isDragging);
            }

            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                // Moves the parallax image up by the header's pull offset; an offset of 30 sets a
                // translation of -30.
                imgParallax.setTranslationY(-offset);
            }
        });
        srlRefresh.setOnRefreshListener(refreshlayout -> onPullToRefresh(refreshlayout));
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset));
        // Each click stream passes only the first click in any one-second window and drops the
        // rest, so a double tap opens a screen once; the subscriptions are handed to
        // addDisposable.
        addDisposable(RxView.clicks(txtViewAll).throttleFirst(1, TimeUnit.SECONDS).subscribe
                (o -> onViewAllClick(o)));
        addDisposable(RxView.clicks(imgSearch).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onSearchClick(o)));
        addDisposable(RxView.clicks(fabAdd).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onFabClick(o)));
        // Shifts the root view for the status bar only when ViewUtils reports that it is needed.
        if (ViewUtils.needsStatusBarOffset()) {
            ViewUtils.applyStatusBarOffset(getView());
        }
        newsPresenter.setTopicsView(this);
        onRefresh();
    }

    @Override
    void initData() {
        ((MainActivity) getActivity()).getCommunityComponent().inject(this);
    }

    @Override
    void onBusEvent(BusEvent event) {
        // Code 10 with the community nav item's id expands the app bar, re-allows refresh and
        // reloads; code 24 ends the refresh animation as a success and re-allows refresh. Any
        // other code is ignored.
        switch (event.getCode()) {
            // 10：点击了底部导航项，数据为导航项的id
            case 10:
                // The event data is unboxed as an Integer; ids of other nav items leave the page
                // unchanged.
                if (event.getCode() == 10 && (Integer) event.getData() == R
                        .id.nav_community) {
                    appBarLayout.setExpanded(true);
                    srlRefresh.setEnableRefresh(true);
                    onRefresh();
                }
                break;
            // 24：刷新社区页
            case 24:
                srlRefresh.finishRefresh(true);
                srlRefresh.setEnableRefresh(true);
                break;
            default:
                break;
        }
    }

    @Override
    boolean shouldSubscribeBus() {
        return true;
    }

    /**
     * 更新Tab标题的字体大小
     *
     * @param tabLayout Tab标签
     * @param position  被选中的项
     */
    private void updateTabTextSize(SlidingTabLayout tabLayout, int position) {
        // Example: with three tabs and position 1, tab 1 gets 17 dp and tabs 0 and 2 get 15 dp.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            if (i == position) {
                tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                        17);
            } else {
                tabLayout.getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            }
        }
    }

    @Override
    public void renderItems(List<Topic> topics) {
        // 清理掉以前的标签
        tagHotTopics.removeAllTags();
        // Tags are added in list order, so tag position i matches topics.get(i), which the click
        // listener below depends on.
        for (Topic topic : topics) {
            tagHotTopics.addTag(topic.getName());
        }
        tagHotTopics.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagLongClick(int position, String text) {
            }

            @Override
            public void onTagCrossClick(int position) {
            }

            @Override
            public void onTagClick(int position, String text) {
                // Reads from the list given to this call; a later renderItems call replaces both
                // the tags and this listener.
                Navigator.startCommunityTopicDetail(getActivity(), topics.get(position));
            }

            @Override
            public void onSelectedTagDrag(int position, String text) {
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onRefresh() {
        // Disables the refresh layout while reloading; onAppBarOffsetChanged enables it again when
        // the app bar reports an offset of 0 or above.
        srlRefresh.setEnabled(false);
        newsPresenter.reloadTopics();
        // 23：通知社区新闻列表重新加载
        EventBus.getInstance().post(new BusEvent(23, null));
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public Context getContext2() {
        return null;
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void clearItems() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_community;
    }

    @Override
    protected View getTargetView() {
        return null;
    }

    /**
     * Casts the host to MainActivity; any other host throws ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onDestroyView() {
        // 只清理以当前类作为标识符的消息
        handler.removeCallbacksAndMessages(this);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // The current page is cast to CommunityNewsListFragment, which holds because setupTabs
        // creates only such pages; its video is paused before the base pause runs.
        if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null) {
            CommunityNewsAdapter adapter = ((CommunityNewsListFragment) pagerAdapter
                    .getCurrentFragment()).getAdapter();
            if (adapter != null) {
                adapter.pauseVideo(true);
            }
        }
        super.onPause();
    }

    /**
     * Created with the fragment; onDestroyView removes the messages tagged with this fragment from
     * it.
     */
    private Handler handler = new Handler();

    @Override
    public void onResume() {
        Fragment mainFragment = mainActivity.currentFragment();
        // Playback resumes only when the main activity reports this fragment as its current one,
        // so coming back while another main page is shown leaves the video paused.
        if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null && mainFragment ==
                this) {
            CommunityNewsAdapter adapter = ((CommunityNewsListFragment) pagerAdapter
                    .getCurrentFragment()).getAdapter();
            if (adapter != null) {
                adapter.resumeVideo();
            }
        }

        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When visibility changes, the current list page's video resumes if the page is shown and
        // pauses with false if it is hidden; nothing happens before pagerAdapter is set up.
        if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null) {
            if (((CommunityNewsListFragment) pagerAdapter.getCurrentFragment()).getAdapter() !=
                    null) {
                if (isVisibleToUser) {
                    ((CommunityNewsListFragment) pagerAdapter.getCurrentFragment()).getAdapter()
                            .resumeVideo();
                } else {
                    ((CommunityNewsListFragment) pagerAdapter.getCurrentFragment()).getAdapter()
                            .pauseVideo(false);
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
