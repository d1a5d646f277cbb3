/*
 * Butter Knife style binder for EditNickNameActivity that looks up its back icon, title, nickname
 * field, save button and clear icon by id and casts each to its field type. The one-argument
 * constructor searches the window's decor view. unbind nulls the same fields and may be called
 * only once.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class EditNickNameActivity_ViewBinding implements Unbinder {
    private EditNickNameActivity target;

    @UiThread
    public EditNickNameActivity_ViewBinding(EditNickNameActivity target) {
        // The decor view covers the whole window, so the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditNickNameActivity_ViewBinding(EditNickNameActivity target, View source) {
        this.target = target;

        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
        target.edtNickname = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'edtNickname'", EditText.class);
        target.btSaveNickname = Utils.findRequiredViewAsType(source, R.id.bt_save_nickname, "field 'btSaveNickname'", Button.class);
        target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditNickNameActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.txtPageTitle = null;
        target.edtNickname = null;
        target.btSaveNickname = null;
        target.imgClear = null;
    }
}
