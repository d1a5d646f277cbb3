/*
 * Lets the user turn like, comment and share privacy on or off, one bit each in an int, and sends
 * every change through the injected CommunityPresenter. savedFlags holds the last accepted value,
 * starting from the FLAG extra, and privacyFlags holds the value being requested. The presenter
 * answers through showMessage. On "success", the requested value is stored in NewsReaderConfig and
 * becomes the saved value. Any other text resets the switches to the saved value and is shown as a
 * toast.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.di.MyZoneComponent2;
import com.prinolor.newsreader.di.factory.CommunityZoneUseCaseModule;
import com.prinolor.newsreader.mvp.view.BaseView;
import com.prinolor.newsreader.presenter.CommunityPresenter;
import com.suke.widget.SwitchButton;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * <p>
 * 隐私设置页面
 * </p>
 */
public class PrivacySettingActivity extends BaseFragmentActivity implements BaseView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;
    @BindView(R.id.sb_like_setting)
    SwitchButton sbLikeSetting;
    @BindView(R.id.sb_comment_setting)
    SwitchButton sbCommentSetting;
    @BindView(R.id.sb_share_setting)
    SwitchButton sbShareSetting;

    @Inject
    CommunityPresenter privacyRepository;
    // Bit flags: 1 = like, 2 = comment, 4 = share
    private int savedFlags;
    /**
     * privacyFlags can run ahead of savedFlags while a request is pending. They match again after
     * a success.
     */
    private int privacyFlags;

    public static Intent buildIntent(Context context, int flag) {
        Intent intent = new Intent(context, PrivacySettingActivity.class);
        intent.putExtra("FLAG", flag);
        return intent;
    }

    private void initPresenter() {
        MyZoneComponent2.builder().appComponent(getAppComponent()).activityModule(createActivityModule())
                .communityZoneUseCaseModule(new CommunityZoneUseCaseModule())
                .build().inject(this);
    }

    @Override
    public Context getContext2() {
        return getApplicationContext();
    }

    @Override
    protected void initViews() {
        initPresenter();
        imgBack.setVisibility(View.VISIBLE);
        // The presenter needs injection first, which initPresenter did just above.
        privacyRepository.setPrivacyView(this);
        // A missing FLAG extra gives 0, so all three switches start off.
        privacyFlags = savedFlags = getIntent().getIntExtra("FLAG", 0);
        txtPageTitle.setVisibility(View.VISIBLE);
        txtPageTitle.setText(getTitle());

        addDisposable(RxView.clicks(imgBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(o -> onBackClicked(o)));
        // Example: savedFlags 5 turns like and share on and comment off. The switches are set
        // before any listener is attached, so this initial state sends no update.
        applySwitchStates((savedFlags & 0x00000001) == 0x00000001, (savedFlags & 0x00000002) == 0x00000002, (savedFlags & 0x00000004) == 0x00000004);
        sbShareSetting.setOnCheckedChangeListener((button, isChecked) -> onShareSwitched(button, isChecked));
        sbCommentSetting.setOnCheckedChangeListener((button, isChecked) -> onCommentSwitched(button, isChecked));
        sbLikeSetting.setOnCheckedChangeListener((button, isChecked) -> onLikeSwitched(button, isChecked));
    }

    private void onBackClicked(Object o) throws Exception {
        finish();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showMessage(String resultMessage) {
        // The comparison is exact, so any other message counts as a failure.
        if (resultMessage.equals("success")) {
            final NewsReaderConfig config = NewsReaderConfig.getInstance(getContext2());
            // The saved value, the config field and the stored config all take the flags that were
            // just accepted.
            savedFlags = config.userPrivacySetting = privacyFlags;
            config.save();
        } else {
            applySwitchStates((savedFlags & 0x00000001) == 0x00000001, (savedFlags & 0x00000002) == 0x00000002, (savedFlags & 0x00000004) == 0x00000004);
            showToast(resultMessage);
        }
    }

    @Override
    public void dismissDialog() {

    }


    private void onShareSwitched(SwitchButton button, boolean isChecked) {
        // Example: privacyFlags 5 becomes 1 when share is turned off, and 7 when comment is turned
        // on. The whole value is sent, not only the changed bit.
        if (isChecked)
            privacyFlags |= 0x00000004;
        else
            privacyFlags &= ~0x00000004;
        privacyRepository.updatePrivacySetting(privacyFlags);
    }

    private void onCommentSwitched(SwitchButton button, boolean isChecked) {
        if (isChecked)
            privacyFlags |= 0x00000002;
        else
            privacyFlags &= ~0x00000002;
        privacyRepository.updatePrivacySetting(privacyFlags);
    }

    private void onLikeSwitched(SwitchButton button, boolean isChecked) {
        if (isChecked)
            privacyFlags |= 0x00000001;
        else
            privacyFlags &= ~0x00000001;
        privacyRepository.updatePrivacySetting(privacyFlags);
    }

    /**
     * This only sets the switches; the flag fields are left as they are.
     */
    private void applySwitchStates(boolean likeEnabled, boolean commentEnabled, boolean shareEnabled) {
        sbLikeSetting.setChecked(likeEnabled);
        sbCommentSetting.setChecked(commentEnabled);
        sbShareSetting.setChecked(shareEnabled);
    }
}
