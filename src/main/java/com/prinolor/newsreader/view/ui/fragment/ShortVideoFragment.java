/*
 * Shows one short video item: it plays the item's first video through a local caching proxy, shows
 * the title and the like and comment counts, and handles like, comment, share, refresh and
 * download actions. initViews reads the NewsItem from the arguments, wires the click streams,
 * prepares the player and asks attitudePresenter for fresh details. Those details come back
 * through showNewsItem and are copied into the shared newsItem field that every handler reads.
 * Comment text typed in a dialog is mirrored into txtComment, sent through CommentPresenter, and
 * the outcome comes back through showMessage. A looping animation covers the start of playback
 * until the first progress callback ends it, and the lifecycle methods pause, resume and release
 * the player.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.danikula.videocache.HttpProxyCacheServer;
import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.gson.InputValidator;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.di.ShortVideoComponent;
import com.prinolor.newsreader.mvp.view.NewsItemView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.CommentPresenter;
import com.prinolor.newsreader.presenter.NewsDetailPresenter;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.view.ui.activity.BaseStatisticActivity;
import com.prinolor.newsreader.view.ui.viewmodel.ShortVideoAttitude;
import com.prinolor.newsreader.view.ui.widget.CommentEditText;
import com.prinolor.newsreader.view.ui.widget.ShortVideoView;
import com.google.android.material.snackbar.Snackbar;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * The permission-annotated methods below are the storage callbacks for downloading a video. The
 * request itself starts in onDownloadVideoClick through StoragePermissionHelper, and results are
 * passed to it in onRequestPermissionsResult.
 */
