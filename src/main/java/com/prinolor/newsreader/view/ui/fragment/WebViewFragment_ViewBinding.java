/*
 * Binds the WebViewFragment's toolbar, web view, comment bar, video views, and loading and error
 * views from a layout by resource id, and unbind clears them again. The constructor needs every
 * listed id present in the source view with the expected type, and Utils throws when one is
 * missing. The binding holds the fragment until unbind runs, and unbind may run only once.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.view.ui.widget.VideoEnabledWebView;
import com.google.android.material.appbar.AppBarLayout;

public class WebViewFragment_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind. A null target marks the bindings as already cleared.
     */
    private WebViewFragment target;

    @UiThread
    public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
        this.target = target;

        // The quoted field names are used only in the error raised for a missing or wrongly typed
        // view.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", VideoEnabledWebView.class);
        target.commentBar = Utils.findRequiredViewAsType(source, R.id.lay_comment_bar, "field 'commentBar'", ViewGroup.class);
        target.imgMenus = Utils.findRequiredViewAsType(source, R.id.img_menus, "field 'imgMenus'", ImageView.class);
        target.imgAudio = Utils.findRequiredViewAsType(source, R.id.img_audio, "field 'imgAudio'", ImageView.class);
        // viewShadow and layLoading are looked up without a type cast, so any View type fits.
        target.viewShadow = Utils.findRequiredView(source, R.id.view_shadow, "field 'viewShadow'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.prg_line, "field 'progressBar'", ProgressBar.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
        target.nonVideoLayout = Utils.findRequiredViewAsType(source, R.id.nonVideoLayout, "field 'nonVideoLayout'", ViewGroup.class);
        target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", ViewGroup.class);
        target.layErrorView = Utils.findRequiredViewAsType(source, R.id.lay_error_view, "field 'layErrorView'", RelativeLayout.class);
        target.layLoading = Utils.findRequiredView(source, R.id.lay_loading, "field 'layLoading'");
        target.imgLoading = Utils.findRequiredViewAsType(source, R.id.img_loading, "field 'imgLoading'", ImageView.class);
        target.imgVideoBack = Utils.findRequiredViewAsType(source, R.id.img_video_back, "field 'imgVideoBack'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewFragment target = this.target;
        // A second unbind throws IllegalStateException instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the fragment from holding views of a destroyed layout.
        target.imgBack = null;
        target.txtPageTitle = null;
        target.appBarLayout = null;
        target.webView = null;
        target.commentBar = null;
        target.imgMenus = null;
        target.imgAudio = null;
        target.viewShadow = null;
        target.progressBar = null;
        target.imgShare = null;
        target.nonVideoLayout = null;
        target.videoLayout = null;
        target.layErrorView = null;
        target.layLoading = null;
        target.imgLoading = null;
        target.imgVideoBack = null;
    }
}
