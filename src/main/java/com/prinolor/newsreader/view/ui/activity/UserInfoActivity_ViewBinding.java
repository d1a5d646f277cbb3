/*
 * ButterKnife binding for UserInfoActivity. The constructor finds seven views by id under a root
 * and stores them in the activity's fields, failing on a missing or mistyped view. unbind clears
 * them and may run only once.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class UserInfoActivity_ViewBinding
  implements Unbinder
{
  private UserInfoActivity target;
  
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target)
  {
    // Searches the full window, so the content layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source)
  {
    this.target = target;
    // Fails with an error naming the field if the id is absent or the view has another type.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.txtPageTitle = Utils.findRequiredViewAsType(source, R.id.txt_page_title, "field 'txtPageTitle'", TextView.class);
    target.imgMyAvatar = Utils.findRequiredViewAsType(source, R.id.img_my_avatar, "field 'imgMyAvatar'", ImageView.class);
    target.txtMyNickname = Utils.findRequiredViewAsType(source, R.id.txt_my_nickname, "field 'txtMyNickname'", TextView.class);
    target.txtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.txt_phone_number, "field 'txtPhoneNumber'", TextView.class);
    target.btSignOut = Utils.findRequiredViewAsType(source, R.id.bt_sign_out, "field 'btSignOut'", Button.class);
    target.txtProgress = Utils.findRequiredViewAsType(source, R.id.txt_upload_progress, "field 'txtProgress'", TextView.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    UserInfoActivity target = this.target;
    // target is null only after an earlier unbind, so repeating the call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.imgBack = null;
    target.txtPageTitle = null;
    target.imgMyAvatar = null;
    target.txtMyNickname = null;
    target.txtPhoneNumber = null;
    target.btSignOut = null;
    target.txtProgress = null;
  }
}
