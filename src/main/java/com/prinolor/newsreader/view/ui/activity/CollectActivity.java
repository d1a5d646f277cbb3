package com.prinolor.newsreader.view.ui.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.di.CollectComponent;
import com.prinolor.newsreader.di.CollectComponentImpl;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.di.factory.SubscribeArticleModule;
import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.internal.di.HasComponent;
import com.prinolor.newsreader.view.ui.fragment.CollectFragment;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 我的收藏：新闻和社区两个标签页，可进入编辑模式批量删除
 * <p>
 * The pages are CollectFragment instances for channel 1 (news) and channel 3 (community). Each
 * page drives the edit button through setEditEnabled and setEditMode; the button and the delete
 * bar act on the page shown.
 */
public class CollectActivity extends BaseStatisticActivity implements HasComponent<CollectComponent> {
    /**
     * Labels the app's resources have no string for. The page is laid out in code inside the
     * single container of activity_fragment_container.
     */
    private static final String TEXT_TITLE = "My favorites";
    private static final String TEXT_NEWS = "News";
    private static final String TEXT_EDIT = "Edit";
    private static final String TEXT_DONE = "Done";
    private static final String TEXT_DELETE = "Delete";

    private CollectComponent component;

    private ImageView imgBack;
    private TextView txtEdit;
    private TextView txtDelete;
    private SlidingTabLayout tabLayout;
    private ViewPager vpCollect;

    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean editMode;
    /**
     * Page shown before the current one, so that leaving a page also ends its edit mode.
     */
    private int lastPosition;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {
        // The pages inject themselves through getComponent() when their views are created, so the
        // component must exist before the pager is set up.
        initComponent();
        buildViews();

        fragments.add(CollectFragment.newInstance(new Channel(1, TEXT_NEWS)));
        fragments.add(CollectFragment.newInstance(new Channel(3, getString(R.string.nav_community))));
        String[] titles = {TEXT_NEWS, getString(R.string.nav_community)};
        tabLayout.setViewPager(vpCollect, titles, this, fragments);
        vpCollect.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onPageChanged(position);
            }
        });

        // Disabled until the page shown has rows.
        setEditEnabled(false);
        setEditMode(false);

        addDisposable(RxView.clicks(imgBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onBackClick));
        addDisposable(RxView.clicks(txtEdit)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onEditClick));
        addDisposable(RxView.clicks(txtDelete)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onDeleteClick));
    }

    /**
     * 初始化组件
     */
    private void initComponent() {
        component = CollectComponentImpl.builder()
                .appComponent(getAppComponent())
                .collectionUseCaseModule(new CollectionUseCaseModule())
                .subscribeArticleModule(new SubscribeArticleModule())
                .newsModule(new NewsModule())
                .build();
    }

    /**
     * Title bar (back, title, edit), the tabs, the pages and the delete bar shown in edit mode.
     */
    private void buildViews() {
        ViewGroup container = findViewById(R.id.lay_fragment_container);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        container.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout titleBar = new FrameLayout(this);
        content.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48)));
        imgBack = new ImageView(this);
        imgBack.setId(R.id.img_back);
        imgBack.setImageResource(R.drawable.ic_back);
        imgBack.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8));
        FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(dp2px(40), dp2px(40),
                Gravity.START | Gravity.CENTER_VERTICAL);
        backParams.setMarginStart(dp2px(4));
        titleBar.addView(imgBack, backParams);
        TextView txtPageTitle = new TextView(this);
        txtPageTitle.setId(R.id.txt_page_title);
        txtPageTitle.setText(TEXT_TITLE);
        txtPageTitle.setTextSize(17);
        txtPageTitle.setTextColor(ContextCompat.getColor(this, R.color.color_black_title));
        titleBar.addView(txtPageTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        txtEdit = new TextView(this);
        txtEdit.setTextSize(15);
        txtEdit.setGravity(Gravity.CENTER);
        txtEdit.setPadding(dp2px(16), 0, dp2px(16), 0);
        titleBar.addView(txtEdit, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        tabLayout = (SlidingTabLayout) getLayoutInflater().inflate(R.layout.lay_sliding_tabs, content, false);
        tabLayout.setId(R.id.tab_layout);
        tabLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));
        tabLayout.setTextSelectColor(ContextCompat.getColor(this, R.color.colorAccent));
        tabLayout.setTextUnselectColor(ContextCompat.getColor(this, R.color.colorGrey1));
        tabLayout.setIndicatorColor(ContextCompat.getColor(this, R.color.colorAccent));
        tabLayout.setIndicatorHeight(2);
        tabLayout.setTextsize(15);
        tabLayout.setTabSpaceEqual(true);
        content.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(44)));
        View line = new View(this);
        line.setBackgroundColor(ContextCompat.getColor(this, R.color.color_grey_line));
        content.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        vpCollect = new ViewPager(this);
        // The pager adapter adds the pages to this id, so the pager needs one.
        vpCollect.setId(View.generateViewId());
        content.addView(vpCollect, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        txtDelete = new TextView(this);
        txtDelete.setText(TEXT_DELETE);
        txtDelete.setTextSize(16);
        txtDelete.setGravity(Gravity.CENTER);
        txtDelete.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        txtDelete.setBackgroundColor(ContextCompat.getColor(this, R.color.color_red));
        content.addView(txtDelete, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48)));
    }

    private int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A page left in edit mode leaves it, so the edit button and the delete bar always belong to
     * the page shown.
     */
    private void onPageChanged(int position) {
        CollectFragment last = (CollectFragment) fragments.get(lastPosition);
        if (last.isAdded() && last.getView() != null && last.isEditMode()) {
            last.setEditMode(false);
        }
        lastPosition = position;
    }

    private void onBackClick(Object o) throws Exception {
        onBackPressed();
    }

    private void onEditClick(Object o) throws Exception {
        CollectFragment fragment = (CollectFragment) getCurrentFragment();
        if (fragment != null) {
            // The page calls setEditMode on this activity in turn.
            fragment.setEditMode(!editMode);
        }
    }

    private void onDeleteClick(Object o) throws Exception {
        CollectFragment fragment = (CollectFragment) getCurrentFragment();
        if (fragment != null && editMode) {
            fragment.deleteSelected();
        }
    }

    /**
     * @return 当前显示的收藏页
     */
    public Fragment getCurrentFragment() {
        if (vpCollect == null || fragments.isEmpty()) {
            return null;
        }
        return fragments.get(vpCollect.getCurrentItem());
    }

    /**
     * 设置编辑按钮是否可用，当前页没有收藏时不可编辑
     */
    public void setEditEnabled(boolean enabled) {
        txtEdit.setEnabled(enabled);
        txtEdit.setTextColor(ContextCompat.getColor(this, enabled ? R.color.color_black_title : R.color.colorGrey6));
    }

    /**
     * Only updates this screen: the edit button text and the delete bar. The page switches its own
     * list; it is the page that calls this.
     */
    public void setEditMode(boolean edit) {
        editMode = edit;
        txtEdit.setText(edit ? TEXT_DONE : TEXT_EDIT);
        txtDelete.setVisibility(edit ? View.VISIBLE : View.GONE);
    }

    /**
     * The page shown handles back first: in edit mode back only leaves edit mode.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof CollectFragment && fragment.getView() != null
                && ((CollectFragment) fragment).shouldHandleBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public CollectComponent getComponent() {
        return component;
    }
}
