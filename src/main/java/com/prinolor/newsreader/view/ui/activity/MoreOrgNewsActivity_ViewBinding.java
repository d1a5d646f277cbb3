/*
 * Connects MoreOrgNewsActivity's back image and page title fields to their views, and later
 * disconnects them. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor assigns both fields, and unbind nulls those same fields.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class MoreOrgNewsActivity_ViewBinding implements Unbinder {
  private MoreOrgNewsActivity target;

  @UiThread
  public MoreOrgNewsActivity_ViewBinding(MoreOrgNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreOrgNewsActivity target = this.target;
    // Clearing target first makes a second unbind call fail here, instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtPageTitle = null;
  }

  @UiThread
  public MoreOrgNewsActivity_ViewBinding(MoreOrgNewsActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
  }
}
