/*
 * Connects PrivacySettingActivity's back image, title and three SwitchButton fields to their
 * views, and clears them on unbind. When only the activity is given, the views are searched in its
 * decor view.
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
import com.suke.widget.SwitchButton;

public class PrivacySettingActivity_ViewBinding implements Unbinder {
  private PrivacySettingActivity target;

  @UiThread
  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacySettingActivity target = this.target;
    // This fails on a second unbind, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtPageTitle = null;
    target.sbLikeSetting = null;
    target.sbCommentSetting = null;
    target.sbShareSetting = null;
  }

  @UiThread
  public PrivacySettingActivity_ViewBinding(PrivacySettingActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view is of another type, with the
    // quoted field name in the message. The three switches must be SwitchButton instances.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
    target.sbLikeSetting = Utils.findRequiredViewAsType(source, R.id.sb_like_setting, "field 'sbLikeSetting'", SwitchButton.class);
    target.sbCommentSetting = Utils.findRequiredViewAsType(source, R.id.sb_comment_setting, "field 'sbCommentSetting'", SwitchButton.class);
    target.sbShareSetting = Utils.findRequiredViewAsType(source, R.id.sb_share_setting, "field 'sbShareSetting'", SwitchButton.class);
  }
}
