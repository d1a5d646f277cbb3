package com.prinolor.newsreader.view.ui.activity;

import android.view.View;
import android.widget.ImageView;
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
        return R.layout.activity_collect;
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
        imgBack = findViewById(R.id.img_back);
        txtEdit = findViewById(R.id.txt_edit);
        txtDelete = findViewById(R.id.txt_delete);
        tabLayout = findViewById(R.id.tab_layout);
        vpCollect = findViewById(R.id.vp_collect);

        fragments.add(CollectFragment.newInstance(new Channel(1, getString(R.string.news))));
        fragments.add(CollectFragment.newInstance(new Channel(3, getString(R.string.nav_community))));
        String[] titles = {getString(R.string.news), getString(R.string.nav_community)};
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
        txtEdit.setText(edit ? R.string.done : R.string.edit);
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
