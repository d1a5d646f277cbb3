package com.prinolor.newsreader.view.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.gson.InputValidator;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.MyZoneInfo;
import com.prinolor.newsreader.domain.PageConfig;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.CommunityPresenter;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.util.ViewUtils;
import com.prinolor.newsreader.view.ui.activity.MainActivity;
import com.prinolor.newsreader.mvp.view.MyZoneView;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.suke.widget.SwitchButton;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import q.rorbin.badgeview.QBadgeView;

/**
 * 我的个人中心页面
 */

public class MyZoneFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyZoneView {
    private static final int REQUEST_SIGN_IN = 1;

    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.lay_avatar)
    View layAvatar;
    @BindView(R.id.lay_items)
    ViewGroup layContent;
    @BindView(R.id.lay_buttons)
    ViewGroup layButtons;
    @BindView(R.id.srl_my_zone)
    SmartRefreshLayout srlMyZone;

    @BindView(R.id.txt_nickname)
    TextView txtNickname;
    @BindView(R.id.img_user_avatar)
    ImageView imgAvatar;
    @BindView(R.id.nsv_view)
    NestedScrollView scrollView;

    @BindView(R.id.bt_push_history)
    View viewPushHistory;

    Button dynamicButton;
    View messageLayout;
    ImageView messageImage;
    Button collectButton;
    Button reportButton;

    @BindView(R.id.bt_my_font)
    View viewFont;

    @BindView(R.id.bt_my_about)
    View viewAbout;

    @BindView(R.id.bt_my_contact)
    View viewContact;

    @BindView(R.id.txt_privacy_setting)
    View viewPrivacySetting;

    @BindView(R.id.txt_privacy_content)
    View viewPrivacyContent;

    @BindView(R.id.txt_account_security)
    View viewAccountSecurity;

    @BindView(R.id.lay_video_play_setting)
    View layVideoPlaySetting;

    @BindView(R.id.sb_auto_play)
    SwitchButton sbAutoPlayVideo;

    @BindView(R.id.txt_version)
    TextView txtVersion;

    private QBadgeView badgeView;
    private NewsReaderConfig config;

    private MyZoneInfo myZoneInfo;

    @Inject
    CommunityPresenter presenter;

    private void onAutoPlayChanged(SwitchButton btn, boolean isChecked){
        config.isAutoPlayVideoInWifi = isChecked;
        config.save();
    }

    private void onAvatarClick(Object object) throws Exception {
        if(isLoggedIn()){
            Navigator.startUserInfo(getActivity());
        }
    }

    private void onNicknameClick(Object object) throws Exception {
        if(isLoggedIn()){
            Navigator.startUserInfo(getActivity());
        }
    }

    private void onCollectClick(Object object) throws Exception {
        if(isLoggedIn()){
            Navigator.startCollect(getActivity());
        }
    }

    private void onReportClick(Object object) throws Exception {
        if(isLoggedIn()){
            Navigator.startMyPostCommunityNews(getActivity());
        }
    }

    private void onMessageClick(Object object) throws Exception {
        if(isLoggedIn() && myZoneInfo != null){
            Navigator.startMessages(getActivity(), myZoneInfo.getUnReadMsgCount());
        }
    }

    private void onPushHistoryClick(Object object) throws Exception {
        Navigator.startPushHistory(getActivity());
    }

    private void onDynamicClick(Object object) throws Exception {
        if(isLoggedIn()){
            Navigator.startUserDynamic(getActivity(), config.userId);
        }
    }

    private void onAboutClick(Object object) throws Exception{
        ListItem newsItem = ListItem.build("https://portal.example/#/pages/user/about");
        Navigator.startNewsDetailWithSource(getActivity(), newsItem, getString(R.string.about_us));
    }

    private void updateMessageBadge(String latestPushTitle, int unreadMessages, int inActivityTimes){
        if(myZoneInfo.getVisibilityConfig() != null && Boolean.TRUE.equals(myZoneInfo.getVisibilityConfig().get("message"))){
            if((unreadMessages > 0)){
                badgeView.setShowShadow(false);
                badgeView.setBadgeText("" + unreadMessages);
            }else{
                badgeView.hide(true);
            }
        }
    }

    private void showFontSizeDialog(){
        int progress = 50;
        switch(config.newsDetailFontSize){
            case 0:
                progress = 0;
                break;
            case 1:
                progress = 50;
                break;
            case 2:
                progress = 100;
                break;
        }
        CommonDialogFragment commentDialog = new CommonDialogFragment.Builder()
                .setLayout(R.layout.lay_change_font_size)
                .setShowPos(1)
                .addOption(R.id.seekBar, progress)
                .addOption(R.id.txt_cancel, R.string.cancel)
                .addOption(R.id.txt_font_system, "")
                .addOption(R.id.txt_font_song, "")
                .build();
        commentDialog.show(getActivityFragmentManager(), "changeFontSizeDlg");
        viewFont.postDelayed(() -> setupFontDialog(commentDialog), 100);
    }

    private void updateUnreadMessages(){
        int unreadMessages = 0;

        MyZoneInfo.LatestPushInfo pushInfo = myZoneInfo.getLatestPushInfo();
        if(pushInfo != null){
            if(myZoneInfo.getUnReadMsgCount() != null && !TextUtils.isEmpty(myZoneInfo.getUnReadMsgCount().getShowAvatar())){
                if(myZoneInfo.getVisibilityConfig() != null && Boolean.TRUE.equals(myZoneInfo.getVisibilityConfig().get("message"))) {
                    GlideImageLoader.getInstance().displayCircleImage(getActivity(), myZoneInfo.getUnReadMsgCount().getShowAvatar(), messageImage, R.drawable.ic_my_default_avatar);
                }
            }
            if(myZoneInfo.getUnReadMsgCount() != null) {
                unreadMessages = myZoneInfo.getUnReadMsgCount().getLikeCount() + myZoneInfo.getUnReadMsgCount().getNotifyCount()
                        + myZoneInfo.getUnReadMsgCount().getReplyCount();
            }

            updateMessageBadge(myZoneInfo.getLatestPushInfo().getPushTitle(), unreadMessages, myZoneInfo.getPartInActivityTimes());
        }else {
            if(myZoneInfo.getUnReadMsgCount() != null) {
                unreadMessages = myZoneInfo.getUnReadMsgCount().getLikeCount() + myZoneInfo.getUnReadMsgCount().getNotifyCount()
                        + myZoneInfo.getUnReadMsgCount().getReplyCount();
            }

            updateMessageBadge("", unreadMessages, myZoneInfo.getPartInActivityTimes());
        }
    }

    private void updateUIConfig(HashMap<String, Boolean> visibilityConfig) {

        Logger.d("updateUIConfig");
        layButtons.removeAllViews();
        ViewGroup buttonContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.lay_myzone_buttons, layButtons, false);
        if(ViewUtils.hasCustomFont()){
            ViewUtils.applyFont(buttonContainer);
        }
        layButtons.addView(buttonContainer);
        dynamicButton = buttonContainer.findViewById(R.id.bt_my_dynamic);
        messageLayout = buttonContainer.findViewById(R.id.lay_my_message);
        messageImage = buttonContainer.findViewById(R.id.img_message);
        collectButton = buttonContainer.findViewById(R.id.bt_my_collect);
        reportButton = buttonContainer.findViewById(R.id.bt_my_report);

        badgeView = new QBadgeView(getContext());
        badgeView.bindTarget(messageImage).setBadgeGravity(Gravity.END | Gravity.TOP)
                .setBadgeBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_red_light))
                .setBadgeTextColor(ContextCompat.getColor(getContext(), R.color.color_white))
                .setGravityOffset(18.0f, 0, true)
                .setBadgeTextSize(9, true);


        for(int i = 0; i < buttonContainer.getChildCount(); ++i){
            View button = buttonContainer.getChildAt(i);
            Logger.d("child view tag is " + button.getTag());
            if(visibilityConfig.get(button.getTag()) == false){
                buttonContainer.removeView(button);
                --i;
            }else{
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
                layoutParams.width = (layButtons.getWidth() - layButtons.getPaddingLeft() - layButtons.getPaddingRight()) / 4;
                button.setLayoutParams(layoutParams);
            }
        }

        ConstraintLayout.LayoutParams parentParmas = (ConstraintLayout.LayoutParams) layButtons.getLayoutParams();
        if(buttonContainer.getChildCount() > 0){
            parentParmas.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        }else{
            parentParmas.height = DisplayUtils.dp2px(getContext(), 44.0f);
        }
        layButtons.setLayoutParams(parentParmas);

        initRefreshLayout();

        addDisposable(RxView.clicks(imgAvatar).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onAvatarClick(object)));

        addDisposable(RxView.clicks(txtNickname).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onNicknameClick(object)));

        addDisposable(RxView.clicks(collectButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onCollectClick(object)));

        addDisposable(RxView.clicks(reportButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onReportClick(object) ));

        addDisposable(RxView.clicks(messageLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onMessageClick(object)));

        addDisposable(RxView.clicks(viewPushHistory).throttleFirst(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe( object -> onPushHistoryClick(object)));

        addDisposable(RxView.clicks(dynamicButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onDynamicClick(object)));

        addDisposable(RxView.clicks(viewAbout).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onAboutClick(object)));

        addDisposable(RxView.clicks(viewContact).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onContactClick(object)));

        addDisposable(RxView.clicks(viewPrivacyContent).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onPrivacyClick(object)));

        addDisposable(RxView.clicks(viewFont).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onFontClick(object)));

        addDisposable(RxView.clicks(viewPrivacySetting).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onPrivacySettingClick(object)));

        addDisposable(RxView.clicks(viewAccountSecurity).throttleFirst(1, TimeUnit.SECONDS).subscribe(object -> onAccountSecurityClick(object)));

        sbAutoPlayVideo.setChecked(config.isAutoPlayVideoInWifi);
        sbAutoPlayVideo.setOnCheckedChangeListener( (btn, isChecked) -> onAutoPlayChanged(btn, isChecked) );

        refreshUserInfo();
    }

    private void applyFontType(int fontType){
        config.fontType = fontType;
        config.save();

        if(fontType == 0) {
            ViewUtils.setTypeface(Typeface.DEFAULT);
        }else{
            ViewUtils.setTypefaceFromAsset(getActivity().getApplicationContext(), "fonts/fangzheng_yasong.ttf");
        }


        EventBus.getDefault().post(new BusEvent(21, null));
    }

    private void saveFontSize(SeekBar seekBar, int progress){
        if(progress >= 0 && progress < 25){
            seekBar.setProgress(0);
            config.newsDetailFontSize = 0;
        }else if(progress >= 25 && progress < 75){
            seekBar.setProgress(50);
            config.newsDetailFontSize = 1;
        }else{
            config.newsDetailFontSize = 2;
            seekBar.setProgress(100);
        }

        config.save();
    }

    private void refreshUserInfo(){
        if(!TextUtils.equals(config.token, "0")){
            txtNickname.setText(InputValidator.limitLength(config.nickName, 20));
            GlideImageLoader.getInstance().displayCircleImage(getContext(), config.avatar, imgAvatar, R.drawable.ic_my_default_avatar);
            srlMyZone.setEnabled(true);
        }else{
            srlMyZone.setEnabled(false);
            GlideImageLoader.getInstance().displayCircleImage(getContext(), R.drawable.ic_my_default_avatar, imgAvatar);
            messageImage.setImageResource(R.drawable.ic_my_message);

            badgeView.hide(false);
            String timePrefix = getResources().getString(R.string.nickname_default);
            SpannableString spannableString = new SpannableString(timePrefix);
            spannableString.setSpan(new RelativeSizeSpan(0.625f), timePrefix.indexOf("("), timePrefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtNickname.setText(spannableString);
        }
    }

    private void initRefreshLayout(){
        srlMyZone.setRefreshHeader(new NewsRefreshHeader(getContext2(), true));
        srlMyZone.setHeaderHeight(48.0f);
        srlMyZone.setHeaderInsetStart(20);
        srlMyZone.setOnRefreshListener(refreshLayout -> onRefreshRequested(refreshLayout));

        final int maxOffset = DisplayUtils.dp2px(getContext(), 125.0f);
        ConstraintLayout.LayoutParams layAvatarParams = (ConstraintLayout.LayoutParams) layAvatar.getLayoutParams();
        srlMyZone.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onHeaderMoving(com.scwang.smart.refresh.layout.api.RefreshHeader kernel, boolean success, float percent, int offset, int headerHeight, int extendHeight) {
                ViewGroup.LayoutParams layoutParams = imgBg.getLayoutParams();
                layoutParams.height = maxOffset + offset;
                imgBg.setLayoutParams(layoutParams);

                imgBg.setTranslationY(-offset);
                layButtons.setTranslationY(-offset);
                layContent.setTranslationY(-offset);
            }
        });
    }

    private void onRefreshRequested(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        onRefresh();
    }

    private void loadVisibilityConfig(){
        HashMap<String, Boolean> myZoneVisibilityCfg = GsonProvider.getGson().fromJson(config.myZoneConfig, new TypeToken<HashMap<String, Boolean>>(){}.getType());

        updateUIConfig(myZoneVisibilityCfg);

    }

    private void selectSongFont(CommonDialogFragment dlg, View view){
        applyFontType(1);
        dlg.dismissSafely();
    }

    private void selectSystemFont(CommonDialogFragment dlg, View view){
        applyFontType(0);
        dlg.dismissSafely();
    }

    private void setupFontDialog(CommonDialogFragment dlg) {
        SeekBar seekBar = (SeekBar) dlg.findView(R.id.seekBar);

        dlg.findView(R.id.txt_cancel).setOnClickListener( (v) -> dlg.dismissSafely());

        TextView txtSongType = (TextView) dlg.findView(R.id.txt_font_song);
        TextView txtSystemType = (TextView)dlg.findView(R.id.txt_font_system);

        if(config.fontType == 0){
            txtSystemType.setSelected(true);
            txtSongType.setSelected(false);
        }else{
            txtSystemType.setSelected(false);
            txtSongType.setSelected(true);
        }

        txtSongType.setOnClickListener( v ->  selectSongFont(dlg, v));
        txtSystemType.setOnClickListener( v -> selectSystemFont(dlg, v));

        if(seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                int progress = 0;
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    this.progress = progress;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    saveFontSize(seekBar, seekBar.getProgress());
                }
            });
        }
    }

    private void onContactClick(Object object) throws Exception{
        ListItem newsItem = ListItem.build("https://app.media.example/assets/connect.html");
        Navigator.startNewsDetailWithSource(getActivity(), newsItem, getString(R.string.contact_us));
    }

    private void onPrivacyClick(Object object) throws Exception {
        ListItem newsItem = ListItem.build("https://app.media.example/assets/privacy.html");
        Navigator.startNewsDetailWithSource(getActivity(), newsItem, getResources().getString(R.string.privacy_notice_setting));
    }

    private void onFontClick(Object object) throws Exception{
        showFontSizeDialog();
    }

    private void onPrivacySettingClick(Object object) throws Exception{
        Navigator.startPrivacySettings(getActivity(), config.userPrivacySetting);
    }

    private void onAccountSecurityClick(Object object) throws Exception {
        if(isLoggedIn()){
            Navigator.startSecurityAndAccount(getActivity());
        }
    }

    @Override
    protected void initViews() {
        config = NewsReaderConfig.getInstance(getContext());
        String versionName = "V1.0.2";
        txtVersion.setText(versionName);

        if(!TextUtils.isEmpty(config.pageConfig)){
            PageConfig pageConfig = GsonProvider.getGson().fromJson(config.pageConfig, PageConfig.class);
            if(pageConfig.getMyZoneBg() != null) {
                GlideImageLoader.getInstance().loadImageFromCache(getContext(), pageConfig.getMyZoneBg(), imgBg);
            }
        }

        if(!TextUtils.isEmpty(config.myZoneConfig)){
            layAvatar.post( () -> loadVisibilityConfig());
        }
        presenter.setMyZoneView(this);
        if(ViewUtils.hasCustomFont()){
            ViewUtils.applyFontToView(getView());
        }

        presenter.loadMyZoneInfo();
    }

    @Override
    void initData() {
        MainActivity mainActivity = ((MainActivity)getActivity());
        mainActivity.getDialogComponent().inject(this);
    }

    @Override
    protected void onBusEvent(BusEvent event) {
        if(event.getType() == 2 || event.getType() == 14){
            refreshUserInfo();
            if(event.getType() == 2) {
                presenter.loadMyZoneInfo();
            }
        }
        else if(event.getType() == 38){
            MyZoneInfo.UnReadMsgCount unReadMsgCount = (MyZoneInfo.UnReadMsgCount)event.getData();
            myZoneInfo.setUnReadMsgCount(unReadMsgCount);
            int unreadMessages = unReadMsgCount.getNotifyCount() + unReadMsgCount.getLikeCount() + unReadMsgCount.getReplyCount();
            if(unreadMessages <= 0){
                badgeView.hide(true);

                messageImage.setImageResource(R.drawable.ic_my_message);
            }else{
                badgeView.setBadgeText("" + unreadMessages);

                GlideImageLoader.getInstance().displayCircleImage(getActivity(), myZoneInfo.getUnReadMsgCount().getShowAvatar(), messageImage, R.drawable.ic_my_default_avatar);
            }
        }else if(event.getType() == 10 && (int) event.getData() == R.id.nav_my_zone && isVisible()){
            scrollView.smoothScrollTo(0, 0);
            presenter.loadMyZoneInfo();
        }
    }

    @Override
    protected View getTargetView() {
        return null;
    }

    @Override
    public void onRefresh() {
        presenter.loadMyZoneInfo();
    }

    @Override
    public void showMyZone(MyZoneInfo myZoneInfo) {
        srlMyZone.finishRefresh(true);
        this.myZoneInfo = myZoneInfo;
        boolean isTheSame = false;
        if(myZoneInfo.getVisibilityConfig() != null && !TextUtils.isEmpty(config.myZoneConfig)){
            HashMap<String, Boolean> myZoneVisibilityCfg = GsonProvider.getGson().fromJson(config.myZoneConfig, new TypeToken<HashMap<String, Boolean>>(){}.getType());
            isTheSame = myZoneVisibilityCfg.equals(myZoneInfo.getVisibilityConfig());
            if(!isTheSame){
                Logger.d("will call updateUIConfig");
                updateUIConfig(myZoneInfo.getVisibilityConfig());
                try {
                    config.myZoneConfig = GsonProvider.getGson().toJson(myZoneInfo.getVisibilityConfig());
                    config.save();
                }catch (Exception e){
                    Logger.e(e.getLocalizedMessage());
                }
            }
        }else if(TextUtils.isEmpty(config.myZoneConfig) && myZoneInfo.getVisibilityConfig() != null){
            updateUIConfig(myZoneInfo.getVisibilityConfig());
        }

        if(config.userId > 0) {
            config.userPrivacySetting = myZoneInfo.getPrivacyCode();
            updateUnreadMessages();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SIGN_IN && resultCode == Activity.RESULT_OK) {
            Navigator.startSignForResult(getActivity(), 0);
        }
    }

    @Override
    public void onDestroyView() {
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 可见时刷新个人中心数据
        if (isVisibleToUser) {
            if(presenter != null){
                presenter.loadMyZoneInfo();
            }
        }
    }

    @Override
    public void showMessage(String message){
        srlMyZone.finishRefresh();
        showSnackbarText(srlMyZone, message);
    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public Context getContext2() {
        return getActivity().getApplicationContext();
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_zone;
    }

    @Override
    boolean shouldSubscribeBus() {
        return true;
    }
}
