/*
 * Wires the share sheet's layout to a ShareFragment. The constructor looks up each required view
 * in the inflated source, stores the typed views into the fragment's fields, and sends clicks from
 * twelve share buttons, the root layout and the cancel text to the fragment's single onClick
 * method. Each clicked view is also kept in a private field so that unbind can later detach its
 * listener. unbind is meant to run once when the views go away, and a second call throws.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object and calls unbind to release
 * the bound views.
 */
public class ShareFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. unbind sets it to null, and that is how a repeated unbind is
     * detected.
     */
    private ShareFragment target;

    /**
     * Each of these fields holds a view that received a click listener and exists only so unbind
     * can clear that listener. They mirror the fragment's fields but also cover the cancel text,
     * which the fragment does not hold.
     */
    private View sinaView;
    private View wechatView;
    private View wechatCycleView;
    private View qqView;
    private View dingDingView;
    private View changeFontView;
    private View copyView;
    private View downloadVideoView;
    private View collectView;
    private View reportView;
    private View refreshView;
    private View posterView;
    private View rootView;
    private View cancelView;

    /**
     * Must run on the UI thread because it touches views. Every lookup is required, so a layout
     * missing any of these ids makes the constructor throw IllegalStateException, and the quoted
     * description names the field or method that needed it.
     */
    @UiThread
    public ShareFragment_ViewBinding(final ShareFragment target, View source) {
        this.target = target;

        // Reused for each lookup, so each value is copied into its own field before the next
        // lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.bt_share_weibo, "field 'btShareSina' and method 'onClick'");
        // castView checks that the found view is a Button and throws IllegalStateException
        // otherwise, rather than failing later with a ClassCastException.
        target.btShareSina = Utils.castView(view, R.id.bt_share_weibo, "field 'btShareSina'", Button.class);
        sinaView = view;
        // DebouncingOnClickListener suppresses a second click arriving in quick succession, so a
        // fast double tap reaches onClick once. onClick receives the clicked view and has to tell
        // the buttons apart by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_share_wechat, "field 'btShareWechat' and method 'onClick'");
        target.btShareWechat = Utils.castView(view, R.id.bt_share_wechat, "field 'btShareWechat'", Button.class);
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_share_wechat_cycle, "field 'btShareWechatCycle' and method 'onClick'");
        target.btShareWechatCycle = Utils.castView(view, R.id.bt_share_wechat_cycle, "field 'btShareWechatCycle'", Button.class);
        wechatCycleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_share_qq, "field 'btShareQQ' and method 'onClick'");
        target.btShareQQ = Utils.castView(view, R.id.bt_share_qq, "field 'btShareQQ'", Button.class);
        qqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_share_ding, "field 'btShareDingDing' and method 'onClick'");
        target.btShareDingDing = Utils.castView(view, R.id.bt_share_ding, "field 'btShareDingDing'", Button.class);
        dingDingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_share_change_font, "field 'btShareChangeFont' and method 'onClick'");
        target.btShareChangeFont = Utils.castView(view, R.id.bt_share_change_font, "field 'btShareChangeFont'", Button.class);
        changeFontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_share_copy, "field 'btShareCopy' and method 'onClick'");
        target.btShareCopy = Utils.castView(view, R.id.bt_share_copy, "field 'btShareCopy'", Button.class);
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_share_download_video, "field 'btShareDownloadVideo' and method 'onClick'");
        target.btShareDownloadVideo = Utils.castView(view, R.id.bt_share_download_video, "field 'btShareDownloadVideo'", Button.class);
        downloadVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_share_collect, "field 'btShareCollect' and method 'onClick'");
        target.btShareCollect = Utils.castView(view, R.id.bt_share_collect, "field 'btShareCollect'", Button.class);
        collectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_share_report, "field 'btShareReport' and method 'onClick'");
        target.btShareReport = Utils.castView(view, R.id.bt_share_report, "field 'btShareReport'", Button.class);
        reportView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_share_refresh, "field 'btShareRefresh' and method 'onClick'");
        target.btShareRefresh = Utils.castView(view, R.id.bt_share_refresh, "field 'btShareRefresh'", Button.class);
        refreshView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_share_poster, "field 'btSharePoster' and method 'onClick'");
        target.btSharePoster = Utils.castView(view, R.id.bt_share_poster, "field 'btSharePoster'", Button.class);
        posterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The grid is bound as a field only and gets no click listener, so it has no matching
        // private view field and no listener cleanup in unbind.
        target.gridShareLayout = Utils.findRequiredViewAsType(source, R.id.grid_share, "field 'gridShareLayout'", GridLayout.class);
        // The root layout also forwards clicks to onClick, so a tap outside the buttons reaches
        // the same handler with the root view as its argument.
        view = Utils.findRequiredView(source, R.id.lay_share, "field 'viewRoot' and method 'onClick'");
        target.viewRoot = view;
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The cancel text is not stored on the fragment, only given a listener, so cancelView is
        // the sole reference unbind can use to clear it.
        view = Utils.findRequiredView(source, R.id.txt_cancel_share, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareFragment target = this.target;
        // Checked before anything is cleared, so a second unbind fails with a clear message
        // instead of a NullPointerException on the already nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so the check above rejects any later call.
        this.target = null;

        // Clearing the fragment's fields drops its references to the views of a layout that is
        // being torn down, so stale views are neither used nor kept alive.
        target.btShareSina = null;
        target.btShareWechat = null;
        target.btShareWechatCycle = null;
        target.btShareQQ = null;
        target.btShareDingDing = null;
        target.btShareChangeFont = null;
        target.btShareCopy = null;
        target.btShareDownloadVideo = null;
        target.btShareCollect = null;
        target.btShareReport = null;
        target.btShareRefresh = null;
        target.btSharePoster = null;
        target.gridShareLayout = null;
        target.viewRoot = null;

        // Each listener is an anonymous class holding the fragment, so removing it stops the views
        // from keeping the fragment reachable. The view field is then nulled too.
        sinaView.setOnClickListener(null);
        sinaView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        wechatCycleView.setOnClickListener(null);
        wechatCycleView = null;
        qqView.setOnClickListener(null);
        qqView = null;
        dingDingView.setOnClickListener(null);
        dingDingView = null;
        changeFontView.setOnClickListener(null);
        changeFontView = null;
        copyView.setOnClickListener(null);
        copyView = null;
        downloadVideoView.setOnClickListener(null);
        downloadVideoView = null;
        collectView.setOnClickListener(null);
        collectView = null;
        reportView.setOnClickListener(null);
        reportView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        posterView.setOnClickListener(null);
        posterView = null;
        rootView.setOnClickListener(null);
        rootView = null;
        // The cancel text is cleared last like the others, because its listener was the only link
        // this binding kept to it.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
