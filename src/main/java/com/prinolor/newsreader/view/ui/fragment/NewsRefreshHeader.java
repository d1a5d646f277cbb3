/*
 * Draws a pull-to-refresh header for SmartRefreshLayout as a single ImageView. While the user
 * drags, the image steps through a 34-frame pull-down sequence. It switches to a looping frame
 * animation once the header reaches full height without a finger on it, and it returns to the
 * first frame when the pull closes or the refresh finishes. getView inflates the layout and binds
 * imgRefresh lazily, so getView must run before any callback or updateRefreshImage touches the
 * image. whiteStyle, fixed at construction, picks the white frame set and white animation, and it
 * also changes where the image sits in its parent.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinolor.newsreader.R;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class NewsRefreshHeader extends LinearLayout implements RefreshHeader {

    @BindView(R.id.img_refresh)
    ImageView imgRefresh;

    private View headerView;
    private RefreshKernel refreshKernel;
    /**
     * Set once in the constructor; every frame lookup below branches on it, so the two frame
     * arrays must stay index-for-index parallel.
     */
    private boolean whiteStyle = false;

    /**
     * Both arrays must keep 34 entries: onMoving clamps to index 33 and onReleased reads index 33.
     */
    private int[] pulldownImages = new int[]{
            R.drawable.ic_pulldown1,
            R.drawable.ic_pulldown2,
            R.drawable.ic_pulldown3,
            R.drawable.ic_pulldown4,
            R.drawable.ic_pulldown5,
            R.drawable.ic_pulldown6,
            R.drawable.ic_pulldown7,
            R.drawable.ic_pulldown8,
            R.drawable.ic_pulldown9,
            R.drawable.ic_pulldown10,
            R.drawable.ic_pulldown11,
            R.drawable.ic_pulldown12,
            R.drawable.ic_pulldown13,
            R.drawable.ic_pulldown14,
            R.drawable.ic_pulldown15,
            R.drawable.ic_pulldown16,
            R.drawable.ic_pulldown17,
            R.drawable.ic_pulldown18,
            R.drawable.ic_pulldown19,
            R.drawable.ic_pulldown20,
            R.drawable.ic_pulldown21,
            R.drawable.ic_pulldown22,
            R.drawable.ic_pulldown23,
            R.drawable.ic_pulldown24,
            R.drawable.ic_pulldown25,
            R.drawable.ic_pulldown26,
            R.drawable.ic_pulldown27,
            R.drawable.ic_pulldown28,
            R.drawable.ic_pulldown29,
            R.drawable.ic_pulldown30,
            R.drawable.ic_pulldown31,
            R.drawable.ic_pulldown32,
            R.drawable.ic_pulldown33,
            R.drawable.ic_pulldown34
    };

    /**
     * White counterpart of pulldownImages, read with the same indexes.
     */
    private int[] pulldownWhiteImages = new int[]{
            R.drawable.ic_pulldown_white_1,
            R.drawable.ic_pulldown_white_2,
            R.drawable.ic_pulldown_white_3,
            R.drawable.ic_pulldown_white_4,
            R.drawable.ic_pulldown_white_5,
            R.drawable.ic_pulldown_white_6,
            R.drawable.ic_pulldown_white_7,
            R.drawable.ic_pulldown_white_8,
            R.drawable.ic_pulldown_white_9,
            R.drawable.ic_pulldown_white_10,
            R.drawable.ic_pulldown_white_11,
            R.drawable.ic_pulldown_white_12,
            R.drawable.ic_pulldown_white_13,
            R.drawable.ic_pulldown_white_14,
            R.drawable.ic_pulldown_white_15,
            R.drawable.ic_pulldown_white_16,
            R.drawable.ic_pulldown_white_17,
            R.drawable.ic_pulldown_white_18,
            R.drawable.ic_pulldown_white_19,
            R.drawable.ic_pulldown_white_20,
            R.drawable.ic_pulldown_white_21,
            R.drawable.ic_pulldown_white_22,
            R.drawable.ic_pulldown_white_23,
            R.drawable.ic_pulldown_white_24,
            R.drawable.ic_pulldown_white_25,
            R.drawable.ic_pulldown_white_26,
            R.drawable.ic_pulldown_white_27,
            R.drawable.ic_pulldown_white_28,
            R.drawable.ic_pulldown_white_29,
            R.drawable.ic_pulldown_white_30,
            R.drawable.ic_pulldown_white_31,
            R.drawable.ic_pulldown_white_32,
            R.drawable.ic_pulldown_white_33,
            R.drawable.ic_pulldown_white_34
    };


    public NewsRefreshHeader(@NonNull Context context, boolean whiteStyle) {
        super(context);
        this.whiteStyle = whiteStyle;
    }

    /**
     * 更新刷新图标
     */
    public void updateRefreshImage() {
        // Resets the image to the first pull-down frame of the active style; imgRefresh is null
        // until getView has bound it.
        if (this.whiteStyle) {
            imgRefresh.setImageResource(pulldownWhiteImages[0]);
        } else {
            imgRefresh.setImageResource(pulldownImages[0]);
        }
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Scale;
    }

    @Override
    public View getView() {
        if (headerView == null) {
            // Inflated with this as parent but not attached, so the root's layout params are
            // resolved against this LinearLayout before addView adds it as the only child.
            headerView = LayoutInflater.from(getContext()).inflate(R.layout.lay_news_refresh_header, this, false);
            removeAllViews();
            addView(headerView);
            ButterKnife.bind(this, headerView);

            // The cast requires img_refresh's parent in lay_news_refresh_header to be a
            // RelativeLayout. The added rules put the image at the bottom centre for the white
            // style and at the exact centre otherwise.
            RelativeLayout.LayoutParams layImg = (RelativeLayout.LayoutParams) imgRefresh.getLayoutParams();
            if (whiteStyle) {
                layImg.addRule(RelativeLayout.CENTER_HORIZONTAL);
                layImg.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            } else {
                layImg.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
        }
        // The wrapper itself is returned, not headerView, so the refresh layout sizes and
        // positions this LinearLayout.
        return this;
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        refreshKernel = kernel;
        // Shows the first frame as soon as the refresh layout has set the header up.
        if (whiteStyle) {
            imgRefresh.setImageResource(pulldownWhiteImages[0]);
        } else {
            imgRefresh.setImageResource(pulldownImages[0]);
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int headerHeight, int maxDragHeight) {
        if (whiteStyle) {
            // On release the image jumps to the final frame, index 33, however far the pull
            // reached.
            imgRefresh.setImageResource(pulldownWhiteImages[33]);
        } else {
            imgRefresh.setImageResource(pulldownImages[33]);
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        // Multiplying by 100 and truncating gives an integer percentage, e.g. 0.675 becomes 67 and
        // 1.2 becomes 120.
        int progress = Float.valueOf(percent * 100).intValue();

        if (isDragging) {
            // Below 67 the first frame stays up, so the sequence plays only over the last third of
            // the pull.
            if (progress < 67) {
                if (whiteStyle) {
                    imgRefresh.setImageResource(pulldownWhiteImages[0]);
                } else {
                    imgRefresh.setImageResource(pulldownImages[0]);
                }
            }
            if (progress >= 67) {
                // Frames advance one per percent from 67 upward and stop at the last one: progress
                // 80 gives index 13, and progress 100 or more gives 33.
                int index = progress - 67 >= 33 ? 33 : progress - 67;
                Logger.d("index is " + index);
                if (whiteStyle) {
                    imgRefresh.setImageResource(pulldownWhiteImages[index]);
                } else {
                    imgRefresh.setImageResource(pulldownImages[index]);
                }
            }
        } else {
            // When not dragging and at full height, the refreshing animation is swapped in; the
            // instanceof test stops later callbacks from resetting and restarting it. The
            // refreshing drawables must be animation-list resources for the cast below to hold.
            if (!(imgRefresh.getDrawable() instanceof AnimationDrawable) && percent >= 1) {
                if (whiteStyle) {
                    imgRefresh.setImageResource(R.drawable.ic_pulldown_refreshing_white);
                } else {
                    imgRefresh.setImageResource(R.drawable.ic_pulldown_refreshing);
                }
                ((AnimationDrawable) imgRefresh.getDrawable()).start();
            }
            // Once the header is almost closed, at 1 percent or less, the first frame is restored,
            // which also replaces the animation drawable so the next pull starts from the static
            // image.
            if (percent <= 0.01f) {
                if (whiteStyle) {
                    imgRefresh.setImageResource(pulldownWhiteImages[0]);
                } else {
                    imgRefresh.setImageResource(pulldownImages[0]);
                }
            }
        }
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // Setting the first frame drops the refreshing animation drawable.
        if (whiteStyle) {
            imgRefresh.setImageResource(pulldownWhiteImages[0]);
        } else {
            imgRefresh.setImageResource(pulldownImages[0]);
        }
        // The refresh layout waits this many milliseconds before it begins closing the header.
        return 100;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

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

    }
}
