/*
 * Settings screen that reads and writes the shared NewsReaderConfig: font type and size, the push
 * and video-autoplay switches, cache clearing, links to the privacy, agreement and account pages,
 * and app updates. initViews injects the UpdateVersionPresenter, loads the config and attaches the
 * switches and throttled click handlers, then runs a silent update check when a network is
 * available. The presenter answers through showUpdate, which either marks the version row or opens
 * the update dialog, depending on its flag. Choosing update-now starts an ApkDownloader, which
 * reports back through onProgress and onFinished to the download dialog held in the dialog field.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.di.MainSettingInjector;
import com.prinolor.newsreader.di.factory.UpdateModule;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.UpdateInfo;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.presenter.UpdateVersionPresenter;
import com.prinolor.newsreader.mvp.view.UpdateView;
import com.prinolor.newsreader.push.PushChannelManager;
import com.prinolor.newsreader.util.ApkDownloader;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.CacheManager;
import com.prinolor.newsreader.util.ViewUtils;
import com.prinolor.newsreader.view.ui.fragment.CommonDialogFragment;
import com.prinolor.newsreader.view.ui.widget.CustomCircleProgressBar;
import com.suke.widget.SwitchButton;
import com.tencent.smtt.sdk.QbSdk;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SettingActivity extends BaseFragmentActivity implements UpdateView, ApkDownloader.DownloadListener {
    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.lay_change_font)
    View layFontSize;
    @BindView(R.id.txt_font_size)
    TextView txtFontSize;


    @BindView(R.id.lay_clear_cache)
    View layClearCache;
    @BindView(R.id.txt_cache_size)
    TextView txtCacheSize;


    @BindView(R.id.sb_push)
    SwitchButton sbPush;
    @BindView(R.id.sb_auto_play)
    SwitchButton sbAutoPlayVideo;

    @BindView(R.id.lay_version)
    View layVersion;
    @BindView(R.id.txt_version)
    TextView txtVersion;
    @BindView(R.id.txt_version_title)
    TextView txtVersionTitle;


    @BindView(R.id.lay_privacy_notice)
    View layPrivacyNotice;

    @BindView(R.id.lay_user_agreement)
    View layUserAgreement;

    @BindView(R.id.lay_user_privacy_setting)
    View layUserPrivacySettings;

    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;

    @Inject
    UpdateVersionPresenter settingPresenter;

    @BindView(R.id.lay_close_account)
    View layCloseAccount;

    /**
     * Download-progress dialog. It is non-null only from showDownloadDialog until onFinished, and
     * a second download started in that span reuses the dialog that is already open.
     */
    private CommonDialogFragment dialog;
    /**
     * Set in initViews from NewsReaderConfig.getInstance. Every handler below reads it, so none of
     * them may run before initViews.
     */
    private NewsReaderConfig config;

    private void showDownloadDialog() {
        if (dialog == null) {
            dialog = new CommonDialogFragment.Builder().setLayout(R.layout.lay_downloading_new_version).
                    setModel(true).setShowPos(0).addOption(R.id.prg_downloading, 0).
                    addOption(R.id.txt_prompt, R.string.downloading_prompt).build();
            dialog.show(getSupportFragmentManager(), "downloadingDlgFrg");
            // DialogFragment.show commits asynchronously, so the dialog's views may not exist yet;
            // looking up the prompt is deferred by 100 ms.
            txtPageTitle.postDelayed(() -> showDownloadPrompt(), 100);
        }
    }

    private void refreshFontText() {
        // fontType and newsDetailFontSize are used directly as array indexes, so they must stay
        // valid. initViews caps fontType at 1, and applyFontSize only ever stores 0, 1 or 2.
        String fontTypeName = getResources().getStringArray(R.array.font_type)[config.fontType];
        String fontSizeName = getResources().getStringArray(R.array.font_size)[config.newsDetailFontSize];
        txtFontSize.setText(String.format(getString(R.string.font_setting_format), fontTypeName, fontSizeName));
    }

    /**
     * Type 0 selects Typeface.DEFAULT and any other value selects the bundled asset font. The
     * choice is saved before the typeface is applied, and then a BusEvent of type 21 with no
     * payload is posted for EventBus subscribers.
     */
    private void applyFontType(int type) {
        config.fontType = type;
        config.save();
        if (type == 0) {
            ViewUtils.setTypeface(Typeface.DEFAULT);
        } else {
            ViewUtils.setTypefaceFromAsset(getApplicationContext(), "fonts/fangzheng_yasong.ttf");
        }
        refreshFontText();
        EventBus.getInstance().post(new BusEvent(21, null));
    }

    private void applyFontSize(SeekBar seekBar, int progress) {
        // Snaps the bar to one of three stops and stores the matching size index. Progress 0–24
        // goes to 0 with size 0, 25–74 goes to 50 with size 1, and 75 or more goes to 100 with
        // size 2. For example, releasing the bar at 60 moves it to 50 and saves size 1.
        if (progress >= 0 && progress < 25) {
            seekBar.setProgress(0);
            config.newsDetailFontSize = 0;
        } else if (progress >= 25 && progress < 75) {
            seekBar.setProgress(50);
            config.newsDetailFontSize = 1;
        } else {
            config.newsDetailFontSize = 2;
            seekBar.setProgress(100);
        }
        refreshFontText();
        config.save();
    }

    /**
     * The push flag is updated and the channel called before config.save, so the saved flag
     * matches the switch.
     */
    private void onPushToggled(SwitchButton view, boolean isChecked) {
        if (isChecked) {
            config.isPushOn = true;
            PushChannelManager.getChannel().resumePush();
        } else {
            config.isPushOn = false;
            PushChannelManager.getChannel().setPushEnabled();
        }
        config.save();
    }

    private void onAutoPlayToggled(SwitchButton view, boolean isChecked) {
        config.isAutoPlayVideoInWifi = isChecked;
        config.save();
    }

    private void onBackClicked(Object o) throws Exception {
        finish();
    }

    private void onFontSizeClicked(Object o) throws Exception {
        showFontSizeDialog();
    }

    private void onClearCacheClicked(Object o) throws Exception {
        CacheManager.clearCache(getApplicationContext());
        showSnackbarRes(txtCacheSize, R.string.cache_has_cleared);
        // Clearing the QbSdk web view cache is wrapped separately, so if it fails the stack trace
        // is printed and the cache size is still refreshed.
        try {
            QbSdk.clearAllWebViewCache(getApplicationContext(), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        refreshCacheSize();
    }

    private void onVersionClicked(Object o) throws Exception {
        // A click passes false to checkUpdate, while the automatic check in initViews passes true.
        settingPresenter.checkUpdate(false);
    }

    private void onPrivacyClicked(Object o) throws Exception {
        ListItem back = ListItem.build("https://app.newsportal.example/assets/privacy.html");
        Navigator.startNewsDetailWithSource(this, back, getResources().getString(R.string.privacy_notice_setting));
    }

    private void onAgreementClicked(Object o) throws Exception {
        ListItem back = ListItem.build("https://app.newsportal.example/assets/protocol.html");
        Navigator.startNewsDetailWithSource(this, back, getResources().getString(R.string.user_agreement_setting));
    }

    private void onUserPrivacyClicked(Object o) throws Exception {
        Navigator.startPrivacySettings(this, config.userPrivacySetting);
    }

    private void onCloseAccountClicked(Object o) throws Exception {
        Navigator.startSecurityAndAccount(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    private void onSongFontClicked(CommonDialogFragment dlg, View v) {
        applyFontType(1);
        dlg.dismissSafely();
    }

    private void onSystemFontClicked(CommonDialogFragment dlg, View v) {
        applyFontType(0);
        dlg.dismissSafely();
    }

    /**
     * Runs 100 ms after the font dialog is shown, once its views can be found. It marks whichever
     * font option matches config.fontType as selected, and each option applies its type and
     * dismisses the dialog.
     */
    private void setupFontSizeDialog(CommonDialogFragment dlg) {
        SeekBar seekBar = (SeekBar) dlg.findView(R.id.seekBar);
        dlg.findView(R.id.txt_cancel).setOnClickListener(view -> dlg.dismissSafely());
        TextView txtSongFont = (TextView) dlg.findView(R.id.txt_font_song);
        TextView txtSystemFont = (TextView) dlg.findView(R.id.txt_font_system);
        if (config.fontType == 0) {
            txtSystemFont.setSelected(true);
            txtSongFont.setSelected(false);
        } else {
            txtSystemFont.setSelected(false);
            txtSongFont.setSelected(true);
        }
        txtSongFont.setOnClickListener(view -> {
            onSongFontClicked(dlg, view);
        });
        txtSystemFont.setOnClickListener(view -> {
            onSystemFontClicked(dlg, view);
        });

        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // The listener starts from the bar's current progress, so a touch released without
                // moving re-applies the current stop.
                int progress = seekBar.getProgress();

                @Override
                public void onProgressChanged(SeekBar seekBar, int tmp, boolean touch) {
                    progress = tmp;
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // The size is applied only when the finger lifts, so dragging neither saves
                    // nor redraws the font text on every step.
                    applyFontSize(seekBar, progress);
                }
            });
        }
    }

    /**
     * Only sends the exit-app broadcast through AppUtils; nothing here relaunches the app.
     */
    private void restartApp() {
        AppUtils.sendExitAppBroadcast(getApplicationContext());
    }

    private void onUpdateDialogButtonClicked(CommonDialogFragment dlg, UpdateInfo updateInfo, View view) {
        switch (view.getId()) {
            case R.id.bt_update_later:
                // On a forced update this button is labelled exit. It shows a message, then calls
                // AppUtils.sendExitAppBroadcast after one second.
                if (updateInfo.isForce()) {
                    showSnackbar(txtPageTitle, getString(R.string.msg_force_update));
                    dlg.dismissSafely();
                    txtPageTitle.postDelayed(() -> restartApp(), 1000);
                } else {
                    dlg.dismissSafely();
                }
                break;
            case R.id.bt_update_now:
                dlg.dismissSafely();
                startDownload(updateInfo);
                break;
            default:
                break;
        }
    }


    @Override
    public void showUpdate(UpdateInfo updateInfo, boolean shouldShowResult) {
        if (shouldShowResult) {
            // Colours the check_version_new text red and shrinks it to 80%, from its first "(" to
            // the end. The resource must contain "(", or indexOf returns -1 and setSpan throws.
            // For a 12-character string with "(" at index 5, characters 5 to 11 are styled.
            String total = getResources().getString(R.string.check_version_new);
            SpannableString ss = new SpannableString(total);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                    getResources().getColor(R.color.color_red));
            ss.setSpan(colorSpan, total.indexOf("("), total.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.8f);

            ss.setSpan(sizeSpan, total.indexOf("("), total.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            txtVersionTitle.setText(ss);
            txtVersion.setText(updateInfo.getVersionName());
        } else {
            showUpdateDialog(updateInfo);
        }
    }

    private void showDownloadPrompt() {
        TextView txtPrompt = (TextView) dialog.findView(R.id.txt_prompt);
        // The downloading prompt is revealed only when NetworkUtils.getNetworkType returns 1; in
        // every other case it keeps the layout's visibility.
        if (NetworkUtils.getNetworkType(getApplicationContext()) == 1) {
            txtPrompt.setVisibility(View.VISIBLE);
        }
    }

    private void refreshCacheSize() {
        try {
            // If reading the size fails, the stack trace is printed and the old text is left in
            // place.
            String size = CacheManager.getCacheSize(getApplicationContext());
            txtCacheSize.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showFontSizeDialog() {
        // Turns the stored size index into a bar position: 0 gives 0, 2 gives 100, and 1 or any
        // unexpected value gives 50, because default shares a case with 1.
        int progress = 50;
        switch (config.newsDetailFontSize) {
            case 0:
                progress = 0;
                break;
            case 1:
            default:
                progress = 50;
                break;
            case 2:
                progress = 100;
                break;
        }
        CommonDialogFragment dlg = new CommonDialogFragment.Builder().setLayout(R.layout.lay_change_font_size).
                setShowPos(1).addOption(R.id.seekBar, progress).
                addOption(R.id.txt_cancel, R.string.cancel).
                addOption(R.id.txt_font_system, "").
                addOption(R.id.txt_font_song, "").build();
        dlg.show(getSupportFragmentManager(), "changeFontSizeDlg");
        // Listeners are attached 100 ms after show, for the same asynchronous-show reason as the
        // download dialog.
        txtFontSize.postDelayed(() -> setupFontSizeDialog(dlg), 100);
    }

    private void showUpdateDialog(UpdateInfo updateInfo) {
        CommonDialogFragment dlg = new CommonDialogFragment.Builder().setLayout(R.layout.lay_update).
                setModel(true).setShowPos(0).
                addOption(R.id.txt_new_version, updateInfo.getVersionName()).
                addOption(R.id.txt_update_content, updateInfo.getUpdateContent()).
                addOption(R.id.bt_update_now, R.string.update_now).
                addOption(R.id.bt_update_later, updateInfo.isForce() ? R.string.exit : R.string.update_later).
                build();
        dlg.show(getSupportFragmentManager(), "updateDlg");
        dlg.setOnClickListener(view -> onUpdateDialogButtonClicked(dlg, updateInfo, view));
    }

    @Override
    public void onUpdateDismissed() {
        showSnackbarRes(txtVersion, R.string.current_is_newest_version);
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public Context getContext2() {
        return getApplicationContext();
    }

    protected void startDownload(UpdateInfo updateInfo) {
        showDownloadDialog();
        // The file is named from the version name, an underscore and the current epoch
        // milliseconds, so version 2.0 at 1234 ms gives 2.0_1234.apk. No reference to the
        // downloader is kept, and its progress and result arrive through this activity as its
        // listener.
        new ApkDownloader(getApplicationContext(),
                updateInfo.isForce(),
                getResources().getString(R.string.app_name),
                getResources().getString(R.string.hold_update_new_version),
                updateInfo.getUrl(),
                updateInfo.getVersionName() + "_" +
                        Calendar.getInstance().getTimeInMillis() + ".apk",
                this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before the base class tears down.
        settingPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onProgress(int progress) {
        if (dialog != null) {
            CustomCircleProgressBar pb = (CustomCircleProgressBar) dialog.findView(R.id.prg_downloading);
            if (pb != null) {
                // Calls are ignored when there is no dialog, when the progress bar cannot be
                // found, or when progress is zero or negative.
                if (progress > 0) {
                    pb.setProgress(progress, false);
                }
            }
        }
    }

    @Override
    protected void handleBusEvent(BusEvent e) {
        super.handleBusEvent(e);
        int type = e.getType();
        switch (type) {
            // A BusEvent of type 14 closes this screen, after the base class has handled the
            // event.
            case 14: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onFinished(boolean success) {
        // The dialog is closed and the field cleared whether or not the download succeeded.
        // restartApp runs only on success.
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            dialog = null;
        }
        if (success) {
            restartApp();
        }
    }

    @Override
    protected void initViews() {
        // Injection must come first because settingPresenter is used further down in this method.
        MainSettingInjector.builder().appComponent(getAppComponent()).
                activityModule(createActivityModule()).updateModule(new UpdateModule()).
                build().inject(this);

        imgBack.setVisibility(View.VISIBLE);
        txtPageTitle.setVisibility(View.VISIBLE);
        txtPageTitle.setText(getTitle());
        txtVersion.setText("V1.0.2");

        refreshCacheSize();
        config = NewsReaderConfig.getInstance(getApplicationContext());
        // A stored fontType above 1 is reset to 1 and saved, keeping it within the two values that
        // applyFontType and the font dialog handle.
        if (config.fontType > 1) {
            config.fontType = 1;
            config.save();
        }

        // Each switch gets its saved state before its listener is attached, so restoring the state
        // does not run the toggle handlers or save again.
        sbPush.setChecked(config.isPushOn);
        sbPush.setOnCheckedChangeListener((v, b) -> onPushToggled(v, b));
        sbAutoPlayVideo.setChecked(config.isAutoPlayVideoInWifi);
        sbAutoPlayVideo.setOnCheckedChangeListener((v, b) -> onAutoPlayToggled(v, b));

        refreshFontText();
        // Each click stream keeps only the first click per second and is registered through
        // addDisposable.
        addDisposable(RxView.clicks(imgBack).
                throttleFirst(1L, TimeUnit.SECONDS).
                subscribe(o -> onBackClicked(o)));
        addDisposable(RxView.clicks(layFontSize).
                throttleFirst(1L, TimeUnit.SECONDS).
                subscribe(o -> onFontSizeClicked(o)));
        addDisposable(RxView.clicks(layClearCache).
                throttleFirst(1L, TimeUnit.SECONDS).
                subscribe(o -> onClearCacheClicked(o)));
        addDisposable(RxView.clicks(layVersion).
                throttleFirst(1L, TimeUnit.SECONDS).
                subscribe(o -> onVersionClicked(o)));

        addDisposable(RxView.clicks(layPrivacyNotice).
                throttleFirst(1L, TimeUnit.SECONDS).
                subscribe(o -> onPrivacyClicked(o)));
        addDisposable(RxView.clicks(layUserAgreement).
                throttleFirst(1L, TimeUnit.SECONDS).
                subscribe(o -> onAgreementClicked(o)));

        addDisposable(RxView.clicks(layUserPrivacySettings).
                throttleFirst(1L, TimeUnit.SECONDS).
                subscribe(o -> onUserPrivacyClicked(o)));

        addDisposable(RxView.clicks(layCloseAccount).
                throttleFirst(1L, TimeUnit.SECONDS).
                subscribe(o -> onCloseAccountClicked(o)));
        settingPresenter.setView(this);
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            settingPresenter.checkUpdate(true);
        }
        // The close-account and privacy-settings rows are shown only when config.userId is 0 or
        // more; otherwise they keep the layout's visibility.
        if (config.userId >= 0) {
            layCloseAccount.setVisibility(View.VISIBLE);
            layUserPrivacySettings.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }
}
