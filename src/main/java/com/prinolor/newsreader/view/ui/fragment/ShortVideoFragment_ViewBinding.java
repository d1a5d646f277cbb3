/*
 * Connects ShortVideoFragment's @BindView fields to the views inside the inflated layout. The
 * constructor looks up each required id in source and assigns it to the fragment's field; a
 * missing id or a wrong type throws at once. unbind sets the same fields back to null.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.view.ui.widget.ShortVideoView;

/**
 * {@link ShortVideoFragment} 的绑定。
 */
public class ShortVideoFragment_ViewBinding implements Unbinder {
    private ShortVideoFragment target;

    @UiThread
    public ShortVideoFragment_ViewBinding(ShortVideoFragment target, View source) {
        this.target = target;

        target.imgAttitude = Utils.findRequiredViewAsType(source,
                R.id.img_attitude, "field 'imgAttitude'", ImageView.class);
        target.layAttitude = Utils.findRequiredView(source,
                R.id.lay_attitude, "field 'layAttitude'");
        target.txtLikeCount = Utils.findRequiredViewAsType(source,
                R.id.txt_like_count, "field 'txtLikeCount'", TextView.class);
        target.imgCommentCount = Utils.findRequiredViewAsType(source,
                R.id.img_comment_count, "field 'imgCommentCount'", ImageView.class);
        target.txtCommentCount = Utils.findRequiredViewAsType(source,
                R.id.txt_comment_count, "field 'txtCommentCount'", TextView.class);
        target.imgShare = Utils.findRequiredViewAsType(source,
                R.id.img_share, "field 'imgShare'", ImageView.class);
        target.txtVideoDes = Utils.findRequiredViewAsType(source,
                R.id.txt_video_des, "field 'txtVideoDes'", TextView.class);
        target.prbVideo = Utils.findRequiredViewAsType(source,
                R.id.prb_video, "field 'prbVideo'", ProgressBar.class);
        target.txtComment = Utils.findRequiredViewAsType(source,
                R.id.txt_comment, "field 'txtComment'", TextView.class);
        target.videoView = Utils.findRequiredViewAsType(source, R.id.video_short, "field 'videoView'", ShortVideoView.class);
        target.viewSp = Utils.findRequiredView(source,
                R.id.view_sp, "field 'viewSp'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoFragment t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the views, so a second unbind call reaches the exception above.
        target = null;

        // Dropping the references means the fragment no longer holds views after its view is gone.
        // This is why the fragment's late callbacks check these fields for null.
        t.imgAttitude = null;
        t.layAttitude = null;
        t.txtLikeCount = null;
        t.imgCommentCount = null;
        t.txtCommentCount = null;
        t.imgShare = null;
        t.txtVideoDes = null;
        t.prbVideo = null;
        t.txtComment = null;
        t.videoView = null;
        t.viewSp = null;
    }
}
