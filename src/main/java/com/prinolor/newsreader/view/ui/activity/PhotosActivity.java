/*
 * Shows a photo news item in a PhotosFragment placed in the detail layout, and relays comment bar
 * callbacks to that fragment. initViews makes the status bar transparent, builds the detail
 * component exposed through getComponent, then adds the fragment. Activity results are passed on
 * to UMShareAPI, and back does nothing while the fragment is full screen.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.internal.di.HasComponent;
import com.prinolor.newsreader.di.DetailComponent;
import com.prinolor.newsreader.di.PhotosComponent;
import com.prinolor.newsreader.di.factory.CollectionUseCaseModule;
import com.prinolor.newsreader.di.factory.CommentUseCaseModule;
import com.prinolor.newsreader.di.factory.NewsModule;
import com.prinolor.newsreader.mvp.view.ShareView;
import com.prinolor.newsreader.view.ui.fragment.CommentBarFragment;
import com.prinolor.newsreader.view.ui.fragment.PhotosFragment;
import com.umeng.socialize.UMShareAPI;

import q.rorbin.badgeview.QBadgeView;

/**
 * 图片展示
 */
public class PhotosActivity extends BaseStatisticActivity implements HasComponent<PhotosComponent>, ShareView, CommentBarFragment.AttitudeListener {
    private PhotosComponent presenter;
    private PhotosFragment photosFragment;

    public static Intent buildIntent(Context context, NewsItem data) {
        Intent intent = new Intent(context, PhotosActivity.class);
        intent.putExtra("DATA", data);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        // This is the same layout as NewsDetailActivity, so the fragment goes into its
        // lay_news_detail_container.
        return R.layout.activity_detail;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    public void onProgressUpdate(long targetId, int targetType, String content) {
        trackEventFull("interaction", getResources().getString(R.string.title_comment), targetId, targetType);
        photosFragment.submitComment(targetId, targetType, content);
    }

    @Override
    public boolean isVotingEnabled() {
        return photosFragment.isAttitudeEnabled();
    }

    @Override
    public void onPlayStart() {
        isLoggedIn();
    }

    @Override
    public void onPlayEnd() {
        // Ending playback opens the fragment's share dialog.
        photosFragment.showShareDialog();
    }

    @Override
    public PhotosComponent getComponent() {
        return presenter;
    }

    @Override
    public boolean isLoggedIn() {
        return photosFragment.isLoggedIn();
    }

    @Override
    protected void initViews() {
        // The bar is transparent with light icons, and the content is not fitted to the system
        // windows.
        com.gyf.immersionbar.ImmersionBar.with(this).transparentStatusBar()
                .statusBarDarkFont(false).fitsSystemWindows(false).init();

        // The component is built before addFragment, so getComponent already has it when the
        // fragment is added.
        presenter = DetailComponent.builder()
                .appComponent(getAppComponent())
                .newsModule(new NewsModule())
                .collectionUseCaseModule(new CollectionUseCaseModule()).commentUseCaseModule(new CommentUseCaseModule()).build();
        addFragment(R.id.lay_news_detail_container, photosFragment = new PhotosFragment());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A full-screen fragment consumes the back press. Otherwise the activity finishes without
        // calling the superclass.
        if (photosFragment.isFullScreen()) {
            return;
        }
        finish();
    }

    @Override
    public void updateAttitude(QBadgeView badgeView, long targetId, int attitude, boolean checkedState) {
        // The parameter named attitude fills the target type slot of the tracked event and is
        // passed on unchanged.
        trackEventFull("interaction", getResources().getString(R.string.like_news), targetId, attitude);
        photosFragment.onAttitudeChanged(badgeView, targetId, attitude, checkedState);
    }
}
