/*
 * Installs and clears placeholder views in a BaseQuickAdapter's empty-view slot for a
 * RecyclerView: an animated loading indicator, a "no data" message with an icon and optional retry
 * text, and a no-connection message. The showNoData variants all pass through showEmptyView, using
 * 0 for retry to hide the retry text and 0 for padding to add no top inset. showEmptyView acts
 * only while the network is connected and the adapter has no data, and showNoConnectionRetry
 * handles the disconnected case, so a caller can try both in turn. clearEmptyView stops the
 * animation that showLoading started before it empties the container.
 */
package com.prinolor.newsreader.util;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.network.NetworkUtils;

public final class EmptyViews {

    private EmptyViews() {
    }

    /**
     * Does nothing if no empty view has been set. When the container holds the loading image, its
     * animation is stopped before removeAllViews, because after that call the image can no longer
     * be found to stop it. The adapter is then told that item 0 was removed, and the
     * RecyclerView's child views are cleared.
     */
    public static void clearEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView) {
        ViewGroup parentView = (ViewGroup) adapter.getEmptyView();
        if (parentView != null) {
            ImageView imageView = parentView.findViewById(R.id.img_loading);
            if (imageView != null) {
                // The cast relies on showLoading having set an animation-list drawable, so any
                // other drawable type here throws ClassCastException.
                AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
                animationDrawable.stop();
            }
            parentView.removeAllViews();
            adapter.notifyItemRemoved(0);
            recyclerView.removeAllViews();
        }
    }

    public static void showLoading(BaseQuickAdapter adapter, RecyclerView recyclerView) {
        try {
            // Any exception from binding is printed and ignored, so the loading layout is still
            // set on the next line.
            adapter.bindToRecyclerView(recyclerView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.setEmptyView(R.layout.lay_loading, recyclerView);
        ImageView imageView = adapter.getEmptyView().findViewById(R.id.img_loading);
        // The drawable is set here and then read back, so start() and the later stop() in
        // clearEmptyView act on the same AnimationDrawable.
        imageView.setImageResource(R.drawable.ic_loading_anim);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    public static void showNoData(BaseQuickAdapter adapter, RecyclerView recyclerView) {
        showNoDataWithIcon(adapter, recyclerView, R.string.exp_msg_no_data, R.drawable.ic_no_data);
    }

    public static void showNoDataMessage(BaseQuickAdapter adapter, RecyclerView recyclerView, @StringRes int text) {
        showNoDataWithIcon(adapter, recyclerView, text, R.drawable.ic_no_data);
    }

    public static void showNoDataWithIcon(BaseQuickAdapter adapter, RecyclerView recyclerView, @StringRes int text, @DrawableRes int iconRes) {
        showEmptyView(adapter, recyclerView, text, iconRes, 0, null, 0);
    }

    public static void showNoDataWithPadding(BaseQuickAdapter adapter, RecyclerView recyclerView, @StringRes int text, @DrawableRes int iconRes, int padding) {
        showEmptyView(adapter, recyclerView, text, iconRes, 0, null, padding);
    }

    public static void showNoDataWithRetry(BaseQuickAdapter adapter, RecyclerView recyclerView, @StringRes int text,
            @DrawableRes int iconRes, @StringRes int retry, View.OnClickListener listener) {
        showEmptyView(adapter, recyclerView, text, iconRes, retry, listener, 0);
    }

    /**
     * Leaves the current empty view as it is when the device is offline or the adapter still holds
     * items. For example, retry = 0 hides txt_refresh, while a nonzero string id shows that text
     * and attaches listener to it.
     */
    public static void showEmptyView(BaseQuickAdapter adapter, RecyclerView recyclerView, @StringRes int text,
            @DrawableRes int iconRes, @StringRes int retry, View.OnClickListener listener, int padding) {
        if (NetworkUtils.isNetworkConnected(recyclerView.getContext()) && adapter.getData().isEmpty()) {
            adapter.setEmptyView(R.layout.lay_no_data, recyclerView);
            TextView textView = adapter.getEmptyView().findViewById(R.id.txt_no_data);
            //텍스트뷰 위쪽 여백
            textView.setPadding(0, padding, 0, 0);
            ImageView imageView = adapter.getEmptyView().findViewById(R.id.img_no_data);
            TextView textRefresh = adapter.getEmptyView().findViewById(R.id.txt_refresh);
            imageView.setImageResource(iconRes);
            textView.setText(text);
            // 0 serves as the "no retry" value, since valid resource ids are nonzero.
            if (retry != 0) {
                textRefresh.setText(retry);
                textRefresh.setOnClickListener(listener);
            } else {
                textRefresh.setVisibility(View.GONE);
            }
            // Scrolling to the top keeps the newly set placeholder in view.
            recyclerView.scrollToPosition(0);
        }

    }

    /**
     * Returns true only when the device is offline, the adapter has no items and the no-connection
     * view was installed, so false tells the caller nothing was shown. A tap on retry runs the
     * same refresh callback as a swipe, and a null listener makes the tap do nothing.
     */
    public static boolean showNoConnectionRetry(BaseQuickAdapter adapter, RecyclerView recyclerView,
            SwipeRefreshLayout.OnRefreshListener onRefreshListener) {
        if (!NetworkUtils.isNetworkConnected(recyclerView.getContext()) && adapter.getData().isEmpty()) {
            showNoConnectionView(adapter, (View v) -> {
                if (onRefreshListener != null) onRefreshListener.onRefresh();
            }, recyclerView);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike showEmptyView, this checks neither connectivity nor data and forces the container
     * visible. The icon keeps whatever lay_no_data defines.
     */
    public static void showNoConnectionView(BaseQuickAdapter adapter, View.OnClickListener listener, RecyclerView recyclerView) {
        adapter.setEmptyView(R.layout.lay_no_data, recyclerView);
        adapter.getEmptyView().setVisibility(View.VISIBLE);
        View retryButton = adapter.getEmptyView().findViewById(R.id.txt_refresh);
        TextView textView = adapter.getEmptyView().findViewById(R.id.txt_no_data);
        textView.setText(R.string.exp_msg_no_connection_retry);
        retryButton.setOnClickListener(listener);
    }
}
