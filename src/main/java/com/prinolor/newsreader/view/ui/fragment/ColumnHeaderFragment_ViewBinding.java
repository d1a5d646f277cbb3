/*
 * Binds the three header views of ColumnHeaderFragment by id from a source view and later clears
 * them. The constructor fills the target's fields; unbind nulls those fields and drops the target,
 * so each binding can be unbound only once.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class ColumnHeaderFragment_ViewBinding implements Unbinder {
  private ColumnHeaderFragment target;

  @UiThread
  public ColumnHeaderFragment_ViewBinding(ColumnHeaderFragment target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnHeaderFragment target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.txtDes = null;
  }
}
