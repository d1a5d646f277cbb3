/*
 * Binds the three star ImageViews of NewsRefreshRefreshHeader from a view tree and clears them in
 * unbind. The one-argument constructor uses the header itself as the search root. Every star is
 * required, so a layout missing any of the three ids throws immediately; the header's animation
 * code indexes all three without null checks.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class NewsRefreshRefreshHeader_ViewBinding implements Unbinder {
  private NewsRefreshRefreshHeader target;

  @UiThread
  public NewsRefreshRefreshHeader_ViewBinding(NewsRefreshRefreshHeader target) {
    this(target, target);
  }

  @UiThread
  public NewsRefreshRefreshHeader_ViewBinding(NewsRefreshRefreshHeader target, View source) {
    this.target = target;

    target.imgCenterStar = Utils.findRequiredViewAsType(source, R.id.img_center_star, "field 'imgCenterStar'", ImageView.class);
    target.imgLeftStar = Utils.findRequiredViewAsType(source, R.id.img_left_star, "field 'imgLeftStar'", ImageView.class);
    target.imgRightStar = Utils.findRequiredViewAsType(source, R.id.img_right_star, "field 'imgRightStar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsRefreshRefreshHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.imgCenterStar = null;
    target.imgLeftStar = null;
    target.imgRightStar = null;
  }
}
