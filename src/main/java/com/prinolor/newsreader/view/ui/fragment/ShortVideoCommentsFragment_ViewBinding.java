/*
 * Binds the comment list fragment's input field, close icon and RecyclerView from the inflated
 * layout, throwing IllegalStateException if any id is missing or has the wrong type. unbind nulls
 * them again and throws if called a second time.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class ShortVideoCommentsFragment_ViewBinding implements Unbinder {
    private ShortVideoCommentsFragment target;

    @UiThread
    public ShortVideoCommentsFragment_ViewBinding(ShortVideoCommentsFragment target, View source) {
        this.target = target;

        // No listeners are set here; the fragment subscribes to these clicks itself in initViews.
        target.txtComment = Utils.findRequiredViewAsType(source, R.id.edt_comment, "field 'txtComment'", TextView.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.rvComments = Utils.findRequiredViewAsType(source, R.id.rv_short_video_comments, "field 'rvComments'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShortVideoCommentsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so a repeated unbind is caught by the check above.
        this.target = null;

        target.txtComment = null;
        target.imgClose = null;
        target.rvComments = null;
    }
}
