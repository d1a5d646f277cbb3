package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.di.UserActivityInjector;
import com.prinolor.newsreader.di.factory.AccountUseCaseModule;
import com.prinolor.newsreader.di.factory.UploadFileModule;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.mvp.view.RefreshableView;
import com.prinolor.newsreader.network.NetworkUtils;
import com.prinolor.newsreader.presenter.AccountPresenter;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 注销账号页：向当前账号绑定的手机号发送验证码，输入验证码后注销账号
 */
public class CloseAccountActivity extends BaseFragmentActivity implements RefreshableView {
    /**
     * Labels the app's resources have no string for. The page is laid out in code inside the
     * single container of activity_fragment_container.
     */
    private static final String TEXT_SEND_CODE = "Get code";
    private static final String TEXT_CLOSE_ACCOUNT = "Close account";
    private static final String TEXT_CLOSE_ACCOUNT_PROMPT = "After closing, this account and its data can no longer be used. Close it?";
    private static final String TEXT_ACCOUNT_CLOSED = "Your account has been closed";

    @Inject
    AccountPresenter signPresenter;

    private ImageView imgBack;
    private TextView txtPageTitle;
    private TextView txtPhone;
    private EditText edtCode;
    private TextView txtAuthCode;
    private TextView btCloseAccount;

    private String phoneNumber;

    private void injectDependency() {
        UserActivityInjector.builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .accountUseCaseModule(new AccountUseCaseModule())
                .uploadFileModule(new UploadFileModule())
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_fragment_container;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    @Override
    protected void initViews() {
        injectDependency();
        // Also sends the SMS results to this page.
        signPresenter.setCloseAccountView(this);

        buildViews();
        phoneNumber = NewsReaderConfig.getInstance(getApplicationContext()).phoneNumber;
        if (!TextUtils.isEmpty(phoneNumber)) {
            // 12345678901 is shown as 123****8901.
            txtPhone.setText(phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }

        addDisposable(RxView.clicks(imgBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onBackClick));
        addDisposable(RxView.clicks(txtAuthCode)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onSendCodeClick));
        addDisposable(RxView.clicks(btCloseAccount)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onCloseAccountClick));
    }

    /**
     * Title bar with back button, the masked phone number, the code input with its send button,
     * and the close button.
     */
    private void buildViews() {
        ViewGroup container = findViewById(R.id.lay_fragment_container);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        container.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        FrameLayout titleBar = new FrameLayout(this);
        content.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(48)));
        imgBack = new ImageView(this);
        imgBack.setId(R.id.img_back);
        imgBack.setImageResource(R.drawable.ic_back);
        imgBack.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8));
        FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(dp2px(40), dp2px(40),
                Gravity.START | Gravity.CENTER_VERTICAL);
        backParams.setMarginStart(dp2px(4));
        titleBar.addView(imgBack, backParams);
        txtPageTitle = new TextView(this);
        txtPageTitle.setId(R.id.txt_page_title);
        txtPageTitle.setText(TEXT_CLOSE_ACCOUNT);
        txtPageTitle.setTextSize(17);
        txtPageTitle.setTextColor(ContextCompat.getColor(this, R.color.color_black_title));
        titleBar.addView(txtPageTitle, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        txtPhone = new TextView(this);
        txtPhone.setTextSize(18);
        txtPhone.setTextColor(ContextCompat.getColor(this, R.color.color_black_title));
        LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        phoneParams.setMargins(dp2px(24), dp2px(32), dp2px(24), dp2px(16));
        content.addView(txtPhone, phoneParams);

        LinearLayout codeRow = new LinearLayout(this);
        codeRow.setOrientation(LinearLayout.HORIZONTAL);
        codeRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dp2px(48));
        rowParams.setMargins(dp2px(24), 0, dp2px(24), 0);
        content.addView(codeRow, rowParams);
        edtCode = new EditText(this);
        edtCode.setId(R.id.edt_password);
        edtCode.setHint(R.string.empty_validate_code);
        edtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        edtCode.setMaxLines(1);
        codeRow.addView(edtCode, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        txtAuthCode = new TextView(this);
        txtAuthCode.setText(TEXT_SEND_CODE);
        txtAuthCode.setTextSize(15);
        txtAuthCode.setGravity(Gravity.CENTER);
        txtAuthCode.setPadding(dp2px(12), 0, dp2px(12), 0);
        txtAuthCode.setTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        codeRow.addView(txtAuthCode, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        btCloseAccount = new TextView(this);
        btCloseAccount.setText(TEXT_CLOSE_ACCOUNT);
        btCloseAccount.setTextSize(16);
        btCloseAccount.setGravity(Gravity.CENTER);
        btCloseAccount.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        btCloseAccount.setBackgroundColor(ContextCompat.getColor(this, R.color.color_red));
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                dp2px(44));
        closeParams.setMargins(dp2px(24), dp2px(40), dp2px(24), 0);
        content.addView(btCloseAccount, closeParams);
    }

    private int dp2px(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    /**
     * The code goes to the phone number the account was signed in with.
     */
    private void onSendCodeClick(Object o) throws Exception {
        if (TextUtils.isEmpty(phoneNumber)) {
            showSnackbarRes(txtPhone, R.string.empty_phone_number);
            return;
        }

        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            showSnackbarRes(txtPhone, R.string.exp_msg_no_connection);
            return;
        }

        signPresenter.sendSms(phoneNumber);

        // Same countdown as the sign-in page: 60 ticks of one second, then the button is enabled
        // again with the resend text.
        addDisposable(Flowable.interval(1, TimeUnit.SECONDS)
                .take(61)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCountdown));
        txtAuthCode.setEnabled(false);
    }

    private void updateCountdown(Long count) throws Exception {
        if (count >= 60) {
            txtAuthCode.setText(R.string.get_auth_code_once_more);
            txtAuthCode.setEnabled(true);
        } else {
            txtAuthCode.setText(60 - count + "s");
        }
    }

    private void onCloseAccountClick(Object o) throws Exception {
        String code = edtCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            edtCode.setError(getResources().getString(R.string.empty_validate_code));
            return;
        }
        showConfirmDialog(TEXT_CLOSE_ACCOUNT_PROMPT, v -> closeAccount(code), null);
    }

    private void closeAccount(String code) {
        showLoading();
        signPresenter.closeAccount(code);
    }

    /**
     * The code was sent.
     */
    @Override
    public void retry() {
        showSnackbarRes(txtPhone, R.string.send_sms_success);
    }

    /**
     * The account is closed. The presenter has already reset the session in memory; it is saved
     * here, and event 14 tells the open pages that the user is signed out.
     */
    @Override
    public void refresh() {
        NewsReaderConfig config = NewsReaderConfig.getInstance(getApplicationContext());
        config.token = "0";
        config.userId = -1L;
        config.saveToPreferences();
        showToast(TEXT_ACCOUNT_CLOSED);
        EventBus.getInstance().post(new BusEvent(14, null));
        finish();
    }

    @Override
    public void showLoading() {
        showLoadingDialog(null);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        dismissDialog();
        showSnackbar(txtPhone, message);
    }

    @Override
    public void dismissDialog() {
        dismissLoadingDialog();
    }

    /**
     * Returns the application context, not the Activity.
     */
    @Override
    public Context getContext2() {
        return getApplicationContext();
    }

    @Override
    public void showNetworkError() {
    }

    @Override
    protected void onDestroy() {
        signPresenter.destroy();
        super.onDestroy();
    }
}
