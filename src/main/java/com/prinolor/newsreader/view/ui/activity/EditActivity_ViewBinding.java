/*
 * Butter Knife style binder that fills the EditActivity view fields from a layout and later clears
 * them. The one-argument constructor searches the activity window's decor view and hands off to
 * the two-argument constructor. That constructor looks up each id, casts the view to its field's
 * type, and stores it on the target, and Butter Knife's Utils fails if a view is missing. unbind
 * works only once: it drops the target reference and nulls every bound field, and a second call
 * throws.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class EditActivity_ViewBinding implements Unbinder {
    private EditActivity target;

    @UiThread
    public EditActivity_ViewBinding(EditActivity target) {
        // The decor view is the root of the whole window, so the activity's content view must
        // already be set, or the lookups below find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditActivity_ViewBinding(EditActivity target, View source) {
        this.target = target;

        target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
        target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
        target.txtPost = Utils.findRequiredViewAsType(source, R.id.txt_post, "field 'txtPost'", TextView.class);
        target.edtContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'edtContent'", EditText.class);
        target.rvPics = Utils.findRequiredViewAsType(source, R.id.rv_edit_pics, "field 'rvPics'", RecyclerView.class);
        target.prbLoading = Utils.findRequiredViewAsType(source, R.id.prd_loading, "field 'prbLoading'", ProgressBar.class);
        target.txtCurTopic = Utils.findRequiredViewAsType(source, R.id.txt_current_topic, "field 'txtCurTopic'", TextView.class);
        // viewSp is bound as a plain View with no cast, so any view type under that id is
        // accepted.
        target.viewSp = Utils.findRequiredView(source, R.id.view_sp, "field 'viewSp'");
        target.imgSelectPic = Utils.findRequiredViewAsType(source, R.id.img_select_pic, "field 'imgSelectPic'", ImageView.class);
        target.imgSelectVideo = Utils.findRequiredViewAsType(source, R.id.img_select_video, "field 'imgSelectVideo'", ImageView.class);
        target.imgDeleteTopic = Utils.findRequiredViewAsType(source, R.id.img_delete_topic, "field 'imgDeleteTopic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditActivity target = this.target;
        // The target is checked before anything is cleared, so a repeat call fails at once instead
        // of silently nulling nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first means the binder no longer holds the activity, even while
        // the fields are being cleared.
        this.target = null;

        target.txtCancel = null;
        target.txtPageTitle = null;
        target.txtPost = null;
        target.edtContent = null;
        target.rvPics = null;
        target.prbLoading = null;
        target.txtCurTopic = null;
        target.viewSp = null;
        target.imgSelectPic = null;
        target.imgSelectVideo = null;
        target.imgDeleteTopic = null;
    }
}
