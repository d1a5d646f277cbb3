package com.prinolor.newsreader.mvp.view.loading;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.prinolor.newsreader.R;

/**
 * Swaps a target view for a state view (loading, no data, network error with a retry button, ...)
 * and back. The state view is inflated from a layout, takes the target's place in its parent with
 * the target's layout params, and is returned so the caller can fill it in and wire its buttons.
 * Restoring puts the target back where it was.
 * <p>
 * The base screens call it in four spellings; they map onto three operations:
 * <ul>
 * <li>show a state layout: {@link #showState(int)} = {@link #attach(int)} = {@link #createView(int)}
 * = {@link #showLoadingLayout(int)}</li>
 * <li>show the default loading layout: {@link #showLoading()} = {@link #show()}</li>
 * <li>restore the target: {@link #showContent()} = {@link #hide()} = {@link #hideLoading()}</li>
 * </ul>
 * The target must sit in a parent ViewGroup when a state is shown.
 */
public class LoadingStateView {

    /** The default loading layout: a spinning img_loading. */
    public static final int LAYOUT_LOADING = R.layout.lay_loading;
    /** The no-data layout: img_no_data, txt_no_data and a txt_refresh retry button. */
    public static final int LAYOUT_EMPTY = R.layout.lay_no_data;

    private final View targetView;

    private ViewGroup parentView;
    private int targetIndex;
    private ViewGroup.LayoutParams targetParams;

    private View stateView;
    private int stateLayoutId;

    public LoadingStateView(View targetView) {
        if (targetView == null) {
            throw new IllegalArgumentException("target view must not be null");
        }
        this.targetView = targetView;
    }

    /**
     * Puts the view inflated from layoutId in the target's place and returns it. Showing the
     * layout that is already shown returns the same view.
     */
    public View showState(@LayoutRes int layoutId) {
        if (stateView != null && stateLayoutId == layoutId) {
            return stateView;
        }
        if (stateView == null) {
            ViewGroup parent = (ViewGroup) targetView.getParent();
            if (parent == null) {
                throw new IllegalStateException("the loading target view has no parent");
            }
            parentView = parent;
            targetIndex = parent.indexOfChild(targetView);
            targetParams = targetView.getLayoutParams();
        }
        View newView = LayoutInflater.from(targetView.getContext()).inflate(layoutId, parentView, false);
        // Siblings of a RelativeLayout or ConstraintLayout may be placed against the target's id.
        if (newView.getId() == View.NO_ID
                && (parentView instanceof RelativeLayout || parentView instanceof ConstraintLayout)) {
            newView.setId(targetView.getId());
        }
        if (stateView != null) {
            stopAnimation(stateView);
            parentView.removeView(stateView);
        } else {
            parentView.removeView(targetView);
        }
        parentView.addView(newView, targetIndex, targetParams);
        stateView = newView;
        stateLayoutId = layoutId;
        startAnimation(newView);
        return newView;
    }

    public View attach(@LayoutRes int layoutId) {
        return showState(layoutId);
    }

    public View createView(@LayoutRes int layoutId) {
        return showState(layoutId);
    }

    public View showLoadingLayout(@LayoutRes int layoutId) {
        return showState(layoutId);
    }

    public void showLoading() {
        showState(LAYOUT_LOADING);
    }

    public void show() {
        showLoading();
    }

    /**
     * Puts the target back in its place. Does nothing while the target is shown.
     */
    public void showContent() {
        if (stateView == null) {
            return;
        }
        stopAnimation(stateView);
        parentView.removeView(stateView);
        parentView.addView(targetView, targetIndex, targetParams);
        stateView = null;
        stateLayoutId = 0;
    }

    public void hide() {
        showContent();
    }

    public void hideLoading() {
        showContent();
    }

    private static void startAnimation(View view) {
        AnimationDrawable animation = findAnimation(view);
        if (animation != null) {
            animation.start();
        }
    }

    private static void stopAnimation(View view) {
        AnimationDrawable animation = findAnimation(view);
        if (animation != null) {
            animation.stop();
        }
    }

    private static AnimationDrawable findAnimation(View view) {
        View image = view.findViewById(R.id.img_loading);
        if (image instanceof ImageView) {
            Drawable drawable = ((ImageView) image).getDrawable();
            if (drawable instanceof AnimationDrawable) {
                return (AnimationDrawable) drawable;
            }
        }
        return null;
    }
}
