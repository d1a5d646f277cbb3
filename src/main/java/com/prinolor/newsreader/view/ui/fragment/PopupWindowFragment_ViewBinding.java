/*
 * Binds PopupWindowFragment's root, popup image and close button by resource id in the
 * constructor; unbind clears them and throws if called a second time, because target is nulled on
 * the first call.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class PopupWindowFragment_ViewBinding implements Unbinder {
  private PopupWindowFragment target;

  @UiThread
  public PopupWindowFragment_ViewBinding(PopupWindowFragment target, View source) {
    this.target = target;

    target.viewRoot = Utils.findRequiredView(source, R.id.root_view, "field 'viewRoot'");
    target.imgPopup = Utils.findRequiredViewAsType(source, R.id.img_popup, "field 'imgPopup'", ImageView.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupWindowFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.viewRoot = null;
    target.imgPopup = null;
    target.imgClose = null;
  }
}
