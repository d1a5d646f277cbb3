/*
 * Hosts a news detail fragment and forwards comment, like, share and login questions from the
 * comment bar to it. Three static builders make the launch Intent: one with a serialized ListItem,
 * one with a ListItem and a title, and one with only a numeric id. initViews builds the detail
 * component that getComponent hands out, and picks the fragment factory from whichever extra is
 * present. It also hides certain views in anything later added to the content root. Activity
 * results are passed on to UMShareAPI, and back presses do nothing while the fragment reports full
 * screen.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.internal.di.HasComponent;
import com.prinolor.newsreader.di.DetailComponent;
import com.prinolor.newsreader.di.PhotosComponent;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.CommentUseCaseModule;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.mvp.view.ShareView;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.view.ui.fragment.BaseClickFragment;
import com.prinolor.newsreader.view.ui.fragment.CommentBarFragment;
import com.prinolor.newsreader.view.ui.fragment.DetailFragment;
import com.umeng.socialize.UMShareAPI;

import q.rorbin.badgeview.QBadgeView;

public class NewsDetailActivity extends BaseStatisticActivity implements HasComponent<PhotosComponent>, ShareView,
        CommentBarFragment.AttitudeListener,
        BaseClickFragment.OnFragmentTouchListener {

    private PhotosComponent presenter;
    private DetailFragment detailFragment;

    public static Intent buildIntent(Context context, ListItem item) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("DATA", item);
        // FLAG is always true here, whereas buildIntentWithTitle derives it from the item's ids.
        intent.putExtra("FLAG", true);
        return intent;
    }

    public static Intent buildIntentWithTitle(Context context, ListItem item, String title) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra("TITLE", title);
        // Example: an item with only a link, and a null item id, post id and source type, gets
        // FLAG false. If any one of the three is non-null, FLAG is true.
        intent.putExtra("FLAG", (item.getItemId() != null) || (item.getPostId() != null) || (item.getSourceType() != null));
        intent.putExtra("DATA", item);
        return intent;
    }

    public static Intent buildIntentById(Context context, Long id) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        // No DATA extra is put, which sends initViews to the id-based fragment factory.
        intent.putExtra("ID", id);
        return intent;
    }

    private void initPresenter() {
        // The DetailComponent is stored under the PhotosComponent type that getComponent returns.
        presenter = DetailComponent.builder()
                .appComponent(getAppComponent())
                .commentUseCaseModule(new CommentUseCaseModule())
                .collectionUseCaseModule(new CollectionUseCaseModule())
                .newsModule(new NewsModule())
                .build();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    public boolean shouldCheckLogin() {
        return false;
    }

    @Override
    public void onProgressUpdate(long targetId, int targetType, String content) {
        // The event is recorded before the fragment submits, with the comment title string as its
        // label.
        trackEventFull("interaction", getResources().getString(R.string.title_comment), targetId, targetType);
        detailFragment.submitComment(targetId, targetType, content);
    }

    @Override
    public boolean isVotingEnabled() {
        return detailFragment.isAttitudeEnabled();
    }

    @Override
    public void onPlayStart() {
        isLoggedIn();
    }

    @Override
    public void onPlayEnd() {
        detailFragment.onShare();
    }

    @Override
    public PhotosComponent getComponent() {
        return presenter;
    }

    @Override
    public boolean isLoggedIn() {
        return detailFragment.isLoggedIn();
    }

    @Override
    protected void initViews() {
        // The component is built first, so getComponent already returns it when the fragment is
        // added below.
        initPresenter();

        final ListItem data = (ListItem) getIntent().getSerializableExtra("DATA");
        final String title = getIntent().getStringExtra("TITLE");
        // The flag is recomputed from the item with the same rule as buildIntentWithTitle. title
        // is null when the intent came from buildIntent.
        if (data != null) {
            detailFragment = DetailFragment.newInstanceWithFlag(data, (data.getItemId() != null) || (data.getPostId() != null) || (data.getSourceType() != null), title);
        } else {
            // A missing ID extra gives -1.
            detailFragment = DetailFragment.newInstanceById(getIntent().getLongExtra("ID", -1));
        }

        addFragment(R.id.lay_news_detail_container, detailFragment);

        // Hides the view with id 35 and the "unknown name" and "cache" entries in views added to the content root
        ((ViewGroup) findViewById(android.R.id.content))
                .setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                    @Override
                    public void onChildViewAdded(View parent, View child) {
                        // The cast throws for a child that is not a ViewGroup. The catch below
                        // logs the exception and leaves the child untouched.
                        ViewGroup group = (ViewGroup) child;
                        try {
                            View watermarkView = group.findViewById(35);
                            if (watermarkView != null) {
                                watermarkView.setVisibility(View.GONE);
                            }

                            // Both strings are read from resources, so the values passed follow
                            // the current locale.
                            AppUtils.hideTextViews(group, getString(R.string.unknown_name));
                            AppUtils.hideTextViews(group, getString(R.string.cache));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onChildViewRemoved(View parent, View child) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI receives every activity result after the base class has handled it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // While the fragment is full screen, the back press is consumed and nothing is done.
        // Otherwise the activity finishes without calling the superclass.
        if (detailFragment.isFullScreen()) {
            return;
        }
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // ImmersionBar 3 releases itself when the activity is destroyed.
        super.onDestroy();
    }

    @Override
    public void onFragmentClick() {
        detailFragment.isFullScreen();
    }

    @Override
    public void updateAttitude(QBadgeView badgeView, long targetId, int targetType, boolean checkedState) {
        // This follows the same pattern as comments: log a like event, then let the fragment
        // update the badge and its checked state.
        trackEventFull("interaction", getResources().getString(R.string.like_news), targetId, targetType);
        detailFragment.onAttitudeClicked(badgeView, targetId, targetType, checkedState);
    }
}
