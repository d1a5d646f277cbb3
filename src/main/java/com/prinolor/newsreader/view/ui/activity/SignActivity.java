/*
 * Sign-in screen that runs in one of three modes, chosen by the "TYPE" intent extra: phone number
 * plus SMS code, binding a phone to a WeChat identity, or direct WeChat authorization. initViews
 * turns taps and text changes into RxBinding streams and routes them to handlers that validate
 * input and call AccountPresenter. The presenter answers through the UserView and UserProfileView
 * callbacks, which store the user in NewsReaderConfig, post a bus event and finish. The WeChat
 * profile map from the auth listener is kept in userInfo, so a later bind can send it with the
 * phone and code. Back and close both end with a cancelled result.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.repository.UserRepositoryImpl;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.di.UserActivityInjector;
import com.prinolor.newsreader.di.factory.AccountUseCaseModule;
import com.prinolor.newsreader.di.factory.UploadFileModule;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.mvp.view.UserProfileView;
import com.prinolor.newsreader.mvp.view.UserView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.AccountPresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding2.widget.RxCompoundButton;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SignActivity extends BaseFragmentActivity implements UserView, UserProfileView {
    private static final int TYPE_PHONE_LOGIN = 0x1;
    private static final int TYPE_BIND = 0x2;
    private static final int TYPE_WECHAT_LOGIN = 0x5;
    /**
     * Current mode, one of the three TYPE_ constants. It is set from the intent in initViews and
     * again by applyType, and read when sign-in is tapped.
     */
    private int type;
    @BindView(R.id.img_close)
    ImageView imgClose;

    @BindView(R.id.txtSignTitle)
    TextView txtSignTitle;
    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.edt_password)
    EditText edtPassword;
    @BindView(R.id.txtAuthCode)
    TextView txtAuthCode;

    @BindView(R.id.bt_sign_in)
    Button btSignIn;

    @BindView(R.id.txt_third_login)
    TextView txtThirdLogin;
    @BindView(R.id.txt_wechat)
    TextView txtWechat;
    @BindView(R.id.txt_user_agreement)
    TextView txtUserAgreement;
    @BindView(R.id.radio_privacy)
    RadioButton rbPrivacy;
    /**
     * Mirrors the privacy button: togglePrivacy flips it on each tap and pushes it to rbPrivacy.
     * Sign-in is refused while it is false.
     */
    private boolean isPrivacyOk;
    @BindView(R.id.view_sp1)
    View viewSp1;
    @BindView(R.id.view_sp2)
    View viewSp2;

    @Inject
    AccountPresenter presenter;

    /**
     * Only phone login and bind check input; in WeChat mode this always returns true. An empty
     * phone is reported first, so at most one error appears per tap.
     */
    private boolean isInputOk(String phone, String code) {
        if (type == TYPE_PHONE_LOGIN || type == TYPE_BIND) {
            if (TextUtils.isEmpty(phone)) {
                edtPhone.setError(getResources().getString(R.string.empty_phone_number));
                return false;
            }
            if (TextUtils.isEmpty(code)) {
                edtPhone.setError(getResources().getString(R.string.empty_validate_code));
                return false;
            }
        }
        return true;
    }

    /**
     * Profile map from the last completed WeChat authorization; the uid, name and iconurl keys are
     * read from it. It is null until then and cleared in onDestroy. Bind mode sends these values
     * with the phone and code.
     */
    private Map<String, String> userInfo;

    /**
     * Opens the screen straight into WeChat authorization; applyType launches it without changing
     * the inflated layout.
     */
    public static Intent createWechatIntent(Context context) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra("TYPE", TYPE_WECHAT_LOGIN);
        return intent;
    }

    /**
     * Phone-login entry. CLEAR_TOP closes activities above an existing instance in the task
     * instead of stacking a new one on top.
     */
    public static Intent createLoginIntent(Context context) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("TYPE", TYPE_PHONE_LOGIN);
        return intent;
    }


    /**
     * Callbacks from the social SDK for the WeChat profile request. Results arrive only after
     * onActivityResult forwards the activity result to the SDK.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            showLoading();
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Stored before the presenter call so that a later switch to bind mode through
            // onLogout still has the WeChat uid, name and icon.
            userInfo = map;
            NewsReaderConfig config = NewsReaderConfig.getInstance(getApplicationContext());
            // A stored token other than "0" means an account is already signed in, so the WeChat
            // identity is attached to it and the stored nickname and avatar are kept. Otherwise a
            // login is made from the WeChat identity alone, with no phone or code.
            if (!TextUtils.equals(config.token, "0")) {
                presenter.updateUserInfoFull(config.nickName, config.avatar, map.get("uid"), map.get("name"), map.get("iconurl"));
            } else {
                presenter.loginFull(null, null, map.get("uid"), map.get("name"), map.get("iconurl"));
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            // Failure and cancel both close the loading dialog opened in onStart; only failure
            // shows the SDK message after the generic failure text.
            dismissDialog();
            showSnackbar(edtPhone, getResources().getString(R.string.failed) + throwable.getLocalizedMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dismissDialog();
        }
    };

    private void startWechatLogin() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, umAuthListener);
    }

    /**
     * Turns the agreement text into two tappable links. The first pair of book-title brackets gets
     * the user agreement page and the last pair gets the privacy page. Each span runs from the
     * opening bracket up to, but not including, the closing one. For example, in "Read 《Terms》 and
     * 《Privacy》" the first span covers offsets 5 to 11, which is "《Terms". With a single pair,
     * both links land on the same range. The text must hold at least one pair, because setSpan
     * rejects the -1 that indexOf returns.
     */
    private void setupAgreementLinks() {
        String agreementString = txtUserAgreement.getText().toString();
        int agreementBegin = agreementString.indexOf("《");
        int agreementEnd = agreementString.indexOf("》");

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(agreementString);
        spannableStringBuilder.setSpan(
                new AgreementSpan(this, "https://app.portal.example/assets/protocol.html", R.string.user_agreement_setting),
                agreementBegin,
                agreementEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        spannableStringBuilder.setSpan(foregroundColorSpan,
                agreementBegin,
                agreementEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int privacyBegin = agreementString.lastIndexOf("《");
        int privacyEnd = agreementString.lastIndexOf("》");
        spannableStringBuilder.setSpan(
                new AgreementSpan(this, "https://app.portal.example/assets/privacy.html", R.string.privacy_notice_setting),
                privacyBegin,
                privacyEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
        spannableStringBuilder.setSpan(foregroundColorSpan,
                privacyBegin,
                privacyEnd,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtUserAgreement.setText(spannableStringBuilder);
        // ClickableSpans respond to taps only when the TextView has a movement method that
        // dispatches to them; this custom one does that.
        txtUserAgreement.setMovementMethod(SignActivity.SpanMovementMethod.getInstance());
    }

    private void injectDependency() {
        UserActivityInjector.builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .accountUseCaseModule(new AccountUseCaseModule())
                .uploadFileModule(new UploadFileModule())
                .build()
                .inject(this);
    }

    /**
     * Records the mode and reshapes the layout for it. Phone login and bind show the title, phone,
     * code field and code button, hide the third-party row, move the sign-in button to vertical
     * bias 0.63 and install the agreement links. Bind also hides the two separators and shows the
     * agreement text. WeChat mode only starts authorization and leaves the layout as inflated; any
     * other value changes nothing but the stored type.
     */
    private void applyType(int type) {
        this.type = type;
        // The bias is changed on the existing params object and reapplied with setLayoutParams, so
        // the ConstraintLayout lays the button out again.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) btSignIn.getLayoutParams();
        switch (type) {
            case TYPE_PHONE_LOGIN:
                txtSignTitle.setText(R.string.other_phone_login);
                txtSignTitle.setVisibility(View.VISIBLE);
                edtPhone.setVisibility(View.VISIBLE);
                edtPassword.setVisibility(View.VISIBLE);
                txtAuthCode.setVisibility(View.VISIBLE);

                btSignIn.setText(R.string.login);

                txtThirdLogin.setVisibility(View.GONE);
                txtWechat.setVisibility(View.GONE);

                layoutParams.verticalBias = 0.63f;
                btSignIn.setLayoutParams(layoutParams);
                setupAgreementLinks();
                break;
            case TYPE_BIND:
                txtSignTitle.setText(R.string.bind);
                viewSp1.setVisibility(View.GONE);
                viewSp2.setVisibility(View.GONE);
                txtSignTitle.setVisibility(View.VISIBLE);
                edtPhone.setVisibility(View.VISIBLE);
                edtPassword.setVisibility(View.VISIBLE);
                txtAuthCode.setVisibility(View.VISIBLE);

                btSignIn.setText(R.string.bind);

                txtThirdLogin.setVisibility(View.GONE);
                txtWechat.setVisibility(View.GONE);

                txtUserAgreement.setVisibility(View.VISIBLE);
                layoutParams.verticalBias = 0.63f;
                btSignIn.setLayoutParams(layoutParams);
                setupAgreementLinks();
                break;
            case TYPE_WECHAT_LOGIN:
                startWechatLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Steps run in order: trim both fields, validate them, require privacy consent, then show the
     * dialog and call the presenter. Phone login sends the phone and code; bind also sends the
     * WeChat fields that the auth listener stored in userInfo.
     */
    private void onSignInClicked(Object object) throws Exception {
        String phone = edtPhone.getText().toString().trim();
        String code = edtPassword.getText().toString().trim();

        if (!isInputOk(phone, code))
            return;

        if (!isPrivacyOk) {
            showToast(getString(R.string.toast_privacy_policy));
            return;
        }

        showLoading();
        switch (type) {
            case TYPE_PHONE_LOGIN:
                presenter.login(phone, code);
                break;
            case TYPE_BIND:
                presenter.loginFull(phone,
                        code,
                        userInfo.get("uid"),
                        userInfo.get("name"),
                        userInfo.get("iconurl"));
                break;
        }
    }

    /**
     * Receives tick indexes 0 to 60 from onSendCodeClicked. Below 60 it shows the seconds left:
     * tick 0 gives "60s" and tick 59 gives "1s". Tick 60 restores the resend label and re-enables
     * the button.
     */
    private void updateCountdown(Long count) throws Exception {
        if (count >= 60) {
            txtAuthCode.setText(R.string.get_auth_code_once_more);
            txtAuthCode.setEnabled(true);
        } else {
            txtAuthCode.setText(60 - count + "s");
        }
    }

    /**
     * Requires a phone number and a network connection before asking the presenter to send the
     * SMS. The button is then disabled. A 61-tick interval, one tick per second with the first
     * after one second, drives updateCountdown on the main thread; its subscription is registered
     * through addDisposable like the others.
     */
    private void onSendCodeClicked(Object object) throws Exception {
        String phone = edtPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            edtPhone.setError(getResources().getString(R.string.empty_phone_number));
            return;
        }

        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            showSnackbarRes(edtPhone, R.string.exp_msg_no_connection);
            return;
        }

        presenter.sendSms(phone);

        addDisposable(Flowable.interval(1, TimeUnit.SECONDS)
                .take(61)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::updateCountdown
                ));
        txtAuthCode.setEnabled(false);
    }

    private void onWechatClicked(Object object) throws Exception {
        startWechatLogin();
    }

    /**
     * Order matters here. Injection comes before the presenter is used, and the mode is read
     * before any handler can run. applyType comes last, because WeChat mode starts authorization
     * at once and its results need the presenter views already set. A missing TYPE extra means
     * phone login. Each click stream drops taps within one second of the last accepted one, so a
     * double tap sends one request.
     */
    @Override
    protected void initViews() {
        injectDependency();
        type = getIntent().getIntExtra("TYPE", TYPE_PHONE_LOGIN);
        presenter.setLoginView(this);
        presenter.setUserInfoView(this);
        addDisposable(
                RxView.clicks(btSignIn)
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .subscribe(
                                this::onSignInClicked
                        )
        );
        addDisposable(RxView.clicks(txtAuthCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onSendCodeClicked));
        addDisposable(RxView.clicks(txtWechat)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onWechatClicked));
        addDisposable(RxView.clicks(imgClose)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onCloseClicked));
        // The sign-in button's enabled state is re-evaluated on every password edit and every
        // privacy change; both checks need a phone, a code and consent.
        addDisposable(RxTextView.afterTextChangeEvents(edtPassword)
                .subscribe(this::onPasswordChanged));
        addDisposable(RxCompoundButton.checkedChanges(rbPrivacy)
                .subscribe(this::onPrivacyStateChanged));
        // Tapping a checked radio button does not uncheck it, so each click flips isPrivacyOk and
        // sets the checked state explicitly, making the button act as a toggle.
        addDisposable(RxView.clicks(rbPrivacy).subscribe(this::togglePrivacy));

        applyType(type);
    }

    private void onCloseClicked(Object o) throws Exception {
        exit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    /**
     * Forwarding to the SDK is what lets the WeChat authorization result reach umAuthListener.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back goes through exit(), so callers get the cancelled result and the bus event rather than
     * a bare finish.
     */
    @Override
    public void onBackPressed() {
        exit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The immersive bar setup is applied before super.onCreate. It makes the status and
        // navigation bars transparent and, with fitsSystemWindows false, lets content draw beneath
        // them.
        com.gyf.immersionbar.ImmersionBar
                .with(this)
                .transparentStatusBar()
                .transparentNavigationBar()
                .fitsSystemWindows(false)
                .init();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Releases the SDK, detaches the presenter and drops the WeChat profile map before the
        // base teardown.
        UMShareAPI.get(this).release();
        // ImmersionBar 3 releases itself when the activity is destroyed.
        presenter.destroy();
        if (userInfo != null) {
            userInfo = null;
        }
        super.onDestroy();
    }

    /**
     * Link for one document: a tap opens url as a news detail page titled by titleRes, and the
     * link is drawn in the title color with no underline. The context is held weakly, so the span,
     * which lives in the TextView's text, does not by itself keep the activity reachable.
     */
    static class AgreementSpan extends ClickableSpan {

        final WeakReference<Context> contextRef;
        final String url;
        final int titleRes;

        public AgreementSpan(Context context, String url, @StringRes int titleRes) {
            this.contextRef = new WeakReference<Context>(context);
            this.url = url;
            this.titleRes = titleRes;
        }

        @Override
        public void onClick(View widget) {
            Navigator.startNewsDetailWithSource(contextRef.get(),
                    ListItem.build(url), contextRef.get().getString(titleRes));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // 改变文字的颜色
            ds.setColor(ContextCompat.getColor(contextRef.get().getApplicationContext(), R.color.color_black_title));
            // 取消下划线
            ds.setUnderlineText(false);
        }
    }

    /**
     * Enables the button with the active background only when the code and phone fields both hold
     * non-blank text and the privacy button is checked. Otherwise the button is disabled and gets
     * the selector background.
     */
    private void onPasswordChanged(TextViewAfterTextChangeEvent textViewTextChangeEvent) throws Exception {
        if (!TextUtils.isEmpty(edtPassword.getText().toString().trim()) && !TextUtils.isEmpty(edtPhone.getText().toString().trim()) && rbPrivacy.isChecked()) {
            btSignIn.setEnabled(true);
            btSignIn.setBackground(getDrawable(R.drawable.bg_uverify_sign));
        } else {
            btSignIn.setEnabled(false);
            btSignIn.setBackground(getResources().getDrawable(R.drawable.bt_sign_selector));
        }
    }

    /**
     * Same rule as onPasswordChanged, entered from the privacy button's state. Unchecked always
     * disables the button; checked enables it only when both fields hold non-blank text.
     */
    private void onPrivacyStateChanged(Boolean privacyOk) throws Exception {
        if (privacyOk) {
            if (!TextUtils.isEmpty(edtPassword.getText().toString().trim()) && !TextUtils.isEmpty(edtPhone.getText().toString().trim())) {
                btSignIn.setEnabled(true);
                btSignIn.setBackground(getDrawable(R.drawable.bg_uverify_sign));
            } else {
                btSignIn.setEnabled(false);
                btSignIn.setBackground(getResources().getDrawable(R.drawable.bt_sign_selector));
            }
        } else {
            btSignIn.setBackground(getResources().getDrawable(R.drawable.bt_sign_selector));
            btSignIn.setEnabled(false);
        }
    }

    private void togglePrivacy(Object o) throws Exception {
        isPrivacyOk = !isPrivacyOk;
        rbPrivacy.setChecked(isPrivacyOk);
    }

    /**
     * Shared close path for the close icon and back. It closes any dialog and returns
     * RESULT_CANCELED carrying a User with id -1 and the repository's refreshToken as udid. It
     * then posts bus event 19 with no payload and finishes.
     */
    private void exit() {
        dismissDialog();
        Intent data = new Intent();
        User user = new User();
        user.setUserId(-1L);
        user.setUdid(UserRepositoryImpl.refreshToken);
        data.putExtra("DATA", user);
        setResult(RESULT_CANCELED, data);
        EventBus.getDefault().post(new BusEvent(19, null));
        finish();
    }

    /**
     * Copies each listed user field into the shared NewsReaderConfig instance and persists it. The
     * token stored here is what the WeChat listener later compares against "0".
     */
    private void saveUser(User user) {
        NewsReaderConfig config = NewsReaderConfig.getInstance(getApplicationContext());
        config.userId = user.getUserId();
        config.phoneNumber = user.getPhoneNum();
        config.nickName = user.getNickName();
        config.token = user.getToken();
        config.avatar = user.getAvatar();
        config.udid = user.getUdid();
        config.wechatId = user.getWechatId();
        config.saveToPreferences();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(null);
    }

    /**
     * Used to report that the SMS was sent; nothing is retried.
     */
    @Override
    public void retry() {
        showSnackbarRes(edtPhone, R.string.send_sms_success);
    }

    @Override
    public void showNetworkError() {
    }

    /**
     * Profile-update success: stores the user, posts bus event 2 with it and finishes without
     * setting a result.
     */
    @Override
    public void showUserInfo(User user) {
        dismissDialog();
        saveUser(user);
        EventBus.getDefault().post(new BusEvent(2, user));
        finish();
    }

    /**
     * Login success: stores the user, returns it as RESULT_OK under "DATA", posts bus event 14 and
     * finishes.
     */
    @Override
    public void showUser(User user) {
        dismissDialog();
        saveUser(user);

        Intent data = new Intent();
        data.putExtra("DATA", user);
        setResult(RESULT_OK, data);
        EventBus.getDefault().post(new BusEvent(14, user));
        finish();
    }

    @Override
    public void hideLoading() {
        //do nothing
    }

    @Override
    public void showTip(String msg) {
        showToast(msg);
    }

    @Override
    public void dismissDialog() {
        dismissLoadingDialog();
    }

    @Override
    public Context getContext2() {
        return getApplicationContext();
    }

    @Override
    public void onLogout() {
        // Switches the screen into bind mode, so the next sign-in sends the phone and code
        // together with the WeChat fields held in userInfo.
        txtWechat.setEnabled(true);
        dismissDialog();
        applyType(TYPE_BIND);
    }

    @Override
    public void showMessage(String msg) {
        dismissDialog();
        showSnackbar(edtPhone, msg);
    }

    /**
     * Lazily created shared movement method. On ACTION_UP it fires only the first ClickableSpan
     * under the finger. It claims DOWN and MOVE over a link so the whole tap stays with it.
     * Touches off a link clear the selection and are not consumed.
     */
    public static class SpanMovementMethod extends LinkMovementMethod {

        private static LinkMovementMethod instance;

        public static MovementMethod getInstance() {
            if (instance == null) {
                instance = new SignActivity.SpanMovementMethod();
            }

            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP
                    || action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                // Touch coordinates are made relative to the text by removing the padding and
                // adding the scroll, then mapped to a line and a character offset.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-length range at the offset returns every ClickableSpan that covers that
                // character.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {

                    if (action == MotionEvent.ACTION_UP) {

                        link[0].onClick(widget);

                        Selection.removeSelection(buffer);
                    }

                    return true;

                } else {

                    Selection.removeSelection(buffer);
                    return false;
                }


            }

            return false;

        }
    }
}
