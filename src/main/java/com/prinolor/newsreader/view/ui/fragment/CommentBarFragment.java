/*
 * A comment bar under an article: tapping the text opens a comment editor, the count icon opens
 * the comment list, share reports to the host, and the attitude badge toggles a vote with a bounce
 * animation. Badge counts sit on the comment and attitude icons. The host activity supplies the
 * bound views, the holder for click subscriptions and the ShareView and AttitudeListener
 * callbacks. setupBadges must run before setCommentCount or setAttitudeCount, which use the badges
 * it creates. Typed text goes through a CommonDialogFragment, and unsent text is cached per
 * commentId and restored the next time the editor opens.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.gson.InputValidator;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.CommentCache;
import com.prinolor.newsreader.view.ui.activity.BaseCompatActivity;
import com.prinolor.newsreader.view.ui.viewmodel.Attitude;
import com.prinolor.newsreader.view.ui.widget.CommentEditText;
import com.prinolor.newsreader.mvp.view.ShareView;
import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.logger.Logger;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import q.rorbin.badgeview.QBadgeView;

public class CommentBarFragment {
    private FragmentActivity activity;
    private ViewGroup container;

    @BindView(R.id.edt_comment)
    TextView txtComment;
    @BindView(R.id.img_comment_count)
    ImageView imgCommentCount;
    @BindView(R.id.img_attitude)
    ImageView imgAttitude;
    @BindView(R.id.img_share)
    ImageView imgShare;

    private QBadgeView commentBadge;
    private QBadgeView attitudeBadge;

    /**
     * Stays -1 until setCommentTarget runs, and clicks before that use -1 for the list and the
     * draft cache.
     */
    private long commentId = -1;
    private int sourceType = -1;
    /**
     * Values 1 and 2 choose icon indices and badge colours; any other value makes
     * setAttitudeChecked leave the icon unchanged.
     */
    private int viewMode = 1;
    private int attitudeState;
    private boolean attitudeChecked;

    private CommonDialogFragment writeDialog;
    /**
     * Send-button subscription of the open editor, kept so that a new editor or a dismissal can
     * drop it.
     */
    private Disposable sendDisposable;

    private ShareView commentListener;
    private AttitudeListener attitudeListener;

    public CommentBarFragment(FragmentActivity activity, ViewGroup container) {
        super();
        this.activity = activity;
        this.container = container;
        // If a cast fails, the error is logged and that listener, plus any listener after it,
        // stays null; each use below checks for null, so that action does nothing.
        try {
            commentListener = (ShareView) activity;
            attitudeListener = (AttitudeListener) activity;
        } catch (ClassCastException e) {
            e.printStackTrace();
            Logger.w(e.getMessage());
        }

        // Binding must happen first, because the click streams below need the bound views.
        ButterKnife.bind(this, container);

        // throttleFirst passes only the first click in each one-second window, so a double tap
        // opens one editor, not two.
        addDisposable(RxView.clicks(txtComment).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> showWriteDialog(activity, aVoid)));
        addDisposable(RxView.clicks(imgCommentCount).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> openCommentList(activity, aVoid)));
        addDisposable(RxView.clicks(imgShare).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> onShareClicked(aVoid)));
    }

    /**
     * Requires the host to be a BaseCompatActivity; the subscriptions are handed to it to hold
     * rather than kept here.
     */
    private void addDisposable(Disposable disposable) {
        ((BaseCompatActivity) activity).addDisposable(disposable);
    }

    private Context getAppContext() {
        return activity.getApplicationContext();
    }

    /**
     * Does nothing when voting is disabled, when nobody is logged in, or when there is no
     * listener. The icon animates only when the toggle turns on, but updateAttitude is told the
     * new state in both directions.
     */
    private void onAttitudeClicked(int attitudeState, Object o) throws Exception {
        if (attitudeListener != null && !attitudeListener.isVotingEnabled()) {
            return;
        }
        if (attitudeListener != null && attitudeListener.isLoggedIn()) {
            // attitudeState here is the value that was passed to setupBadges when this click
            // subscription was made.
            Attitude attitude = AppUtils.getEnumConstant(Attitude.class, attitudeState);
            attitudeChecked = !attitudeChecked;

            if (attitudeChecked) {
                animateAttitude(attitude);
            }
            attitudeListener.updateAttitude(attitudeBadge, commentId, sourceType, attitudeChecked);
        }
    }

    private void dismissWriteDialog() {
        if (writeDialog != null) {
            writeDialog.dismiss();
            writeDialog = null;
        }
    }

    /**
     * Stores the trimmed draft under commentId so setupEditor can restore it; blank text leaves
     * any earlier draft in place.
     */
    private void onDialogDismissed(CommentEditText editor, DialogInterface dialog) {
        String comment = editor.getText().toString().trim();
        if (!TextUtils.isEmpty(comment)) {
            CommentCache.putNewsComment(commentId, comment);
        }
    }

    /**
     * Blank text, or text that fails InputValidator with the bounds 2 and 1000, gets a snackbar on
     * the bar and the dialog stays open. Otherwise the dialog closes and the comment is passed on.
     */
    private void onSendClicked(CommentEditText txtEditor, FragmentActivity activity, Object o) throws Exception {
        String comment = txtEditor.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            Snackbar.make(txtComment, R.string.hint_input_empty_comment,
                    Snackbar.LENGTH_LONG).show();
            return;
        }
        if (!InputValidator.isValid(comment, 2, 1000)) {
            Snackbar.make(txtComment, R.string.hint_invalid_comment_input,
                    Snackbar.LENGTH_LONG).show();
            return;
        }


        writeDialog.dismiss();

        NewsReaderConfig config = NewsReaderConfig.getInstance(activity.getApplicationContext());
        // When the stored token equals "0", onPlayStart is called instead and the comment text is
        // not passed on.
        if (!TextUtils.equals(config.token, "0")) {
            if (commentListener != null) {
                commentListener.onProgressUpdate(commentId, sourceType, comment);
            }
        } else {
            if (commentListener != null) {
                commentListener.onPlayStart();
            }
        }

    }

    /**
     * Fills the editor with any cached draft and puts the cursor at its end. It then focuses the
     * editor and shows the keyboard after a delay.
     */
    private void setupEditor(FragmentActivity activity) {
        CommentEditText txtEditor = (CommentEditText) writeDialog.findView(R.id.edt_comment);
        String comment = CommentCache.getNewsComment(commentId);
        if (!TextUtils.isEmpty(comment)) {
            txtEditor.setText(comment);
            txtEditor.setSelection(comment.length());
        }

        txtEditor.setFocusable(true);
        txtEditor.requestFocus();
        txtEditor.requestFocusFromTouch();

        AppUtils.showSoftInputDelayed(txtEditor);

        // Cancelling from the editor dismisses the dialog and forgets it.
        txtEditor.setOnCancelDialogImp(this::dismissWriteDialog);

        writeDialog.getDialog().setOnDismissListener(dialog -> {
            onDialogDismissed(txtEditor, dialog);
            if (sendDisposable != null) {
                sendDisposable.dispose();
                sendDisposable = null;
            }
        });

        // Any earlier send subscription is disposed, so only one exists at a time.
        if (sendDisposable != null) {
            sendDisposable.dispose();
        }
        sendDisposable = RxView.clicks(writeDialog.findView(R.id.txt_send)).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                aVoid -> onSendClicked(txtEditor, activity, aVoid));
    }

    /**
     * Builds a new dialog on every click and waits 100 ms before setting up the editor.
     */
    private void showWriteDialog(FragmentActivity activity, Object o) throws Exception {
        writeDialog = new CommonDialogFragment.Builder()
                .setLayout(R.layout.lay_write_comment)
                .setShowPos(1)
                .addOption(R.id.edt_comment, null)
                .addOption(R.id.txt_send, null).build();

        writeDialog.show(activity.getSupportFragmentManager(), "writeCommentDlg");

        // show commits its transaction later, so the dialog's views do not exist yet; the delay
        // lets them be created before setupEditor looks them up.
        txtComment.postDelayed(() -> setupEditor(activity), 100);
    }

    private void openCommentList(FragmentActivity activity, Object o) throws Exception {
        Navigator.startComments(activity, commentId, sourceType);
    }

    private void onShareClicked(Object o) throws Exception {
        if (commentListener != null) {
            commentListener.onPlayEnd();
        }
    }

    /**
     * Sets the checked icon (index 2, or 3 for PRAY outside view mode 1, as in
     * setAttitudeChecked). It then scales the icon to 1.3 times its size and back over 800 ms with
     * a bounce.
     */
    private void animateAttitude(Attitude attitude) {
        switch (attitude) {
            case PRAY:
                imgAttitude.setImageResource(attitude.getStateIcon()[viewMode == 1 ? 2 : 3]);
                break;
            default:
                imgAttitude.setImageResource(attitude.getStateIcon()[2]);
                break;
        }

        // The pivot is the centre of the padded content. For example, width 100 with left padding
        // 10 and right padding 30 gives (100 − (30 − 10)) / 2 = 40, the middle of the span from 10
        // to 70.
        imgAttitude.setPivotX((imgAttitude.getWidth() -
                (imgAttitude.getPaddingRight() - imgAttitude.getPaddingLeft())) / 2);
        imgAttitude.setPivotY((imgAttitude.getHeight() -
                (imgAttitude.getPaddingBottom() - imgAttitude.getPaddingTop())) / 2);
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(ObjectAnimator.ofFloat(imgAttitude, "scaleX", 1f, 1.3f, 1f),
                ObjectAnimator.ofFloat(imgAttitude, "scaleY", 1f, 1.3f, 1f));
        animSet.setDuration(800);
        animSet.setInterpolator(new BounceInterpolator());
        animSet.start();
    }

    /**
     * Closes the dialog but keeps the reference, then empties and unfocuses the bar's text.
     */
    public void clearInput() {
        if (writeDialog != null) {
            writeDialog.dismiss();
        }
        txtComment.setText("");
        txtComment.clearFocus();
    }

    /**
     * The badges are created once and then only restyled. With small set, viewMode 1 gives white
     * text on the dark title colour and other modes the reverse; without it the unread colours are
     * used. Both badges share one look at the top-start corner of their icon.
     */
    public void setupBadges(boolean small, int viewMode, int attitudeState) {
        int badgeTextColor, badgeBgColor;

        if (attitudeBadge == null) {
            attitudeBadge = new QBadgeView(getAppContext());
        }
        if (commentBadge == null) {
            commentBadge = new QBadgeView(getAppContext());
        }

        this.attitudeState = attitudeState;
        this.viewMode = viewMode;

        if (small) {
            if (viewMode == 1) {
                badgeTextColor = R.color.color_white;
                badgeBgColor = R.color.color_black_title;
            } else {
                badgeTextColor = R.color.color_black_title;
                badgeBgColor = R.color.color_white;
            }
        } else {
            badgeBgColor = R.color.color_unread_bg;
            badgeTextColor = R.color.color_unread_txt_color;
        }

        commentBadge.bindTarget(imgCommentCount)
                .setBadgeGravity(Gravity.TOP | Gravity.START)
                .setBadgeBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), badgeBgColor))
                .setBadgeTextColor(ContextCompat.getColor(activity.getApplicationContext(), badgeTextColor))
                .setGravityOffset(14, 0, true)
                .setBadgeTextSize(9, true);

        attitudeBadge.bindTarget(imgAttitude)
                .setBadgeGravity(Gravity.TOP | Gravity.START)
                .setBadgeBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), badgeBgColor))
                .setBadgeTextColor(ContextCompat.getColor(activity.getApplicationContext(), badgeTextColor))
                .setGravityOffset(14, 0, true)
                .setBadgeTextSize(9, true);

        // Attitude clicks are heard on the attitude badge, which is given this call's
        // attitudeState.
        addDisposable(RxView.clicks(attitudeBadge).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> onAttitudeClicked(attitudeState, aVoid)));
    }

    /**
     * Returns true only when it hid the keyboard and closed a visible dialog, so the caller knows
     * whether anything was closed.
     */
    public boolean hideWriteDialog() {
        if (writeDialog != null && writeDialog.isVisible()) {
            AppUtils.hideSoftInput(txtComment);
            writeDialog.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Changes the icon without animation. View mode 1 uses index 2 when checked and 0 when not;
     * mode 2 uses 2 and 1, or 3 and 0 for PRAY.
     */
    public void setAttitudeChecked(boolean checked) {
        attitudeChecked = checked;

        Attitude attitude = AppUtils.getEnumConstant(Attitude.class, attitudeState);
        switch (viewMode) {
            case 1:
                imgAttitude.setImageResource(attitude.getStateIcon()[checked ? 2 : 0]);
                break;
            case 2:
                if (attitude != Attitude.PRAY) {
                    imgAttitude.setImageResource(attitude.getStateIcon()[checked ? 2 : 1]);
                } else {
                    imgAttitude.setImageResource(attitude.getStateIcon()[checked ? 3 : 0]);
                }
                break;
            default:
                break;
        }
    }

    public void setCommentCount(String commentCount) {
        // "0" clears the badge text instead of showing a zero count.
        if (commentCount.equals("0")) {
            commentBadge.setBadgeText(null);
        } else {
            commentBadge.setBadgeText(commentCount);
        }
    }

    /**
     * An empty string or "0" clears the badge; "35赞" shows "35", and text without the marker is
     * shown as given.
     */
    public void setAttitudeCount(String attitudeCount) {
        if (TextUtils.isEmpty(attitudeCount) || attitudeCount.equals("0")) {
            attitudeBadge.setBadgeText(null);
        } else {
            // show only the part before the "赞" suffix
            int dot = attitudeCount.indexOf("赞");
            if (dot < 0) {
                attitudeBadge.setBadgeText(attitudeCount);
            } else {
                attitudeBadge.setBadgeText(attitudeCount.substring(0, dot));
            }
        }
    }

    /**
     * Sets the id and source type used for sending, the comment list, the draft cache and attitude
     * updates.
     */
    public void setCommentTarget(long commentId, int sourceType) {
        this.commentId = commentId;
        this.sourceType = sourceType;
    }

    /**
     * Implemented by the host activity, which the constructor casts. updateAttitude receives the
     * attitude badge together with the target and the new checked state.
     */
    public interface AttitudeListener {
        boolean isVotingEnabled();

        boolean isLoggedIn();

        void updateAttitude(QBadgeView badge, long commentId, int sourceType, boolean checked);
    }
}
