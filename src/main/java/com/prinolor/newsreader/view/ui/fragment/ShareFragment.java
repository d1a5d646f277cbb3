/*
 * Shows a bottom-anchored dialog with a grid of share and action buttons, filtered by an option
 * list, and sends each tap either to ShareHelper.postShare with per-code data or to a listener the
 * caller sets. newInstance and newInstanceWithPoster pack the type, options, a SparseArray of
 * ShareData and flags into the arguments. onCreateDialog inflates and binds the layout and unpacks
 * those arguments; onCreateView, which runs after it, removes hidden buttons, pads the first row
 * with placeholder views and starts the entrance animations. Share outcomes return through the
 * ShareHelper.ShareListener methods, which forward to an optional outer listener and close the
 * dialog, while the animating flag and animators array are shared by the entrance and by the
 * reversed exit in playReverseAnimations.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.ShareHelper;
import com.prinolor.newsreader.util.ViewUtils;
import com.prinolor.newsreader.view.ui.activity.BaseStatisticActivity;
import com.google.gson.annotations.SerializedName;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@permissions.dispatcher.RuntimePermissions
public class ShareFragment extends DialogFragment implements ShareHelper.ShareListener {
    /**
     * Argument keys written by newInstanceWithPoster and read back in onCreateDialog; POSTER_KEY
     * is also the option string that keeps the poster button.
     */
    public static final String SHARE_TYPE_KEY = "SHARE_TYPE";
    public static final String SHARE_DATA_KEY = "SHARE_DATA";
    public static final String SHARE_OPTIONS_KEY = "SHARE_OPTIONS";
    public static final String COLLECTED_KEY = "COLLECTED";
    public static final String POSTER_KEY = "poster";
    /**
     * Master option list whose order must match the buttons and IDs arrays in setupButtons, since
     * index i ties ALL_OPTIONS[i] to the i-th button and to its grid row (i+1)/5; an option string
     * not in this list shows nothing.
     */
    public static String[] ALL_OPTIONS = new String[]{"appMessage", "timeline", "weiboApp", "qq", "DingDing", "copyUrl", "downloadVideo", "changeFontSize", "favorite", "saccusation", "refresh", "poster"};
    /**
     * Preset subsets for the options argument; each entry must be spelled exactly as in
     * ALL_OPTIONS because setupButtons matches with equals.
     */
    public static String[] ARTICLE_OPTIONS = new String[]{"weiboApp", "copyUrl", "changeFontSize", "favorite", "saccusation", "refresh"};
    public static String[] ALT_OPTIONS = new String[]{"weiboApp", "qq", "DingDing", "copyUrl", "changeFontSize", "refresh"};
    public static String[] PARTIAL_OPTIONS = new String[]{"weiboApp", "qq", "DingDing", "copyUrl", "favorite", "saccusation"};
    public static String[] WEIBO_ONLY_OPTIONS = new String[]{"weiboApp"};
    public static String[] VIDEO_OPTIONS = new String[]{"weiboApp", "copyUrl", "downloadVideo", "saccusation", "refresh"};
    public static String[] MINIMAL_OPTIONS = new String[]{"weiboApp", "copyUrl"};
    private Unbinder unbinder;
    @BindView(R.id.bt_share_wechat)
    Button btShareWechat;
    @BindView(R.id.bt_share_wechat_cycle)
    Button btShareWechatCycle;
    @BindView(R.id.bt_share_ding)
    Button btShareDingDing;
    @BindView(R.id.bt_share_copy)
    Button btShareCopy;
    @BindView(R.id.bt_share_qq)
    Button btShareQQ;
    @BindView(R.id.bt_share_weibo)
    Button btShareSina;
    @BindView(R.id.bt_share_download_video)
    Button btShareDownloadVideo;
    @BindView(R.id.bt_share_change_font)
    Button btShareChangeFont;
    @BindView(R.id.bt_share_report)
    Button btShareReport;
    @BindView(R.id.bt_share_collect)
    Button btShareCollect;
    @BindView(R.id.bt_share_refresh)
    Button btShareRefresh;
    @BindView(R.id.bt_share_poster)
    Button btSharePoster;
    @BindView(R.id.grid_share)
    GridLayout gridShareLayout;
    @BindView(R.id.lay_share)
    View viewRoot;
    /**
     * Host activity captured in onCreateDialog and used as the context for ShareHelper, toasts,
     * drawables and UMShareAPI, so it is null until that method has run.
     */
    private Activity context;
    private int shareType;
    /**
     * Data of the last share started; onShareResult reads its postId and sourceType, so a result
     * callback expects a share path to have set it first.
     */
    private ShareData currentShareData;

    /**
     * Share data keyed by the code each share path passes to getShareData (1, 2, 3, 4 or 6), with
     * key -1 used as the fallback and by copy-link.
     */
    private SparseArray<ShareData> shareDataMap;

    /**
     * Option strings to show, filled in onCreateDialog from the arguments plus POSTER_KEY when the
     * poster flag is set; a duplicate does no harm since setupButtons only tests membership.
     */
    private ArrayList<String> shareOptions = new ArrayList<>();

    /**
     * Optional outer ShareHelper.ShareListener; each ShareHelper callback is passed on to it when
     * set.
     */
    private ShareHelper.ShareListener listener;

    //下载视频
    private DownloadVideoListener downloadVideoListener;

    //切换字体大小
    private ChangeFontListener changeFontListener;

    //收藏
    private CollectListener collectListener;

    //刷新
    private RefreshListener refreshListener;

    private PosterListener posterListener;

    /**
     * One slot per button plus a last slot for the root fade; a button slot stays null until that
     * button's layout listener has fired.
     */
    private ObjectAnimator[] animators;

    /**
     * True while the root fade runs forward or backward; startEntranceAnimations and
     * playReverseAnimations return early while it is set.
     */
    private boolean animating;

    /**
     * Collect state, read from the arguments, flipped by the collect button and shown by
     * updateCollectIcon.
     */
    private boolean collected;

    /**
     * When true, onCreateDialog adds the poster option even if the options array lacks it.
     */
    private boolean posterEnabled;

    /**
     * 新建一个带分享数据的ShareFragment
     *
     * @param shareType     分享类型
     * @param options       显示的分享选项
     * @param shareDataMap  分享的数据 ShareFragment 可以传递多个平台的分享数据
     * @param isCollected   收藏状态 true:已收藏; false:未收藏
     * @return 一个带分享数据的ShareFragment
     */
    public static ShareFragment newInstance(int shareType, String[] options, SparseArray<ShareData> shareDataMap,
                                            boolean isCollected) {
        return newInstanceWithPoster(shareType, options ,shareDataMap, isCollected, false);
    }

    /**
     * Packs every setting into the fragment arguments so they come back when the fragment is
     * recreated; options must not be null, since Arrays.asList would throw. The SparseArray is
     * stored as parcelables, so each ShareData value goes through its writeToParcel.
     */
    public static ShareFragment newInstanceWithPoster(int shareType, String[] options, SparseArray<ShareData> shareDataMap
            , boolean isCollected , boolean posterEnabled) {
        Bundle args = new Bundle();
        ArrayList<String> optionsList = new ArrayList<>(Arrays.asList(options));

        args.putInt(SHARE_TYPE_KEY, shareType);
        args.putStringArrayList(SHARE_OPTIONS_KEY , optionsList);
        args.putSparseParcelableArray(SHARE_DATA_KEY, shareDataMap);
        args.putBoolean(COLLECTED_KEY , isCollected);
        args.putBoolean(POSTER_KEY , posterEnabled);
        ShareFragment fragment = new ShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 根据 type 获取 ShareFragment 的分享数据 如果 fragment 没有指定 type
     * 的分享数据，则返回默认的数据（key 为 -1）
     */
    private ShareData getShareData(int type) {
        // Example: with only keys 3 and -1 present, getShareData(1) returns the -1 entry; with
        // neither key present the result is null.
        ShareData data = shareDataMap.get(type);
        if (data == null) {
            data = shareDataMap.get(-1);
        }
        return data;
    }

    /**
     * Slides one button up from below the screen: the start offset is 300dp plus the button's
     * on-screen Y, it overshoots 20dp above its place, then settles at 0. The location array is
     * shared by all buttons and is refilled here just before it is read.
     */
    private void animateButton(Button button, int[] location, int index) {
        button.getLocationOnScreen(location);
        button.setPivotX(0);
        button.setPivotY(0);

        ObjectAnimator bounceAnimator = ObjectAnimator.ofFloat(button, "translationY",
                new float[]{DisplayUtils.dp2px(context, 300.0f) + location[1],
                        -DisplayUtils.dp2px(context, 20.0f),
                        0f});
        bounceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Later columns run longer and later rows shorter: index 0 gets 300ms, index 4 gets 700ms,
        // index 5 gets 250ms, and index 7 gets 300 + 200 - 50 = 450ms.
        bounceAnimator.setDuration(300 + (index % 5) * 100 - (index / 5) * 50);
        bounceAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        // Kept so playReverseAnimations can reverse this same animator on exit.
        animators[index] = bounceAnimator;

        bounceAnimator.start();
    }

    /**
     * Swaps the collect button's top drawable between the collected and uncollected icons
     * according to collected.
     */
    private void updateCollectIcon() {
        Drawable drawable;
        if (collected) {
            drawable = ContextCompat.getDrawable(context.getApplicationContext(),
                    R.drawable.ic_share_collected);
        } else {
            drawable = ContextCompat.getDrawable(context.getApplicationContext(),
                    R.drawable.ic_share_collect);
        }
        // setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the bounds
        // already on the drawable, so they are set to its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        btShareCollect.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Removes from the grid each button whose option is not in shareOptions, then may insert
     * zero-size placeholder views with a column weight to take up the hidden columns of the first
     * row. It returns all twelve buttons in ALL_OPTIONS order, removed ones included, for the
     * entrance animation. It needs the bound fields and shareOptions, so it must run after
     * onCreateDialog.
     */
    private Button[] setupButtons() {
        Map< String , Integer> buttonIDMap = new HashMap<>();

        Button[] buttons = {
                btShareWechat,
                btShareWechatCycle,
                btShareSina,
                btShareQQ,
                btShareDingDing,
                btShareCopy,
                btShareDownloadVideo,
                btShareChangeFont,
                btShareCollect,
                btShareReport,
                btShareRefresh,
                btSharePoster
        };
        int[] IDs = {
                btShareWechat.getId(),
                btShareWechatCycle.getId(),
                btShareSina.getId(),
                btShareQQ.getId(),
                btShareDingDing.getId(),
                btShareCopy.getId(),
                btShareDownloadVideo.getId(),
                btShareChangeFont.getId(),
                btShareCollect.getId(),
                btShareReport.getId(),
                btShareRefresh.getId(),
                btSharePoster.getId()
        };

        for(int i = 0 ; i < 12 && i < ALL_OPTIONS.length; i++){
            buttonIDMap.put(ALL_OPTIONS[i] , IDs[i]);
        }

        // Sets the collect icon for the starting state before layout, whether or not the collect
        // button stays visible.
        updateCollectIcon();

        // line and prevLine hold the row of the current and the previous step, sub counts hidden
        // buttons since the last reset, and ghostJumpCount carries an index offset left by an
        // earlier placeholder.
        int line = 0 ,prevLine = 0;
        int sub = 0 ,ghostJumpCount = 0;
        for(int i = 0 ; i < 12 ; i++){
            boolean display = false;
            // Linear scan for an exact match of this button's option string.
            for (String option : shareOptions) {

                //当前按钮出现在可选option中
                if (ALL_OPTIONS[i].equals(option)) {
                    //修改标志位 为true
                    display = true;
                    break;
                }
            }

            // A hidden button is removed from the grid and counted in sub; its reference stays in
            // the returned array.
            if(!display){
                gridShareLayout.removeView(buttons[i]);
                sub++;
            }

            // Five buttons per row: i = 0..3 give 0, i = 4..8 give 1 and i = 9..11 give 2, so line
            // first changes at i = 4 and again at i = 9.
            line = (i+1) / 5;
            // 某一行有隐藏按钮时，用占位 View 补齐该行剩余的列
            if(line != prevLine && sub > 0 && sub < 5 && line != 2) {
                int finalSub = sub + ghostJumpCount;
                View layoutHelper = new View(getContext());
                GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
                layoutParams.height = 0;
                layoutParams.width = 0;
                layoutParams.rowSpec = GridLayout.spec(prevLine, 1.0f);
                // The placeholder starts where the hidden columns begin (5 - sub), spans sub
                // columns and has a weight equal to that count, with zero width and height.
                layoutParams.columnSpec = GridLayout.spec(5 - sub, sub, sub);
                layoutHelper.setLayoutParams(layoutParams);
                // Child index 5 * prevLine + 5 - finalSub places it right after the visible
                // buttons of that row; in the example, with ghostJumpCount still 0, that is index
                // 5 - 4 = 1, just after the weibo button. ghostJumpCount then becomes finalSub - 1
                // and sub restarts at 0.
                gridShareLayout.addView(layoutHelper, 5 * prevLine + 5 - finalSub);
                ghostJumpCount = finalSub - 1;
                sub = 0;
            }

            // prevLine is lowered by one whenever sub is exactly 5 after this step; example: if
            // all of row 0 is hidden, sub is 5 at i = 4, so prevLine stays 0 instead of becoming
            // 1.
            prevLine = (i+1) / 5;
            if(sub == 5){
                prevLine--;
            }
        }
        // If prevLine ended at 1 and the grid holds fewer than five children, one more placeholder
        // fills row 0 from the first free column onward; with 3 children it starts at column 3 and
        // spans 2 with weight 2, and it is added as the last child.
        if(prevLine == 1 && gridShareLayout.getChildCount() < 5){
            View layoutHelper = new View(getContext());
            GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams();
            layoutParams.height = 0;
            layoutParams.width = 0;
            layoutParams.rowSpec = GridLayout.spec(0, 1.0f);
            layoutParams.columnSpec = GridLayout.spec(gridShareLayout.getChildCount(), 5 - gridShareLayout.getChildCount(), 5 - gridShareLayout.getChildCount());
            layoutHelper.setLayoutParams(layoutParams);
            gridShareLayout.addView(layoutHelper , gridShareLayout.getChildCount());
        }

        return buttons;
    }

    /**
     * Registers a one-shot layout listener per button so each bounce starts once the button has a
     * screen position, and starts the root fade at once; a second call while the fade runs returns
     * without doing anything.
     */
    private void startEntranceAnimations(Button[] buttons) {
        if (animating) {
            return;
        }
        final int[] location = new int[2];
        // Sized buttons.length + 1 so the last slot holds the fade; with twelve buttons that is
        // index 12.
        animators = new ObjectAnimator[buttons.length + 1];
        for (int i = 0; i < buttons.length; i++) {
            final Button button = buttons[i];
            final int index = i;
            button.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener removes itself first so the bounce starts on the first
                            // layout pass only, not on every later one.
                            button.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            animateButton(button, location, index);
                        }
                    });
        }
        ObjectAnimator rootFadeInAnimator = ObjectAnimator.ofFloat(viewRoot,
                "alpha", 0.0f, 1.0f);
        rootFadeInAnimator.setDuration(500);
        rootFadeInAnimator.setRepeatMode(ObjectAnimator.REVERSE);
        // Set before start so the guard already holds during this call; the listener below then
        // keeps it in step with the fade.
        animating = true;
        rootFadeInAnimator.start();
        animators[buttons.length] = rootFadeInAnimator;

        // The last slot is the fade just stored, so the flag follows the root fade only; the
        // button bounces do not touch it.
        animators[animators.length - 1].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Catches the IllegalStateException the base dismiss can throw, for example after the host's
     * state has been saved, and only logs it.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalStateException e) {
            Logger.w(e.getLocalizedMessage());
        }
    }

    /**
     * Builds the dialog and is also where the views are bound and the arguments read; onCreateView
     * relies on all of this, which holds because DialogFragment creates the dialog before calling
     * onCreateView.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity(), R.style.AppTheme_CustomDialog);
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_share, null);
        if (ViewUtils.shouldApplyStyle()) {
            ViewUtils.applyStyle(contentView);
        }
        builder.setView(contentView);

        // Binding to the content view fills the @BindView fields; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);

        this.context = getActivity();
        AlertDialog dialog = builder.create();

        // getArguments is expected to be non-null, so the fragment should be built through
        // newInstance or newInstanceWithPoster.
        Bundle args = getArguments();
        this.shareType = args.getInt(SHARE_TYPE_KEY);
        this.posterEnabled = args.getBoolean(POSTER_KEY, false);
        this.shareDataMap = args.getSparseParcelableArray(SHARE_DATA_KEY);
        ArrayList<String> options = args.getStringArrayList(SHARE_OPTIONS_KEY);
        if(options != null) {
            this.shareOptions.addAll(options);
        }
        // Adds the poster option string so setupButtons keeps the poster button; it equals the
        // last entry of ALL_OPTIONS.
        if(posterEnabled) {
            this.shareOptions.add(POSTER_KEY);
        }
        this.collected = args.getBoolean(COLLECTED_KEY, false);

        // Anchors the window to the bottom with a push animation style; the width is set later in
        // onStart.
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        dialog.getWindow().setWindowAnimations(R.style.AppTheme_DialogAnimPush);
        dialog.getWindow().setAttributes(layoutParams);
        dialog.setCancelable(true);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Like dismiss, catches IllegalStateException from the base show and logs it, returning 0 in
     * that case instead of the back stack id.
     */
    @Override
    public int show(FragmentTransaction transaction, String tag) {
        try {
            return super.show(transaction, tag);
        } catch (IllegalStateException e) {
            Logger.w(e.getLocalizedMessage());
        }
        return 0;
    }

    public ShareHelper.ShareListener getListener() {
        return listener;
    }

    /**
     * Forwards the error to the outer listener if there is one, then closes with
     * dismissAllowingStateLoss so the call does not throw if the host has saved its state.
     */
    @Override
    public void onShareError(int err_code, String msg) {
        if (getListener() != null) {
            getListener().onShareError(err_code, msg);
        }
        dismissAllowingStateLoss();
    }

    /**
     * Plays the entrance backwards and does nothing while another animation is running. It skips
     * any empty slot, such as that of a removed button or one not laid out yet.
     */
    public void playReverseAnimations() {
        Logger.d("playReverseAnimations");
        if (animating) return;
        // The fade is set to 1000ms before reversing, so reversed it outlasts every button bounce
        // (700ms at most) and its end fires last.
        animators[animators.length - 1].setDuration(1000);

        // Each non-null animator plays backward from its current point; for the fade that takes
        // alpha from 1 to 0.
        for (int i = 0; i < animators.length; i++) {
            if (animators[i] == null) {
                Logger.e("animators[" + i + "]is null");
                continue;
            }
            animators[i].reverse();
            animating = true;
        }
        // Dismissal is tied to the end of the reversed fade, so the dialog closes only after it
        // finishes; a cancel clears the flag without dismissing.
        animators[animators.length - 1].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Listener setters; each action button checks its listener for null, so leaving one unset
     * makes that button only close the dialog.
     */
    public void setChangeFontListener(ChangeFontListener changeFontListener) {
        this.changeFontListener = changeFontListener;
    }

    public void setCollectListener(CollectListener collectListener) {
        this.collectListener = collectListener;
    }

    public void setDownloadVideoListener(DownloadVideoListener downloadVideoListener) {
        this.downloadVideoListener = downloadVideoListener;
    }

    public void setPosterListener(PosterListener posterListener) {
        this.posterListener = posterListener;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setShareListener(ShareHelper.ShareListener listener) {
        this.listener = listener;
    }

    /**
     * QQ 分享 需要检查存储权限
     */
    @permissions.dispatcher.NeedsPermission({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    public void share() {
        // Marked with @NeedsPermission so it is the method to run once storage access is granted
        // for the QQ button. Like the other share paths, it picks the data for its code (2), logs
        // an event with postId and sourceType when postId is set or a label event with 1L
        // otherwise, then starts the share with this fragment as callback.
        this.currentShareData = getShareData(2);
        if (currentShareData.getPostId() != null) {
            ((BaseStatisticActivity) getActivity()).trackEventFull("interaction",
                    getResources().getString(R.string.share),
                    currentShareData.getPostId(), currentShareData.getSourceType());
        } else {
            ((BaseStatisticActivity) getActivity()).trackEventLabelDuration("interaction",
                    getResources().getString(R.string.share), 1L);
        }
        ShareHelper.postShare(context,
                2, this.shareType, currentShareData.getShowType(),
                currentShareData.getTitle(), currentShareData.getImgUrl(), currentShareData.getLink(),
                currentShareData.getDesc(), this);
    }

    /**
     * Forwards the result, reports duration stats for the current data when the host is a
     * BaseStatisticActivity, then closes.
     */
    @Override
    public void onShareResult(int err_code) {
        if (getListener() != null) {
            getListener().onShareResult(err_code);
        }
        if (getActivity() instanceof BaseStatisticActivity) {
            ((BaseStatisticActivity) getActivity()).uploadDuration(currentShareData.getPostId(), currentShareData.getSourceType());
        }
        dismissAllowingStateLoss();
    }

    /**
     * Runs when storage permission is denied; it only shows a toast, so share() is not called.
     */
    @permissions.dispatcher.OnPermissionDenied({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    protected void onStoragePermissionDenied() {
        Toast.makeText(getContext(), R.string.permission_storage_deny, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onShareStart(int shareTo) {
        if (getListener() != null) {
            getListener().onShareStart(shareTo);
        }
    }

    /**
     * Proceeds with the request at once, so no rationale is shown before the system prompt.
     */
    @permissions.dispatcher.OnShowRationale({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
    protected void showStoragePermissionRationale(final permissions.dispatcher.PermissionRequest request) {
        request.proceed();
    }

    /**
     * Passes activity results on to UMShareAPI, whose share flows can return through them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * ButterKnife binds this handler to the listed view ids. Each share button loads data for its
     * own code, logs a stats event and calls ShareHelper.postShare, and the dialog stays open
     * until a ShareHelper callback closes it; action buttons call their listener if set and close
     * at once.
     */
    @OnClick({2131361977, 2131361978, 2131361974, 2131361970, 2131361967, 2131361979, 2131361968, 2131361969,
            2131361972, 2131361976, 2131361975, 2131362291, 2131361973, 2131362638})
    public void onClick(View view) {
        Logger.i("call share " + view.getId());
        switch (view.getId()) {
            case R.id.bt_share_wechat:
                // Code 3 selects the data; when there is no entry for it, getShareData falls back
                // to the -1 entry.
                currentShareData = getShareData(3);
                if (getActivity() instanceof BaseStatisticActivity) {
                    if (currentShareData.getPostId() != null) {
                        ((BaseStatisticActivity) getActivity()).trackEventFull("interaction",
                                getResources().getString(R.string.share),
                                currentShareData.getPostId(), currentShareData.getSourceType());
                    } else {
                        ((BaseStatisticActivity) getActivity()).trackEventLabelDuration("interaction",
                                getResources().getString(R.string.share), 1L);
                    }
                }
                ShareHelper.postShare(context,
                        3, this.shareType, currentShareData.getShowType(),
                        currentShareData.getTitle(),
                        currentShareData.getImgUrl(),
                        currentShareData.getLink(), currentShareData.getDesc(), this);
                break;
            case R.id.bt_share_wechat_cycle:
                this.currentShareData = getShareData(4);
                if (currentShareData.getPostId() != null) {
                    ((BaseStatisticActivity) getActivity()).trackEventFull("interaction",
                            getResources().getString(R.string.share),
                            currentShareData.getPostId(), currentShareData.getSourceType());
                } else {
                    ((BaseStatisticActivity) getActivity()).trackEventLabelDuration("interaction",
                            getResources().getString(R.string.share), 1L);
                }
                ShareHelper.postShare(context,
                        4, this.shareType, currentShareData.getShowType(),
                        currentShareData.getTitle(),
                        currentShareData.getImgUrl(),
                        currentShareData.getLink(), currentShareData.getDesc(), this);
                break;
            // QQ does not share directly; it requests storage permission, and share() is the
            // method marked to run once that is granted.
            case R.id.bt_share_qq:
                SharePermissionHelper.requestStoragePermission(this);
                break;
            case R.id.bt_share_weibo:
                this.currentShareData = getShareData(1);
                if (this.currentShareData.getPostId() != null) {
                    ((BaseStatisticActivity) getActivity()).trackEventFull("interaction",
                            getResources().getString(R.string.share),
                            this.currentShareData.getPostId(), this.currentShareData.getSourceType());
                } else {
                    ((BaseStatisticActivity) getActivity()).trackEventLabelDuration("interaction",
                            getResources().getString(R.string.share), 1L);
                }
                ShareHelper.postShare(context,
                        1, this.shareType, currentShareData.getShowType(),
                        currentShareData.getTitle(), currentShareData.getImgUrl(), currentShareData.getLink(),
                        currentShareData.getDesc(), this);
                break;
            case R.id.bt_share_ding:
                this.currentShareData = getShareData(6);
                if (this.currentShareData.getPostId() != null) {
                    ((BaseStatisticActivity) getActivity()).trackEventFull("interaction",
                            getResources().getString(R.string.share),
                            this.currentShareData.getPostId(), this.currentShareData.getSourceType());
                } else {
                    ((BaseStatisticActivity) getActivity()).trackEventLabelDuration("interaction",
                            getResources().getString(R.string.share), 1L);
                }
                ShareHelper.postShare(context,
                        6, this.shareType, currentShareData.getShowType(),
                        currentShareData.getTitle(), currentShareData.getImgUrl(), currentShareData.getLink(),
                        currentShareData.getDesc(), this);
                break;
            case R.id.bt_share_copy:
                // Copy uses the -1 entry directly and closes right away, since no share callback
                // follows.
                this.currentShareData = getShareData(-1);
                AppUtils.copyToClipboard(context.getApplicationContext(), currentShareData.getLink());
                Toast.makeText(context.getApplicationContext(), getString(R.string.link_has_copied), Toast.LENGTH_LONG).show();

                dismissAllowingStateLoss();
                break;
            // Report only shows a toast chosen by connectivity and then closes; no request is made
            // in this method.
            case R.id.bt_share_report:
                if (NetworkUtils.isNetworkConnected(context.getApplicationContext())) {
                    Toast.makeText(context.getApplicationContext(), getString(R.string.report_comment_success), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(context.getApplicationContext(), getString(R.string.exp_msg_no_connection_retry), Toast.LENGTH_LONG).show();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.bt_share_download_video:
                if (this.downloadVideoListener != null) {
                    this.downloadVideoListener.onDownloadVideoClick();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.bt_share_change_font:
                if (this.changeFontListener != null) {
                    this.changeFontListener.onChangeFontClick();
                }
                dismissAllowingStateLoss();
                break;

            case R.id.bt_share_collect:
                if (this.collectListener != null) {
                    // The state flips only when a listener is set, so the listener always receives
                    // the new value; the icon is updated even though the dialog closes next.
                    collected = !collected;
                    this.collectListener.onCollectClick(collected);
                    updateCollectIcon();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.bt_share_refresh:
                if (refreshListener != null) {
                    refreshListener.onRefreshClick();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.bt_share_poster:
                if (posterListener != null) {
                    posterListener.onPosterClick();
                }
                dismissAllowingStateLoss();
                break;
                // Reached for bound ids that have no case above.
                default:
                    dismissAllowingStateLoss();
        }
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Runs after onCreateDialog, so the bound views and options are ready; it lays out the grid
     * and starts the entrance, then returns the base result.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        startEntranceAnimations(setupButtons());
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Releases UMShareAPI for the host activity stored in onCreateDialog.
     */
    @Override
    public void onDestroy() {
        Logger.d("onDestroy");
        UMShareAPI.get(context).release();
        super.onDestroy();
    }

    /**
     * Unbinds the ButterKnife views; the button and grid fields must not be used after this.
     */
    @Override
    public void onDestroyView() {
        Logger.d("onDestroyView");
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Passes permission results to SharePermissionHelper together with this fragment; the lint
     * check asking for that delegation is suppressed on this method.
     */
    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SharePermissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Stretches the dialog window to the full screen width with its height wrapping the content,
     * before the base onStart shows it.
     */
    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(DisplayUtils.getScreenSize(getActivity()).x,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        super.onStart();
    }

    /**
     * Forwards the cancel and closes, as the error path does.
     */
    @Override
    public void onShareCancel(int shareTo) {
        if (getListener() != null) {
            getListener().onShareCancel(shareTo);
        }
        dismissAllowingStateLoss();
    }

    /**
     * 记载ShareFragment分享需要的数据
     */
    public static class ShareData implements Parcelable {
        /**
         * The Gson names map each field to a JSON key of the same name, so ShareData can also be
         * filled from JSON.
         */
        @SerializedName("title")
        private String title;      //标题
        @SerializedName("link")
        private String link;       //分享链接
        @SerializedName("imgUrl")
        private String imgUrl;     //分享图片
        @SerializedName("desc")
        private String desc;       //描述
        /**
         * postId and sourceType are boxed so they can be null; the share paths test postId for
         * null to choose which stats event to send.
         */
        @SerializedName("postId")
        private Long postId;       //用于统计
        @SerializedName("showType")
        private int showType;
        @SerializedName("sourceType")
        private Integer sourceType;  // 用于统计


        /**
         * Instances come only from the static factories and the Parcel constructor.
         */
        private ShareData() {
        }


        /**
         * 创建一个只带分享图片的对象
         *
         * @param imgUrl 分享图片
         * @return 一个只带分享图片的对象
         */
        public static ShareData createWithImageUrl(String imgUrl) {
            // Only imgUrl is set; the other fields stay null and showType stays 0, so a share with
            // it logs the label event.
            ShareData shareData = new ShareData();
            shareData.imgUrl = imgUrl;
            return shareData;
        }

        /**
         * 创建ShareData对象
         *
         * @param postId     用于统计
         * @param sourceType 用于统计
         * @param showType   展示类型
         * @param title      标题
         * @param link       分享链接
         * @param imgUrl     分享图像
         * @param desc       描述
         * @return 一个包含了分享数据的对象
         */

        public static ShareData create(Long postId, Integer sourceType, int showType, String
                title, String link, String imgUrl, String desc) {
            // Full factory that createWithShowType and createSimple delegate to.
            ShareData shareData = new ShareData();
            shareData.title = title;
            shareData.desc = desc;
            shareData.imgUrl = imgUrl;
            shareData.link = link;
            shareData.postId = postId;
            shareData.sourceType = sourceType;
            shareData.showType = showType;
            return shareData;
        }

        /**
         * 创建一个用于 Fragment 分享的对象
         *
         * @param title    标题
         * @param link     链接地址
         * @param showType 展示类型
         * @param imgUrl   分享图像
         * @param desc     描述
         * @return 一个用于 Fragment 分享的对象
         */
        public static ShareData createWithShowType(String title, String link, int showType, String imgUrl, String
                desc) {
            // Same as create with postId and sourceType left null.
            return ShareData.create(null, null, showType, title, link, imgUrl, desc);
        }


        /**
         * 创建一个用于 Fragment 分享的对象
         *
         * @param title  标题
         * @param link   链接地址
         * @param imgUrl 分享图像
         * @param desc   描述
         * @return 一个用于 Fragment 分享的对象
         */
        public static ShareData createSimple(String title, String link, String imgUrl, String desc) {
            // Same as createWithShowType with showType 0.
            return ShareData.create(null, null, 0, title, link, imgUrl, desc);
        }

        public Long getPostId() {
            return postId;
        }

        public String getDesc() {
            return desc;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }

        public int getShowType() {
            return showType;
        }

        public Integer getSourceType() {
            return sourceType;
        }


        public void setPostId(Long postId) {
            this.postId = postId;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }


        public void setSourceType(Integer sourcetype) {
            sourceType = sourcetype;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here must match the Parcel constructor exactly; a new field has to be added
         * at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.link);
            dest.writeString(this.imgUrl);
            dest.writeString(this.desc);
            // 可为空的字段用 writeValue 写入，顺序与读取一致
            dest.writeValue(this.postId);
            dest.writeInt(this.showType);
            dest.writeValue(this.sourceType);
        }

        /**
         * Boxed fields are read with readValue using the class loader of Long and Integer, which
         * gives back null when null was written.
         */
        protected ShareData(Parcel in) {
            this.title = in.readString();
            this.link = in.readString();
            this.imgUrl = in.readString();
            this.desc = in.readString();
            this.postId = (Long) in.readValue(Long.class.getClassLoader());
            this.showType = in.readInt();
            this.sourceType = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        /**
         * 用于从 Parcel 中反序列化对象
         */
        public static final Creator<ShareData> CREATOR = new Creator<ShareData>() {
            @Override
            public ShareData createFromParcel(Parcel source) {
                return new ShareData(source);
            }

            @Override
            public ShareData[] newArray(int size) {
                return new ShareData[size];
            }
        };
    }

    /**
     * These single-method callbacks are invoked from onClick just before the dialog closes.
     */
    public interface ChangeFontListener {
        void onChangeFontClick();
    }

    /**
     * Receives the state after it was flipped, so true means the item is now collected.
     */
    public interface CollectListener {
        void onCollectClick(boolean collected);
    }

    public interface RefreshListener {
        void onRefreshClick();
    }

    public interface DownloadVideoListener {
        void onDownloadVideoClick();
    }

    public interface PosterListener {
        void onPosterClick();
    }
}
