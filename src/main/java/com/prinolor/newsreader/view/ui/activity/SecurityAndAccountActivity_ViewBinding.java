/*
 * Binds the views of the security-and-account screen onto fields of a SecurityAndAccountActivity,
 * and clears them again. The one-argument constructor searches under the activity window's decor
 * view. The two-argument constructor searches under any root view it is given, and
 * Utils.findRequiredView* fails if an id is missing. Call unbind at most once for each binding: it
 * clears the stored target before nulling the fields, so a second call throws
 * IllegalStateException.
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

public class SecurityAndAccountActivity_ViewBinding implements Unbinder {
  private SecurityAndAccountActivity target;

  @UiThread
  public SecurityAndAccountActivity_ViewBinding(SecurityAndAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityAndAccountActivity_ViewBinding(SecurityAndAccountActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_phone_number, "field 'txtPhoneNumber'", TextView.class);
    target.txtBindWechat = Utils.findRequiredViewAsType(source, R.id.txt_bind_wechat, "field 'txtBindWechat'", TextView.class);
    // These two rows are bound as plain View with no type check, so a view of any class under
    // these ids is accepted.
    target.layBindWechat = Utils.findRequiredView(source, R.id.lay_bind_wechat, "field 'layBindWechat'");
    target.layCloseAccount = Utils.findRequiredView(source, R.id.lay_close_account, "field 'layCloseAccount'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityAndAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtPageTitle = null;
    target.txtPhoneNumber = null;
    target.txtBindWechat = null;
    target.layBindWechat = null;
    target.layCloseAccount = null;
  }
}
