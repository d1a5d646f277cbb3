/*
 * Binds the settings screen's views onto SettingActivity's fields by resource id and clears them
 * again. The constructors look up each view under a root view and assign it to the matching field.
 * unbind detaches the activity and nulls every one of those fields, and it may run only once per
 * binding.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private SettingActivity target;

  /**
   * Uses the activity window's decor view as the root, so every id is searched across the whole
   * window content.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source; the typed lookups also throw if the view
   * is not of the given class. The quoted field name is the text reported in that failure.
   */
  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
    target.sbPush = Utils.findRequiredViewAsType(source, R.id.sb_push, "field 'sbPush'", SwitchButton.class);
    target.sbAutoPlayVideo = Utils.findRequiredViewAsType(source, R.id.sb_auto_play, "field 'sbAutoPlayVideo'", SwitchButton.class);
    target.txtCacheSize = Utils.findRequiredViewAsType(source, R.id.txt_cache_size, "field 'txtCacheSize'", TextView.class);
    target.txtFontSize = Utils.findRequiredViewAsType(source, R.id.txt_font_size, "field 'txtFontSize'", TextView.class);
    // These rows are bound as plain View, so no cast is checked for them.
    target.layFontSize = Utils.findRequiredView(source, R.id.lay_change_font, "field 'layFontSize'");
    target.layClearCache = Utils.findRequiredView(source, R.id.lay_clear_cache, "field 'layClearCache'");
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    target.txtVersionTitle = Utils.findRequiredViewAsType(source, R.id.txt_version_title, "field 'txtVersionTitle'", TextView.class);
    target.layVersion = Utils.findRequiredView(source, R.id.lay_version, "field 'layVersion'");
    target.layPrivacyNotice = Utils.findRequiredView(source, R.id.lay_privacy_notice, "field 'layPrivacyNotice'");
    target.layUserAgreement = Utils.findRequiredView(source, R.id.lay_user_agreement, "field 'layUserAgreement'");
    target.layUserPrivacySettings = Utils.findRequiredView(source, R.id.lay_user_privacy_setting, "field 'layUserPrivacySettings'");
    target.layCloseAccount = Utils.findRequiredView(source, R.id.lay_close_account, "field 'layCloseAccount'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The target is read and cleared before the fields are nulled, so a repeat call fails here
    // instead of writing to a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtPageTitle = null;
    target.sbPush = null;
    target.sbAutoPlayVideo = null;
    target.txtCacheSize = null;
    target.txtFontSize = null;
    target.layFontSize = null;
    target.layClearCache = null;
    target.txtVersion = null;
    target.txtVersionTitle = null;
    target.layVersion = null;
    target.layPrivacyNotice = null;
    target.layUserAgreement = null;
    target.layUserPrivacySettings = null;
    target.layCloseAccount = null;
  }
}
