/*
 * Binds ConfirmActivity's four view fields by id through ButterKnife's Utils and clears them on
 * unbind. A missing id or a view of the wrong type makes the lookup throw, and lay_root is taken
 * as a plain View. unbind throws if the bindings were already cleared, so it must be called only
 * once.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class ConfirmActivity_ViewBinding implements Unbinder {
  private ConfirmActivity target;

  @UiThread
  public ConfirmActivity_ViewBinding(ConfirmActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmActivity_ViewBinding(ConfirmActivity target, View source) {
    this.target = target;

    target.lay_root = Utils.findRequiredView(source, R.id.lay_root, "field 'lay_root'");
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_user_title, "field 'txtTitle'", TextView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
    target.layBt = Utils.findRequiredViewAsType(source, R.id.lay_bt, "field 'layBt'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lay_root = null;
    target.txtTitle = null;
    target.txtContent = null;
    target.layBt = null;
  }
}
