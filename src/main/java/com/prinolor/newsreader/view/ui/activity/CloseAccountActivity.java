/*
 * Screen that closes the signed-in account in two steps: one tap sends an SMS code to the saved
 * phone number through the presenter, and a second tap, after a confirm dialog, sends the typed
 * code to close the account. The presenter is injected in initViews and answers through the
 * RefreshableView callbacks: retry when a code was sent, refresh when the account is closed, and
 * showMessage for errors. The phone number is read once from the saved config in initViews and
 * used both for display and for sending the code.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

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
    @Inject
    AccountPresenter signPresenter;

    private ImageView imgBack;
    private TextView txtPhone;
    private EditText edtCode;
    private TextView txtAuthCode;
    private TextView btCloseAccount;

    private String phoneNumber;

    /**
     * Must run before signPresenter is touched; the field stays null until inject fills it, which
     * is why initViews calls this first.
     */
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
        return R.layout.activity_close_account;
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

        imgBack = findViewById(R.id.img_back);
        txtPhone = findViewById(R.id.txt_phone);
        edtCode = findViewById(R.id.edt_password);
        txtAuthCode = findViewById(R.id.txt_auth_code);
        btCloseAccount = findViewById(R.id.bt_close_account);
        // An empty number leaves the phone text as the layout has it, and onSendCodeClick then
        // refuses to send a code.
        phoneNumber = NewsReaderConfig.getInstance(getApplicationContext()).phoneNumber;
        if (!TextUtils.isEmpty(phoneNumber)) {
            // 12345678901 is shown as 123****8901.
            txtPhone.setText(phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }

        // throttleFirst passes the first tap and drops any other within the next second, so a
        // double tap does not send two SMS or open two dialogs.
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
        // Disabled at once, while the first tick only arrives one second later, so the button
        // cannot be tapped again while the countdown runs.
        txtAuthCode.setEnabled(false);
    }

    private void updateCountdown(Long count) throws Exception {
        // take(61) gives counts 0 to 60: count 0 shows 60s, count 59 shows 1s, and count 60
        // restores the resend text and enables the button.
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
        // Nothing is sent before the user confirms; the code passed on is the trimmed text read at
        // this tap.
        showConfirmDialog(getString(R.string.close_account_prompt), v -> closeAccount(code), null);
    }

    private void closeAccount(String code) {
        // The loading dialog stays until the presenter calls showMessage or dismissDialog; on
        // success refresh finishes the page instead.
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
        // The cleared token and user id are saved before event 14 is posted, so pages reacting to
        // the event read the signed-out values.
        config.token = "0";
        config.userId = -1L;
        config.saveToPreferences();
        showToast(getString(R.string.account_closed));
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
        // Dismisses the loading dialog first, so an error reported by the presenter does not leave
        // the dialog on screen.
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
        // The presenter is released before the activity's own teardown runs.
        signPresenter.destroy();
        super.onDestroy();
    }
}