@RuntimePermissions
public class ShortVideoFragment extends BaseFragment implements NewsItemView, ShareFragment.RefreshListener,
        ShareFragment.DownloadVideoListener, ShareFragment.PosterListener {


    /**
     * ShortVideoFragment_ViewBinding fills these views and its unbind sets them back to null. That
     * is why code that can run late, such as onVideoProgress, the animation end listener and
     * setUserVisibleHint, checks viewSp, prbVideo or videoView for null.
     */
    @BindView(R.id.img_attitude)
    ImageView imgAttitude;
    @BindView(R.id.img_comment_count)
    ImageView imgCommentCount;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.lay_attitude)
    View layAttitude;
    @BindView(R.id.prb_video)
    ProgressBar prbVideo;
    @BindView(R.id.txt_comment)
    TextView txtComment;
    @BindView(R.id.txt_like_count)
    TextView txtLikeCount;
    @BindView(R.id.txt_comment_count)
    TextView txtCommentCount;
    @BindView(R.id.txt_video_des)
    TextView txtVideoDes;
    @BindView(R.id.video_short)
    ShortVideoView videoView;
    @BindView(R.id.view_sp)
    View viewSp;
    /**
     * Both presenters are injected in initData and destroyed in onDestroyView. presenter sends
     * comments, and attitudePresenter loads item details and sends likes.
     */
    @Inject
    CommentPresenter presenter;
    @Inject
    NewsDetailPresenter attitudePresenter;

    /**
     * The item is read from the arguments in initViews and then changed in place by showNewsItem
     * and sendAttitude, so every handler sees the latest counts and like state.
     */
    private NewsItem newsItem;
    /**
     * These views belong to the comment dialog and are looked up in setupCommentDialog. They stay
     * null until the dialog has been opened once, which is why sendComment and showMessage check
     * loadingBar.
     */
    private CommentEditText commentInput;
    private TextView sendButton;
    private ContentLoadingProgressBar loadingBar;
    /**
     * The dialog is built in showCommentDialog. Only dismissCommentDialog resets this field to
     * null; a successful send dismisses the dialog but keeps the reference.
     */
    private CommonDialogFragment commentDialog;
    /**
     * This holds the loading animation created by playLoadingAnimation. cancelAnimation ends it on
     * the first progress callback, and onDestroyView ends it as well.
     */
    private AnimatorSet animator;
    /**
     * onPause sets this only when the current player is in state 5, and onResume clears it when it
     * resumes playback, so a video the user had not been playing is not restarted.
     */
    private boolean playingBeforePause = false;
    private HttpProxyCacheServer proxy;
    /**
     * The handler is bound to the looper of the thread that creates the fragment. restartVideo
     * posts startPlayback through it so that playback starts after the current message has
     * finished.
     */
    private Handler handler = new Handler();

    /**
     * The item is stored as a Serializable under "DATA", and initViews reads that same key. The
     * two places must change together.
     */
    public static Fragment newInstance(NewsItem newsItem) {
        Fragment fragment = new ShortVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable("DATA", newsItem);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    protected View getTargetView() {
        return null;
    }

    /**
     * Bus events of type 7 or 14 reload the item details, so that counts and like state shown here
     * follow changes made elsewhere.
     */
    @Override
    void onBusEvent(BusEvent event) {
        switch (event.getType()) {
            case 7:
            case 14:
                if (attitudePresenter != null) {
                    attitudePresenter.loadNewsDetail(newsItem.getPostId(), newsItem.getSourceType());
                }
                break;
            default:
                break;
        }
    }

    @Override
    boolean shouldSubscribeBus() {
        return true;
    }

    /**
     * Injection fills presenter and attitudePresenter from the host's ShortVideoComponent.
     * initViews calls both, so injection must happen before it.
     */
    @Override
    void initData() {
        getHost(ShortVideoComponent.class).inject(this);
    }

    @Override
    protected void initViews() {

        // This relies on the arguments set by newInstance; without them the cast or the following
        // calls fail.
        newsItem = (NewsItem) getArguments().getSerializable("DATA");
        txtVideoDes.setText(newsItem.getTitle());
        refreshAttitudeIcon();
        // The comment field opens the dialog on every tap. The other three buttons are throttled
        // to one click per second, which stops a double tap from sending two likes or opening two
        // sheets.
        addDisposable(RxView.clicks(txtComment).subscribe(aVoid ->
                showCommentDialog(aVoid)));
        addDisposable(RxView.clicks(imgCommentCount).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->
                onCommentsClick(o)));
        addDisposable(RxView.clicks(layAttitude).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->
                onAttitudeClick(o)));
        addDisposable(RxView.clicks(imgShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(o ->
                onShareClick(o)));

        // The player is set up only when the first video has a non-null link. Otherwise there is
        // no poster or source, and startPlayback later returns early on the same check.
        if (newsItem.getVideos() != null && newsItem.getVideos().size() > 0 && newsItem.getVideos().get(0).getLink() != null) {
            videoView.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideImageLoader.getInstance().displayOrgImage(getContext(), newsItem.getVideos().get(0).getThumbnail(), videoView.posterImageView);
            proxy = AndroidApplication.getRequestManager(getContext());
            // The videocache proxy returns a local URL that streams from the original link and
            // caches it, so replays can be served from the cache.
            String url = proxy.getProxyUrl(newsItem.getVideos().get(0).getLink());
            videoView.setUp(url, ""
                    , 0);
            resetVideoProgress();
            // Of the seven control visibilities, only the fifth is VISIBLE; the rest are hidden.
            videoView.setAllControlsVisiblity(View.GONE, View.GONE
                    , View.GONE, View.GONE,
                    View.VISIBLE, View.GONE, View.GONE);
        }
        // The progress listener is registered even when no video was set up.
        videoView.setPlayProgressListener(progress -> onVideoProgress(progress));

        presenter.setSendView(this);
        attitudePresenter.setView(this);
        // This is the first details request; its result arrives in showNewsItem.
        attitudePresenter.loadNewsDetail(newsItem.getPostId(), newsItem.getSourceType());
    }

    private void onShareClick(Object o) throws Exception {
        showShareDialog(newsItem);
    }

    /**
     * A tap toggles the like: flag 1 when the item is not yet liked and 0 when it is. It returns
     * silently when liking is disabled for the item or isLoggedIn is false.
     */
    private void onAttitudeClick(Object o) throws Exception {
        if (!newsItem.isEnableAttitude()) {
            return;
        }
        if (!isLoggedIn()) {
            return;
        }
        sendAttitude(newsItem.getPostId(), newsItem.getSourceType(), newsItem.getAttitudeNum(), newsItem.isHasAttitude() ? 0 : 1);
    }

    private void onCommentsClick(Object o) throws Exception {
        showCommentList();
    }

    /**
     * Each progress callback first ends the loading animation, whose end listener makes prbVideo
     * visible again. It then restores viewSp to full width and a height of 0.5 dp before it sets
     * the bar's progress.
     */
    private void onVideoProgress(int currentPosition) {

        if (viewSp == null) {
            return;
        }
        cancelAnimation();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewSp.getLayoutParams();
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = DisplayUtils.dp2px(getContext2(), 0.5f);
        viewSp.setLayoutParams(layoutParams);
        if (prbVideo != null) {
            prbVideo.setProgress(currentPosition);
        }
    }

    /**
     * The view lookups in setupCommentDialog are deferred by 100 ms through a post on txtComment,
     * so that they run after the dialog has had time to build its views. Each opening adds new
     * subscriptions.
     */
    private void showCommentDialog(Object aVoid) throws Exception {
        commentDialog = new CommonDialogFragment.Builder()
                .setLayout(R.layout.lay_write_short_video_comment)
                .setShowPos(1)
                .addOption(R.id.edt_comment, null)
                .addOption(R.id.txt_send, null)
                .addOption(R.id.prb_loading, null)
                .build();
        commentDialog.show(getActivity().getSupportFragmentManager(), "writeCommentDlg");
        txtComment.postDelayed(() -> setupCommentDialog(), 100);
    }

    /**
     * txtComment works as the draft store. The input is prefilled from it, every edit is trimmed
     * and copied back into it, and submitComment reads txtComment rather than the input, so a
     * closed dialog keeps its text for the next opening.
     */
    private void setupCommentDialog() {
        commentInput = (CommentEditText) commentDialog.findView(R.id.edt_comment);
        sendButton = (TextView) commentDialog.findView(R.id.txt_send);
        loadingBar = (ContentLoadingProgressBar) commentDialog.findView(R.id.prb_loading);
        String content = txtComment.getText().toString().trim();
        addDisposable(RxTextView.afterTextChangeEvents(commentInput).subscribe(event -> updateCommentPreview(event)));
        if (!TextUtils.isEmpty(content)) {
            commentInput.setText(content);
        }
        commentInput.setHint(txtComment.getHint());
        commentInput.setFocusable(true);
        commentInput.requestFocus();
        commentInput.requestFocusFromTouch();
        AppUtils.showSoftInputDelayed(commentInput);

        // When the edit text reports a cancel, the dialog is dismissed and its reference is
        // dropped.
        commentInput.setOnCancelDialogImp(() -> dismissCommentDialog());
        addDisposable(RxView.clicks(sendButton).
                throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> submitComment(aVoid)));
    }

    private void updateCommentPreview(TextViewAfterTextChangeEvent event) throws Exception {
        txtComment.setText(commentInput.getText().toString().trim());
    }

    private void submitComment(Object aVoid) throws Exception {
        sendComment(txtComment.getText().toString().trim());
    }

    private void dismissCommentDialog() {
        if (commentDialog != null) {
            commentDialog.dismiss();
            commentDialog = null;
        }
    }

    /**
     * The icon set is chosen by the item's attitude icon type. Index 1 of getStateIcon is used
     * when the item is liked and index 0 when it is not.
     */
    private void refreshAttitudeIcon() {
        ShortVideoAttitude attitude = AppUtils.getEnumConstant(ShortVideoAttitude.class, newsItem.getAttitudeIconType());
        imgAttitude.setImageResource(newsItem.isHasAttitude() ? attitude.getStateIcon()[1] : attitude.getStateIcon()[0]);
    }

    /**
     * The like state is changed locally before the request. Only a like, not an unlike, plays the
     * bounce animation. The presenter receives imgAttitude and txtLikeCount together with
     * currentCount, so it updates those views itself.
     */
    public void sendAttitude(final long postId, final int sourceType, String currentCount,
                             final int attitudeFlag) {
        if (attitudeFlag > 0) {
            playAttitudeAnimation(AppUtils.getEnumConstant(ShortVideoAttitude.class, newsItem.getAttitudeIconType()));
        }
        newsItem.setHasAttitude(attitudeFlag > 0);
        ((BaseStatisticActivity) getActivity()).trackEventFull("interaction", getResources().getString(R.string.like_news), postId, sourceType);
        attitudePresenter.sendLikeWithCount(imgAttitude, txtLikeCount, postId, sourceType,
                newsItem.isHasAttitude() ? 1 : 0, 3, currentCount,
                newsItem.getAttitudeIconType());
    }

    /**
     * The checks run in order. Empty text gets one message, and text that InputValidator rejects
     * with the arguments 2 and 1000 gets another. Only a logged-in user then sees the send button
     * swapped for the spinner and has the comment sent.
     */
    public void sendComment(String commentText) {
        NewsReaderConfig.getInstance(getContext());
        // 检查输入文本的合法性。
        if (TextUtils.isEmpty(commentText)) {
            Snackbar.make(txtComment, R.string.hint_input_empty_comment, Snackbar.
                    LENGTH_LONG).show();
            return;
        }
        if (!InputValidator.isValid(commentText, 2, 1000)) {
            Snackbar.make(txtComment, R.string.hint_invalid_comment_input, Snackbar.
                    LENGTH_LONG).show();
            return;
        }
        // 发送评论。
        if (isLoggedIn()) {
            if (loadingBar != null) {
                sendButton.setVisibility(View.GONE);
                loadingBar.show();
            }
            ((BaseStatisticActivity) getActivity()).trackEventFull("interaction", getResources().getString(R.string.title_comment), newsItem.getPostId(), newsItem.getSourceType());
            presenter.sendComment(newsItem.getPostId(), newsItem.getSourceType(), 0, commentText, 0);
        }
    }

    /**
     * The reply is compared with the literal "success", so msg must not be null. On success the
     * dialog is dismissed even if state was already saved, the draft is cleared and the counts are
     * reloaded. Any other text is shown as a toast and the send button comes back.
     */
    @Override
    public void showMessage(String msg) {
        if (msg.equals("success")) {
            if (commentDialog != null) {
                commentDialog.dismissAllowingStateLoss();
            }
            showSnackbarResId(txtComment, R.string.hint_send_comment_success);
            txtComment.setText("");
            attitudePresenter.loadNewsDetail(newsItem.getPostId(), newsItem.getSourceType());
        } else {
            showShortToast(msg);
            if (loadingBar != null) {
                loadingBar.hide();
                sendButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The comment list opens in the activity's fragment manager, not the child manager that the
     * share sheet uses.
     */
    public void showCommentList() {
        ShortVideoCommentsFragment fragment = ShortVideoCommentsFragment.newInstance(newsItem.getPostId(),
                newsItem.getSourceType());
        fragment.show(getActivity().getSupportFragmentManager(), "commentsDlg");
    }

    /**
     * The poster, progress and controls are reset synchronously. Playback itself is posted through
     * handler, so it starts after the current message.
     */
    public void restartVideo() {
        if (videoView != null) {
            if (newsItem.getVideos() != null && newsItem.getVideos().size() > 0) {
                GlideImageLoader.getInstance().displayOrgImage(getContext(), newsItem.getVideos().get(0).getThumbnail(), videoView.posterImageView);
            }
            resetVideoProgress();
            videoView.setAllControlsVisiblity(View.GONE, View.GONE
                    , View.GONE, View.GONE,
                    View.VISIBLE, View.GONE, View.GONE);
        }
        handler.post(() -> startPlayback());
    }

    @Override
    public Context getContext2() {
        return getContext();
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

    /**
     * Only the like, comment, poster and enable fields are copied into the held item; title,
     * videos and link are kept from the arguments. The show type is forced to 18, which
     * showShareDialog passes on. A count of "0" or an empty count leaves the label's previous
     * text, while "12" replaces it with "12".
     */
    @Override
    public void showNewsItem(NewsItem newsItem) {
        this.newsItem.setShowType(18);
        this.newsItem.setAttitudeNum(newsItem.getAttitudeNum());
        this.newsItem.setCommentCount(newsItem.getCommentCount());
        this.newsItem.setAttitudeIconType(newsItem.getAttitudeIconType());
        this.newsItem.setHasAttitude(newsItem.isHasAttitude());
        this.newsItem.setPoster(newsItem.getPoster());
        this.newsItem.setEnableAttitude(newsItem.isEnableAttitude());
        refreshAttitudeIcon();
        if (!TextUtils.isEmpty(newsItem.getCommentCount()) && !TextUtils.equals(newsItem.getCommentCount().trim(), "0")) {
            txtCommentCount.setText(newsItem.getCommentCount());
        }
        if (!TextUtils.isEmpty(newsItem.getAttitudeNum()) && !TextUtils.equals(newsItem.getAttitudeNum().trim(), "0")) {
            txtLikeCount.setText(newsItem.getAttitudeNum());
        }
    }

    /**
     * When storage access is denied, the user is told through a snackbar and no download starts.
     */
    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    protected void onStoragePermissionDenied() {
        showSnackbarText(txtComment, getString(R.string.permission_storage_deny));
    }

    /**
     * No rationale is shown; the request simply continues.
     */
    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    protected void onStoragePermissionRationale(PermissionRequest request) {
        request.proceed();
    }

    private void showPermissionRationale(@StringRes int messageId, final PermissionRequest request) {
        new AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.button_allow, (dialog, button) -> {
                    dialog.dismiss();
                    request.proceed();
                })
                .setNegativeButton(R.string.button_deny, (dialog, button) -> {
                    dialog.dismiss();
                    request.cancel();
                })
                .setCancelable(false)
                .setMessage(messageId)
                .show();
    }

    /**
     * This opens the poster share sheet for the poster that the latest showNewsItem stored.
     */
    @Override
    public void onPosterClick() {
        PosterShareFragment.newInstance(newsItem.getPoster()).show(getActivityFragmentManager(), "postShare");
    }

    /**
     * The share data sits under key -1 and uses the first cover, or null when there are no covers.
     * The poster option is offered only when a poster exists. This fragment registers as all three
     * listeners, so refresh, download and poster taps come back here.
     */
    public void showShareDialog(final NewsItem newsItem) {
        SparseArray<ShareFragment.ShareData> shareDataArray = new SparseArray<>();
        shareDataArray.put(-1, ShareFragment.ShareData.create(newsItem.getPostId(),
                newsItem.getSourceType(),
                newsItem.getShowType(),
                newsItem.getTitle(),
                newsItem.getLink(),
                newsItem.getCovers() != null && newsItem.getCovers().size() > 0 ? newsItem.getCovers().get(0) : null,
                getString(R.string.common_share_content)));
        ShareFragment fragment = ShareFragment.newInstanceWithPoster(16,
                ShareFragment.VIDEO_OPTIONS, shareDataArray, newsItem.isCollected(), newsItem.getPoster() != null);
        fragment.setRefreshListener(this);
        fragment.setDownloadVideoListener(this);
        fragment.setPosterListener(this);
        fragment.show(getChildFragmentManager(), "shareDlgFragment");
    }

    /**
     * The liked icon is shown at once, then the icon scales 1.0 to 1.3 and back to 1.0 on both
     * axes over 800 ms with a bounce.
     */
    private void playAttitudeAnimation(ShortVideoAttitude shortVideoAttitude) {
        imgAttitude.setImageResource(shortVideoAttitude.getStateIcon()[1]);
        imgAttitude.setPivotX((imgAttitude.getWidth() - (imgAttitude.getPaddingRight()
                - imgAttitude.getPaddingLeft())) / 2);
        imgAttitude.setPivotY(imgAttitude.getHeight() - (imgAttitude.getPaddingBottom()
                - imgAttitude.getPaddingTop()) / 2);
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator objectAnimatorScaleX = ObjectAnimator.ofFloat(imgAttitude, "scaleX", 1.0f, 1.3f, 1.0f);
        ObjectAnimator objectAnimatorScaleY = ObjectAnimator.ofFloat(imgAttitude, "scaleY", 1.0f, 1.3f, 1.0f);
        set.playTogether(objectAnimatorScaleX, objectAnimatorScaleY);
        set.setDuration(800);
        set.setInterpolator(new BounceInterpolator());
        set.start();
    }

    /**
     * The real progress bar is hidden while viewSp pulses white. Scale X goes 0.1 to 1, scale Y
     * goes 3 to 2 to 1, and alpha goes 1 to 0.2, each over 800 ms and repeating forever. The
     * animation therefore ends only when cancelAnimation or onDestroyView calls end().
     */
    private void playLoadingAnimation() {
        prbVideo.setVisibility(View.GONE);
        viewSp.setBackgroundResource(R.color.color_white);
        animator = new AnimatorSet();
        ObjectAnimator objectAnimatorXShow = ObjectAnimator.ofFloat(viewSp, "scaleX", 0.1f, 1.0f);
        ObjectAnimator objectAnimatorYShow = ObjectAnimator.ofFloat(viewSp, "scaleY", 3.0f, 2.0f, 1.0f);
        ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(viewSp, "alpha", 1.0f, 0.2f);
        objectAnimatorXShow.setInterpolator(new AccelerateDecelerateInterpolator());
        objectAnimatorYShow.setInterpolator(new LinearInterpolator());
        objectAnimatorXShow.setDuration(800);
        objectAnimatorYShow.setDuration(800);
        objectAnimatorAlpha.setDuration(800);
        objectAnimatorYShow.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorXShow.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimatorAlpha.setRepeatCount(ValueAnimator.INFINITE);

        animator.playTogether(objectAnimatorXShow, objectAnimatorYShow, objectAnimatorAlpha);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // This restores the normal progress look: the bar is visible at 0, viewSp is fully
                // opaque and has its translucent background back.
                if (prbVideo != null) {
                    prbVideo.setVisibility(View.VISIBLE);
                    prbVideo.setProgress(0);
                    viewSp.setAlpha(1f);
                    viewSp.setBackgroundResource(R.color.color_white_trans_20);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Ending the animation triggers onAnimationEnd, which brings the progress bar back. The check
     * keeps repeated progress callbacks from doing that again.
     */
    private void cancelAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
    }

    /**
     * This runs once the storage permissions are granted. It tells the user a download has started
     * and passes the link to Navigator.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE})
    protected void downloadVideo(String link) {
        showShortToast(getString(R.string.start_downloading_short_video));
        Navigator.startDownloadShortVideo(getActivity(), link);
    }

    /**
     * The share sheet's refresh action reloads the details and replays the video from the start.
     */
    @Override
    public void onRefreshClick() {
        attitudePresenter.loadNewsDetail(newsItem.getPostId(), newsItem.getSourceType());
        restartVideo();
    }

    /**
     * Saved progress for the first link is cleared so a new page starts at 0. releaseAllVideos
     * stops every player, not only this one. Everything here runs before super so the bound views
     * still exist.
     */
    @Override
    public void onDestroyView() {
        if (newsItem != null && newsItem.getVideos() != null && newsItem.getVideos().size() > 0
                && !TextUtils.isEmpty(newsItem.getVideos().get(0).getLink())) {
            JZUtils.clearSavedProgress(getContext(), newsItem.getVideos().get(0).getLink());
        }
        Jzvd.releaseAllVideos();
        if (animator != null && animator.isRunning()) {
            animator.end();
        }
        attitudePresenter.destroy();
        presenter.destroy();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        if (newsItem != null) {
            // The flag records that playback was running in state 5 before it was paused.
            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == 5) {
                playingBeforePause = true;
                Jzvd.goOnPlayOnPause();
            }
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        StoragePermissionHelper.handlePermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        if (newsItem != null) {
            // Playback resumes only if the player is in state 6 and this fragment was the one that
            // paused it.
            if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.state == 6 && playingBeforePause) {
                playingBeforePause = false;
                Jzvd.goOnPlayOnResume();
            }
        }
        super.onResume();
    }

    @Override
    public void dismissDialog() {

    }

    /**
     * Nothing happens when the item has no videos; a null link is still passed on.
     */
    @Override
    public void onDownloadVideoClick() {
        if (newsItem.getVideos() != null && newsItem.getVideos().size() > 0) {
            StoragePermissionHelper.requestStoragePermission(this, newsItem.getVideos().get(0).getLink());
        }
    }

    /**
     * When the page is hidden while it is bound and its player is in state 5, it pauses and drops
     * the saved progress, so the next showing starts from the beginning. The flag used by onResume
     * is not touched here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!isVisibleToUser && prbVideo != null) {
            if (videoView.state == 5) {
                Jzvd.goOnPlayOnPause();
                JZUtils.clearSavedProgress(getContext(), newsItem.getVideos().get(0).getLink());
            }
            prbVideo.setProgress(0);
        }
    }

    /**
     * The player seeks back to 0 only when it reports a positive duration. Any exception is caught
     * and printed, because the media interface may not be ready before playback.
     */
    private void resetVideoProgress() {
        try {
            if (videoView != null) {
                if (videoView.mediaInterface.getDuration() > 0) {
                    prbVideo.setProgress(0);
                    videoView.mediaInterface.seekTo(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This repeats the link check from initViews. The loading animation starts before startVideo,
     * so the first progress callback ends it.
     */
    private void startPlayback() {
        if (videoView != null) {

            if (newsItem.getVideos() == null || newsItem.getVideos().size() <= 0 ||
                    newsItem.getVideos().get(0).getLink() == null) {
                return;
            }

            playLoadingAnimation();
            videoView.startVideo();
        }
    }
}
