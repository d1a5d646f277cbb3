/*
 * Fills NewsRefreshHeader's imgRefresh field from a view tree and nulls it in unbind. The
 * one-argument constructor searches the header itself, and the two-argument form searches the
 * given view. A missing img_refresh throws at construction, and a repeated unbind throws.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class NewsRefreshHeader_ViewBinding implements Unbinder {
  private NewsRefreshHeader target;

  @UiThread
  public NewsRefreshHeader_ViewBinding(NewsRefreshHeader target) {
    this(target, target);
  }

  @UiThread
  public NewsRefreshHeader_ViewBinding(NewsRefreshHeader target, View source) {
    this.target = target;

    target.imgRefresh = Utils.findRequiredViewAsType(source, R.id.img_refresh, "field 'imgRefresh'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsRefreshHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgRefresh = null;
  }
}
