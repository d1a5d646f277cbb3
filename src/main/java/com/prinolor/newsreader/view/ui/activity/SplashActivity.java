/*
 * Runs the launch screen: on first launch it asks the user to accept the privacy terms, then waits
 * a bounded time for a splash ad, shows it as a local video or an image with a skip countdown, and
 * moves on to the guide page or the main screen. initViews injects the presenters, wires the click
 * streams and either shows the privacy dialogs or calls startMainFlow, which starts a 500 ms wait
 * timer and requests the ad. The ad data arrives through the AdView callback showAd, which cancels
 * the wait timer when there is something to show and picks the video, download or image path. The
 * timers, the skip button, ad clicks, video completion and image load failures end in exit, while
 * the flags adLoaded and hasAdContent tell the wait timer whether to leave early.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.AdInfo;
import com.prinolor.newsreader.domain.HomeConfig;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.NavBarConfig;
import com.prinolor.newsreader.domain.ToolBarConfig;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.di.SplashActivityInjector;
import com.prinolor.newsreader.di.factory.SplashModule;
import com.prinolor.newsreader.mvp.view.AdView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.gson.GsonProvider;
import com.prinolor.newsreader.presenter.HomePresenter;
import com.prinolor.newsreader.presenter.SplashPresenter;
import com.prinolor.newsreader.push.PushChannelManager;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.FileUtils;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.view.ui.fragment.CommonDialogFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashActivity extends BaseStatisticActivity implements AdView {
    @BindView(R.id.txt_skip)
    TextView txtSkip;
    @BindView(R.id.video_ad)
    VideoView videoView;
    @BindView(R.id.img_ad)
    ImageView imgAd;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.txt_click_url)
    TextView txtClickUrl;
    /**
     * Filled by fetchAdConfig; registered as this view's presenter, asked for the splash ad with
     * the stored latitude and longitude, and destroyed in onDestroy.
     */
    @Inject
    SplashPresenter locationPresenter;
    /**
     * Injected alongside locationPresenter; startMainFlow only asks it to load the home
     * configuration.
     */
    @Inject
    HomePresenter startupPresenter;
    /**
     * Five-step countdown for image ads; while it is non-null, showSkipView will not start a
     * second one.
     */
    private transient Disposable skipDisposable;
    /**
     * 500 ms wait loop from startMainFlow; showAd disposes it once the ad has content, so from
     * then on the ad flow alone decides when to leave.
     */
    private transient Disposable waitDisposable;
    /**
     * Four-second limit on a video ad download; disposed when the download-finished bus event
     * arrives.
     */
    private transient Disposable timeoutDisposable;
    private AdInfo adInfo;
    /**
     * Set by showAd when the ad has a cover or a video link; together with adLoaded it lets
     * onWaitTick leave early for an empty ad.
     */
    private transient boolean hasAdContent = false;
    /**
     * True once showAd has run, whatever the ad contained.
     */
    private transient boolean adLoaded = false;
    private WeakReference<Activity> activityRef = new WeakReference<>(this);
    private NewsReaderConfig newsReaderConfig;
    /**
     * Playback offset in milliseconds to resume from; playVideo and onStart only seek when it is
     * above zero, so -1 and 0 both mean play from the start.
     */
    private int savedVideoPosition = -1;

    /**
     * Cropping scale mode fills the view without letterboxing; the skip view waits until the video
     * is actually ready.
     */
    private void onVideoPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        showSkipView();
    }

    /**
     * A video ad runs to its end and then leaves; unlike image ads it gets no countdown.
     */
    private void onVideoCompleted(MediaPlayer mediaPlayer) {
        exit();
    }


    /**
     * Fires when the video download has not finished within 4 s, so the splash does not wait on
     * the network longer than that.
     */
    private void onTimeoutTick(Long aLong) throws Exception {
        exit();
    }

    /**
     * Does nothing without an ad URL. For native ads exit runs first, so the main or guide screen
     * is started before the article detail and the detail opens on top of it while the splash
     * finishes; other URLs go to an external ACTION_VIEW handler and the splash keeps running.
     */
    private void onAdClicked() {
        if (adInfo != null && !TextUtils.isEmpty(adInfo.getAdInfo().getUrl())) {
            String url = adInfo.getAdInfo().getUrl();
            trackEventLabelDuration("ad", url, adInfo.getAdInfo().getAdId());
            if (adInfo.getAdInfo().isOpenInNative()) {
                exit();
                // 调用原生的文章预览
                Navigator.startNewsDetailFromListItem(this, ListItem.build(adInfo.getAdInfo().getUrl()));
            } else {
                openUrlInBrowser(adInfo.getAdInfo().getUrl());
            }
        }
    }

    private void openUrlInBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Second-chance dialog shown after the full notice is declined; here disagreeing sends the
     * exit-app broadcast instead of showing another dialog.
     */
    private void showPrivacyNoticeDialog() {
        String message = getResources().getString(R.string.privacy_notice_confirm);
        CommonDialogFragment dialogFragment = new CommonDialogFragment.Builder()
                .setLayout(R.layout.lay_privacy_confirm)
                .setModel(true).setShowPos(0)
                .addOption(R.id.txt_privacy_content, message)
                .addOption(R.id.bt_agree, null)
                .addOption(R.id.bt_disagree, null)
                .build();

        dialogFragment.show(getSupportFragmentManager(), "privacyNoticeDlg");
        // The buttons and links are looked up from a task posted 100 ms after show. Until it
        // runs, the buttons only have the null options passed to the builder.
        imgAd.postDelayed(() -> setupPrivacyLinks(dialogFragment, message), 100);
    }

    /**
     * First-launch dialog with the full privacy text; agreeing saves the accepted version,
     * disagreeing falls back to showPrivacyNoticeDialog.
     */
    private void showPrivacyContentDialog() {
        String message = getResources().getString(R.string.privacy_notice_content);
        CommonDialogFragment dialogFragment = new CommonDialogFragment.Builder()
                .setLayout(R.layout.lay_privacy_notice)
                .setModel(true).setShowPos(0)
                .addOption(R.id.txt_privacy_content, message)
                .addOption(R.id.bt_agree, null)
                .addOption(R.id.bt_disagree, null)
                .build();

        dialogFragment.show(getSupportFragmentManager(), "privacyNoticeDlg");
        // As in showPrivacyNoticeDialog, the buttons get their listeners only when this delayed
        // task runs.
        imgAd.postDelayed(() -> setupContentLinks(dialogFragment, message), 100);
    }

    /**
     * Called when the video is prepared or an image has loaded. The null check covers views
     * already cleared by unbinding. A visible video view means a video ad, which ends through its
     * completion listener, so it only gets a static skip label; otherwise a countdown emits 0 to
     * 4, the first value at once and then one per second, which onSkipCountdown displays.
     */
    private void showSkipView() {
        Logger.d("showSkipView");
        if (txtSkip == null || txtClickUrl == null) return;
        if (!TextUtils.isEmpty(adInfo.getAdInfo().getUrl())) {
            txtClickUrl.setVisibility(View.VISIBLE);
        }
        txtSkip.setVisibility(View.VISIBLE);
        if (skipDisposable == null) {
            if (videoView.getVisibility() == View.VISIBLE) {
                txtSkip.setText(R.string.splash_skip);
            } else {
                skipDisposable = Flowable
                        .interval(0, 1000, TimeUnit.MILLISECONDS)
                        .take(5)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onSkipCountdown);
                addDisposable(skipDisposable);
            }
        }
    }

    /**
     * Plays a local file. savedVideoPosition lets a resumed or recreated activity continue where
     * onPause left off instead of restarting. The click hint appears only when the ad has a URL.
     */
    private void playVideo(String videoFilename) {
        videoView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(adInfo.getAdInfo().getUrl())) {
            txtClickUrl.setVisibility(View.VISIBLE);
        }
        videoView.setVideoURI(Uri.fromFile(new File(videoFilename)));
        videoView.setOnPreparedListener(this::onVideoPrepared);
        videoView.setOnCompletionListener(this::onVideoCompleted);
        videoView.start();
        if (savedVideoPosition > 0) {
            videoView.seekTo(savedVideoPosition);
        }
    }

    private void scheduleVideoTimeout() {
        timeoutDisposable = Observable
                .timer(4, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimeoutTick);

        addDisposable(timeoutDisposable);
    }

    /**
     * Runs once the privacy terms are accepted, either stored from an earlier launch or just
     * agreed to in a dialog.
     */
    private void startMainFlow() {

        AndroidApplication.getInstance().initServices();
        PushChannelManager.getChannel().requestToken(this);
        // Worked example: if startup initialization has already finished, there are 4 ticks at 0,
        // 500, 1000 and 1500 ms. Otherwise, with 1200 ms elapsed, (3000 - 1200) / 500 = 3 ticks by
        // integer division; at 3000 ms or more the result is zero or negative and the splash
        // leaves at once.
        int waitTimes;
        if (AndroidApplication.initialized) {
            waitTimes = 4;
        } else {
            // wait in 500ms steps until at least 3s have passed since startup
            waitTimes = (3000 - AndroidApplication.getInstance().getElapsedTime()) / 500;
        }
        Logger.d("waitTimes = " + waitTimes);
        if (waitTimes > 0) {
            // Emits 0 to waitTimes - 1, the first immediately; onWaitTick treats the last value as
            // the deadline.
            waitDisposable = Observable
                    .intervalRange(0, waitTimes, 0, 500, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(it -> this.onWaitTick(waitTimes, it));

            addDisposable(waitDisposable);
        } else {
            exit();
        }

        // Each config is a JSON string parsed with Gson; the home config service is started only
        // while the app is in the foreground.
        if (newsReaderConfig.navBarConfig != null || newsReaderConfig.toolbarConfig != null) {
            HomeConfig homeConfig = new HomeConfig();
            if (newsReaderConfig.navBarConfig != null) {
                NavBarConfig navBarConfig = GsonProvider.getGson().fromJson(newsReaderConfig.navBarConfig, NavBarConfig.class);
                homeConfig.setNavBarConfig(navBarConfig);
            }
            if (newsReaderConfig.toolbarConfig != null) {
                ToolBarConfig toolBarConfig = GsonProvider.getGson().fromJson(newsReaderConfig.toolbarConfig, ToolBarConfig.class);
                homeConfig.setToolBarConfig(toolBarConfig);
            }
            if (AppUtils.isAppInForeground(this)) {
                Navigator.startHomeConfigService(this, homeConfig);
            }
        }
        // The wait timer above is created before this request, so showAd finds waitDisposable set
        // and can cancel it.
        locationPresenter.loadSplashInfo(newsReaderConfig.latitude, newsReaderConfig.longtitude);
        startupPresenter.loadHomeConfig();
        AndroidApplication.getInstance().logCost("initViewsAndEvents end");
        FileUtils.deleteDownloadedApks(getApplicationContext());
    }

    private void fetchAdConfig() {
        SplashActivityInjector.builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .splashModule(new SplashModule())
                .build().injectSplashActivity(this);
    }

    /**
     * Leaves when the ad came back without content, or when no ad has arrived by the last tick.
     * With waitTimes 4: if showAd has not run, the tick valued 3 at 1500 ms exits; if an empty ad
     * arrived at 700 ms, the tick at 1000 ms exits. When the ad had content, showAd has already
     * disposed this timer.
     */
    private void onWaitTick(int waitTimes, Long aLong) throws Exception {
        if ((adLoaded && hasAdContent == false) || (!adLoaded && aLong == waitTimes - 1)) {
            waitDisposable.dispose();
            exit();
        }
    }

    /**
     * Reached through the one-per-second throttled click stream set up in initViews.
     */
    private void onSkipClicked(Object o1) throws Exception {
        exit();
    }

    private void onAdImageClicked(Object o1) throws Exception {
        onAdClicked();
    }

    private void onAdLinkClicked(Object o1) throws Exception {
        onAdClicked();
    }

    /**
     * Returning false leaves the touch unconsumed, so the video view still receives it.
     */
    private boolean onVideoTouched(View v, MotionEvent me) {
        onAdClicked();
        return false;
    }

    private void onVideoReady(String videoFileName) {
        playVideo(videoFileName);
    }

    /**
     * Same as onContentAgreed, except that save is not called here.
     */
    private void onPrivacyAgreed(CommonDialogFragment dlg, View view) {
        dlg.dismissSafely();
        AndroidApplication.getInstance().initApp();
        newsReaderConfig.lastAppVersion = "V1.0.2";
        startMainFlow();
    }

    /**
     * Declining the second dialog asks the whole app to close through the exit broadcast.
     */
    private void onPrivacyDisagreed(CommonDialogFragment dlg, View view) {
        dlg.dismissSafely();
        AppUtils.sendExitAppBroadcast(this);
    }

    /**
     * The message must contain 《 and 》, otherwise indexOf gives -1 and the span range is invalid.
     * The first pair becomes the user agreement link and the last pair the privacy notice link,
     * each span including both brackets: for "read 《A》 and 《B》" the spans cover "《A》" and "《B》",
     * and with only one pair both links cover the same range. LinkMovementMethod is what makes the
     * clickable spans respond to taps.
     */
    private void setupPrivacyLinks(CommonDialogFragment dlg, String message) {
        dlg.findView(R.id.bt_agree).setOnClickListener(it -> onPrivacyAgreed(dlg, it));
        dlg.findView(R.id.bt_disagree).setOnClickListener(it -> onPrivacyDisagreed(dlg, it));

        int agreeStart = message.indexOf("《");
        int agreeEnd = message.indexOf("》");
        TextView txtPrivacyContent = (TextView) dlg.findView(R.id.txt_privacy_content);
        SpannableString spanableInfo = new SpannableString(message);
        GuidePageActivity.ClickableLink clickableLink = new GuidePageActivity.ClickableLink(SplashActivity.this,
                "https://app.example/assets/protocol.html", R.string.user_agreement_setting);
        spanableInfo.setSpan(clickableLink, agreeStart, agreeEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int protectionStart = message.lastIndexOf("《");
        int protectionEnd = message.lastIndexOf("》");
        clickableLink = new GuidePageActivity.ClickableLink(SplashActivity.this,
                "https://app.example/assets/privacy.html", R.string.privacy_notice_setting);
        spanableInfo.setSpan(clickableLink, protectionStart, protectionEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtPrivacyContent.setText(spanableInfo);
        txtPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Saves the accepted version before startMainFlow, so a later launch skips the dialogs and
     * goes straight to startMainFlow.
     */
    private void onContentAgreed(CommonDialogFragment dlg, View view) {
        dlg.dismissSafely();
        AndroidApplication.getInstance().initApp();
        newsReaderConfig.lastAppVersion = "V1.0.2";
        newsReaderConfig.save();
        startMainFlow();
    }

    /**
     * Declining the full notice does not end the app; the shorter confirmation dialog is shown
     * instead.
     */
    private void onContentDisagreed(CommonDialogFragment dlg, View view) {
        dlg.dismissSafely();
        showPrivacyNoticeDialog();
    }

    /**
     * Same span layout as setupPrivacyLinks, but the buttons route to the content-dialog handlers.
     */
    private void setupContentLinks(CommonDialogFragment dlg, String info) {
        dlg.findView(R.id.bt_agree).setOnClickListener(it -> onContentAgreed(dlg, it));
        dlg.findView(R.id.bt_disagree).setOnClickListener(it -> onContentDisagreed(dlg, it));

        int agreeStart = info.indexOf("《");
        int agreeEnd = info.indexOf("》");
        TextView txtPrivacyContent = (TextView) dlg.findView(R.id.txt_privacy_content);
        SpannableString spanableInfo = new SpannableString(info);
        GuidePageActivity.ClickableLink clickableLink = new GuidePageActivity.ClickableLink(SplashActivity.this,
                "https://app.example/assets/protocol.html", R.string.user_agreement_setting);
        spanableInfo.setSpan(clickableLink, agreeStart, agreeEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        int protectionStart = info.lastIndexOf("《");
        int protectionEnd = info.lastIndexOf("》");
        clickableLink = new GuidePageActivity.ClickableLink(SplashActivity.this,
                "https://app.example/assets/privacy.html", R.string.privacy_notice_setting);
        spanableInfo.setSpan(clickableLink, protectionStart, protectionEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtPrivacyContent.setText(spanableInfo);
        txtPrivacyContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Values 0 to 4 show 5, 4, 3, 2 and 1; value 4 arrives 4 s after the first tick and leaves, so
     * an image ad stays about 4 s unless it is skipped or clicked.
     */
    private void onSkipCountdown(Long aLong) throws Exception {
        String skipText = String.format(getString(R.string.splash_skip_format), 5L - aLong);
        if (txtSkip != null) {
            txtSkip.setText(skipText);
        }
        if (aLong >= 4L) {
            skipDisposable.dispose();
            exit();
        }
    }

    /**
     * Stores two display flags from the ad response whatever the content. An ad has content when
     * it has a cover or a video link; then the wait timer is cancelled and leaving is up to the
     * countdown, video completion, download timeout or load failure. Without content only the
     * default logo is set, and the next wait tick exits.
     */
    @Override
    public void showAd(AdInfo adInfo) {
        this.adInfo = adInfo;
        newsReaderConfig.isShareCoverUseLogo = !adInfo.isShareCoverNotUseLogo();
        newsReaderConfig.showReportFloatBt = adInfo.getShowReportFloatBt();
        newsReaderConfig.save();
        adLoaded = true;
        if (adInfo.getAdInfo() != null && (!TextUtils.isEmpty(adInfo.getAdInfo().getCover()) || !TextUtils.isEmpty(adInfo.getAdInfo().getVideoLink()))) {
            hasAdContent = true;
            if (waitDisposable != null) {
                waitDisposable.dispose();
            }

            // Bottom logo: 2 picks the alternate image, 3 hides it, 1 and any other value use the
            // default.
            int logoShowType = adInfo.getAdInfo().getBottomLogoShowType();
            switch (logoShowType) {
                case 2:
                    imgLogo.setImageResource(R.drawable.ic_splash_bottom_logo2);
                    break;
                case 3:
                    imgLogo.setVisibility(View.GONE);
                    break;
                case 1:
                default:
                    imgLogo.setImageResource(R.drawable.ic_splash_bottom_logo1);
                    break;
            }
            String videoLink = adInfo.getAdInfo().getVideoLink();
            // Only .mp4 links, matched case-insensitively, take the video path; other links fall
            // through to the cover image. The local name is the text after the last slash, e.g.
            // ".../ads/promo.mp4" gives "promo.mp4", looked up under filesDir/ad.
            if (!TextUtils.isEmpty(videoLink) && videoLink.toLowerCase().endsWith(".mp4")) {
                String videoFilename = videoLink.substring(videoLink.lastIndexOf("/") + 1);
                File downloadDir = new File(getApplicationContext().getFilesDir().getAbsolutePath() + "/ad");
                String fileName = FileUtils.findFileContaining(videoFilename, downloadDir);
                // 仅当文件存在且已标记下载完成时播放本地视频
                if (!TextUtils.isEmpty(fileName) && newsReaderConfig.isAdFileDownloaded) {
                    playVideo(downloadDir.getAbsolutePath() + "/" + videoFilename);
                } else {
                    // Not downloaded yet: start the download and allow it 4 s; completion arrives
                    // as bus event 29 in handleBusEvent.
                    scheduleVideoTimeout();
                    Navigator.startDownloadVideoAd(this, videoLink);
                }
            } else {
                String cover = adInfo.getAdInfo().getCover();
                imgAd.setVisibility(View.VISIBLE);
                // The suffix test is "gif" without a dot; those covers go through the play-once
                // loader. Both loaders start the skip countdown when the image is ready and leave
                // on failure.
                if (!TextUtils.isEmpty(cover) && cover.toLowerCase().endsWith("gif")) {
                    GlideImageLoader.getInstance().displayGifImageOnce(getContext2(), cover, imgAd, new GlideImageLoader.ImageCallback<Drawable>() {
                        @Override
                        public void onResourceReady2(Drawable drawable) {
                            showSkipView();
                        }

                        @Override
                        public void onLoadFailed() {
                            exit();
                        }
                    });
                } else {
                    GlideImageLoader.getInstance().displayImage(getContext2(), cover, imgAd, new GlideImageLoader.ImageCallback<Drawable>() {
                        @Override
                        public void onResourceReady2(Drawable drawable) {
                            showSkipView();
                        }

                        @Override
                        public void onLoadFailed() {
                            exit();
                        }
                    });
                }
            }
        } else {
            imgLogo.setImageResource(R.drawable.ic_splash_bottom_logo1);
        }

    }

    /**
     * Image loads use the application context rather than the activity.
     */
    @Override
    public Context getContext2() {
        return getApplicationContext();
    }

    /**
     * Common end point of the timers, skip, clicks and video paths. Disposing the countdown first
     * keeps it from calling exit again. The guide page comes first when the config asks for it,
     * otherwise the main screen; playback is stopped before finishing.
     */
    @Override
    public void exit() {
        if (skipDisposable != null) {
            skipDisposable.dispose();
        }
        Logger.d("call SplashActivity exit");
        if (newsReaderConfig.showGuidePage) {
            Navigator.startGuidePage(activityRef.get());
        } else {
            Navigator.startMain(activityRef.get());
        }
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoView.stopPlayback();
        }
        finish();
    }

    /**
     * Returns before injection when the activity is not the task root, so the presenters stay null
     * in that case. An empty lastAppVersion means the terms were never accepted, so the privacy
     * dialog comes before startMainFlow.
     */
    @Override
    protected void initViews() {
        Logger.d("initViewsAndEvents");
        if (!isTaskRoot()) {
            return;
            //Not in root task,just exit!
        }
        fetchAdConfig();
        newsReaderConfig = NewsReaderConfig.getInstance(getApplicationContext());
        locationPresenter.setSplashView(this);
        // Each click stream is throttled to one event per second, so a double tap runs its handler
        // only once.
        addDisposable(RxView.clicks(txtSkip)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onSkipClicked));


        addDisposable(RxView.clicks(imgAd)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onAdImageClicked));

        addDisposable(RxView.clicks(txtClickUrl)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onAdLinkClicked));

        videoView.setOnTouchListener(this::onVideoTouched);

        if (TextUtils.isEmpty(newsReaderConfig.lastAppVersion)) {
            showPrivacyContentDialog();
        } else {
            startMainFlow();
        }
    }

    @Override
    public boolean shouldCheckLogin() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored on the splash screen
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.actvity_splash;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    /**
     * The AdView loading, message and error callbacks are empty; the splash shows no loading or
     * error UI.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String s) {

    }

    @Override
    public void showNetworkError() {

    }

    /**
     * Fullscreen flags are set on the decor view before super.onCreate runs. When this is not the
     * task root the activity finishes, and initViews makes the same check to skip its work.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        if (!isTaskRoot()) {
            finish();
        }
    }

    @Override
    public void dismissDialog() {

    }

    /**
     * The presenters are null when initViews returned early, hence the checks.
     */
    @Override
    protected void onDestroy() {
        Logger.d("onDestroy");
        // ImmersionBar 3 releases itself when the activity is destroyed.
        if (locationPresenter != null) {
            locationPresenter.destroy();
        }
        if (startupPresenter != null) {
            startupPresenter.destroy();
        }
        super.onDestroy();
    }

    /**
     * Records where the video stopped, so onStart, or playVideo after recreation, can seek back.
     */
    @Override
    public void onPause() {
        Logger.d("onPause");

        if (videoView.getVisibility() == View.VISIBLE) {
            videoView.pause();
            savedVideoPosition = videoView.getCurrentPosition();
        }
        super.onPause();
    }

    @Override
    protected void onRestart() {
        Logger.d("onRestart");
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Falls back to -1 when no position was stored, as for image ads.
        savedVideoPosition = savedInstanceState.getInt("POSITION", -1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The position is stored only for ads with a video link.
        if (adInfo != null && adInfo.getAdInfo() != null && !TextUtils.isEmpty(adInfo.getAdInfo().getVideoLink())) {
            outState.putInt("POSITION", savedVideoPosition);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (!TextUtils.isEmpty(adInfo.getAdInfo().getVideoLink())) {
            outState.putInt("POSITION", savedVideoPosition);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes a paused video from the recorded offset; a position of 0 or -1 leaves it alone.
        if (videoView.getVisibility() == View.VISIBLE && savedVideoPosition > 0) {
            videoView.start();
            videoView.seekTo(savedVideoPosition);
        }
    }

    @Override
    protected void handleBusEvent(BusEvent event) {
        switch (event.getType()) {
            // video ad download finished
            case 29:
                // Download finished: the timeout is cancelled so it cannot exit in the meantime,
                // and playback starts 100 ms later from the video view's message queue.
                String localVideoFile = (String) event.getData();
                timeoutDisposable.dispose();
                if (!TextUtils.isEmpty(localVideoFile)) {
                    videoView.postDelayed(() -> onVideoReady(localVideoFile), 100);
                }
                break;
            default:
                break;
        }
    }
}
