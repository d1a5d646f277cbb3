package com.prinolor.newsreader.view.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinolor.newsreader.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

public class MyZoneFragment_ViewBinding implements Unbinder {
    private MyZoneFragment target;

    @UiThread
    public MyZoneFragment_ViewBinding(MyZoneFragment target, View source) {
        this.target = target;

        target.srlMyZone = Utils.findRequiredViewAsType(source, R.id.srl_my_zone, "field 'srlMyZone'", SmartRefreshLayout.class);
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
        target.layAvatar = Utils.findRequiredView(source, R.id.lay_avatar, "field 'layAvatar'");
        target.layContent = Utils.findRequiredViewAsType(source, R.id.lay_items, "field 'layContent'", ViewGroup.class);
        target.layButtons = Utils.findRequiredViewAsType(source, R.id.lay_buttons, "field 'layButtons'", ViewGroup.class);
        target.txtNickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txtNickname'", TextView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_user_avatar, "field 'imgAvatar'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.nsv_view, "field 'scrollView'", NestedScrollView.class);
        target.viewPushHistory = Utils.findRequiredView(source, R.id.bt_push_history, "field 'viewPushHistory'");
        target.viewFont = Utils.findRequiredView(source, R.id.bt_my_font, "field 'viewFont'");
        target.viewAbout = Utils.findRequiredView(source, R.id.bt_my_about, "field 'viewAbout'");
        target.viewContact = Utils.findRequiredView(source, R.id.bt_my_contact, "field 'viewContact'");
        target.viewPrivacySetting = Utils.findRequiredView(source, R.id.txt_privacy_setting, "field 'viewPrivacySetting'");
        target.viewPrivacyContent = Utils.findRequiredView(source, R.id.txt_privacy_content, "field 'viewPrivacyContent'");
        target.viewAccountSecurity = Utils.findRequiredView(source, R.id.txt_account_security, "field 'viewAccountSecurity'");
        target.layVideoPlaySetting = Utils.findRequiredView(source, R.id.lay_video_play_setting, "field 'layVideoPlaySetting'");
        target.sbAutoPlayVideo = Utils.findRequiredViewAsType(source, R.id.sb_auto_play, "field 'sbAutoPlayVideo'", SwitchButton.class);
        target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txt_version, "field 'txtVersion'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyZoneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.srlMyZone = null;
        target.imgBg = null;
        target.layAvatar = null;
        target.layContent = null;
        target.layButtons = null;
        target.txtNickname = null;
        target.imgAvatar = null;
        target.scrollView = null;
        target.viewPushHistory = null;
        target.viewFont = null;
        target.viewAbout = null;
        target.viewContact = null;
        target.viewPrivacySetting = null;
        target.viewPrivacyContent = null;
        target.viewAccountSecurity = null;
        target.layVideoPlaySetting = null;
        target.sbAutoPlayVideo = null;
        target.txtVersion = null;
    }
}
