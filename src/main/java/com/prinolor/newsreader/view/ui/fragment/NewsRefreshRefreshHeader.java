/*
 * Draws a three-star pull-to-refresh header. While the user drags, each star grows and slides into
 * place with a staggered delay, and during the refresh all three pulse in an endless scale
 * animation. getView inflates the layout, binds the stars and builds their animators, so it must
 * run before onMoving, onStartAnimator or onFinish, which all index starViews or starAnimators.
 * When a refresh ends, the animators are stopped, and the stars shrink back to zero once the
 * finish state is left.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinolor.newsreader.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class NewsRefreshRefreshHeader extends LinearLayout implements RefreshHeader {


    @BindView(R.id.img_left_star)
    ImageView imgLeftStar;
    @BindView(R.id.img_center_star)
    ImageView imgCenterStar;
    @BindView(R.id.img_right_star)
    ImageView imgRightStar;

    private View headerView;
    private AnimatorSet[] starAnimators;
    private ImageView[] starViews;


    public NewsRefreshRefreshHeader(@NonNull Context context) {
        super(context);
    }

    /**
     * 初始化星星动画
     */
    private void initStarAnimators() {
        // The order fixes each star's index, which sets both its delay and its vertical offset:
        // left is 0, centre 1, right 2.
        starViews = new ImageView[]{imgLeftStar, imgCenterStar, imgRightStar};
        starAnimators = new AnimatorSet[starViews.length];
        for (int i = 0; i < starViews.length; i++) {
            // Each star scales from 0 to 1 on both axes over 600 ms and restarts indefinitely
            // until onFinish ends the set.
            ObjectAnimator animX = ObjectAnimator.ofFloat(starViews[i], "scaleX", 0, 1);
            animX.setDuration(600);
            animX.setInterpolator(new AccelerateDecelerateInterpolator());
            animX.setRepeatMode(ObjectAnimator.RESTART);
            animX.setRepeatCount(ObjectAnimator.INFINITE);

            ObjectAnimator animY = ObjectAnimator.ofFloat(starViews[i], "scaleY", 0, 1);
            animY.setDuration(600);
            animY.setInterpolator(new AccelerateDecelerateInterpolator());
            animY.setRepeatMode(ObjectAnimator.RESTART);
            animY.setRepeatCount(ObjectAnimator.INFINITE);

            // Stars start at scale 0, so none shows before the first drag.
            starViews[i].setScaleX(0f);
            starViews[i].setScaleY(0f);

            starAnimators[i] = new AnimatorSet();
            starAnimators[i].playTogether(animX, animY);
        }
    }

    private void scaleStar(int index, float percent) {
        // The offset is (percent − 1) × half the star's height × (index + 1), so it is zero at
        // full pull and furthest up at the start: with height 40 and percent 0.5, the right star
        // sits 30 px up and the left one 10 px. Scale equals percent.
        starViews[index].setTranslationY((float) ((percent - 1) * starViews[index].getMeasuredHeight() * 0.5 * (index + 1)));
        starViews[index].setScaleX(1f * percent);
        starViews[index].setScaleY(1f * percent);
    }

    private void resetStars() {
        for (int i = 0; i < starViews.length; i++) {
            starViews[i].setScaleX(0f);
            starViews[i].setScaleY(0f);
        }
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Scale;
    }

    @Override
    public View getView() {
        if (headerView == null) {
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.lay_refresh_header, null);
            removeAllViews();
            addView(headerView);
            ButterKnife.bind(this, headerView);
            initStarAnimators();
        }
        return this;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        // Clamped so over-pulling never scales a star past its natural size or pushes it below its
        // resting position.
        if (percent > 1) {
            percent = 1;
        }
        for (int i = 0; i < starViews.length; i++) {
            // Copied into effectively final locals so the lambda can capture them; each star
            // updates i × 300 ms later, giving delays of 0, 300 and 600 ms.
            float finalPercent = percent;
            int finalI = i;
            starViews[i].postDelayed(() -> scaleStar(finalI, finalPercent), i * 300);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        for (int i = 0; i < starAnimators.length; i++) {
            // end() stops each repeating set at its end values; the returned 10 is how many
            // milliseconds the layout waits before closing the header.
            starAnimators[i].end();
        }
        return 10;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Stars are shrunk back to zero only when the state moves on from RefreshFinish, so the
        // finished pose stays visible until then.
        switch (oldState) {
            case RefreshFinish:
                resetStars();
                break;
        }
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        for (int i = 0; i < starAnimators.length; i++) {
            // Start delays of 0, 200 and 400 ms stagger the pulse from left to right.
            starAnimators[i].setStartDelay(i * 200);
            starAnimators[i].start();
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }


}
