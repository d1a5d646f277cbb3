/*
 * Binds SignActivity's view fields by id and clears them again, in ButterKnife's binder form. The
 * one-argument constructor searches the window's decor view; the two-argument one searches the
 * given root and assigns each field. findRequiredViewAsType throws if an id is absent or has the
 * wrong type. unbind nulls the same twelve fields and throws if called a second time.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;

public class SignActivity_ViewBinding implements Unbinder {
    private SignActivity target;

    @UiThread
    public SignActivity_ViewBinding(SignActivity target) {
        // The decor view is the root of the whole window, so every view in the inflated layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignActivity_ViewBinding(SignActivity target, View source) {
        this.target = target;

        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.txtSignTitle = Utils.findRequiredViewAsType(source, R.id.txtSignTitle, "field 'txtSignTitle'", TextView.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
        target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edtPassword'", EditText.class);
        target.txtAuthCode = Utils.findRequiredViewAsType(source, R.id.txtAuthCode, "field 'txtAuthCode'", TextView.class);
        target.btSignIn = Utils.findRequiredViewAsType(source, R.id.bt_sign_in, "field 'btSignIn'", Button.class);
        target.txtWechat = Utils.findRequiredViewAsType(source, R.id.txt_wechat, "field 'txtWechat'", TextView.class);
        target.txtThirdLogin = Utils.findRequiredViewAsType(source, R.id.txt_third_login, "field 'txtThirdLogin'", TextView.class);
        target.txtUserAgreement = Utils.findRequiredViewAsType(source, R.id.txt_user_agreement, "field 'txtUserAgreement'", TextView.class);
        target.rbPrivacy = Utils.findRequiredViewAsType(source, R.id.radio_privacy, "field 'rbPrivacy'", RadioButton.class);
        target.viewSp1 = Utils.findRequiredView(source, R.id.view_sp1, "field 'viewSp1'");
        target.viewSp2 = Utils.findRequiredView(source, R.id.view_sp2, "field 'viewSp2'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SignActivity target = this.target;
        // target doubles as the bound flag. It is null after the first unbind, so a repeat call
        // fails instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgClose = null;
        target.txtSignTitle = null;
        target.edtPhone = null;
        target.edtPassword = null;
        target.txtAuthCode = null;
        target.btSignIn = null;
        target.txtWechat = null;
        target.txtThirdLogin = null;
        target.txtUserAgreement = null;
        target.rbPrivacy = null;
        target.viewSp1 = null;
        target.viewSp2 = null;
    }
}
