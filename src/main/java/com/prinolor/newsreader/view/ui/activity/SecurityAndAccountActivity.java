/*
 * Shows the account security screen: the stored phone number with its middle digits masked, the
 * WeChat binding state with an action to bind when none is stored, and an entry to close the
 * account. initViews sets the title, the texts and the click handlers once. bindWechatState reads
 * the config and runs again whenever a bus event with code 2 arrives, so the label follows later
 * changes. Every click is throttled to one per second.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.navigation.Navigator;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class SecurityAndAccountActivity extends BaseFragmentActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;

    @BindView(R.id.txt_phone_number)
    TextView txtPhoneNumber;
    @BindView(R.id.txt_bind_wechat)
    TextView txtBindWechat;

    @BindView(R.id.lay_bind_wechat)
    View layBindWechat;
    @BindView(R.id.lay_close_account)
    View layCloseAccount;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_security_and_account;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    private void bindWechatState() {
        // Bound means the stored wechatId is non-empty; a null or empty value both count as not
        // bound.
        boolean bindWechat;
        String wechatId = NewsReaderConfig.getInstance(getApplicationContext()).wechatId;
        bindWechat = !TextUtils.isEmpty(wechatId);

        txtBindWechat.setText(getResources().getString(bindWechat ? R.string.wechat_bound : R.string.bind_wechat_now));
        if(bindWechat) {
            // Once bound, the row is disabled and its drawables removed, and no click handler is
            // added below, so binding cannot be started again from here.
            layBindWechat.setEnabled(false);
            txtBindWechat.setCompoundDrawables(null, null, null, null);
        }

        if (!bindWechat) {
            addDisposable(RxView.clicks(layBindWechat)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe((o) -> onBindWechatClick(o)));
        }
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onCloseAccountClick(Object o) throws Exception {
        Navigator.startCloseAccountNote(this);
    }

    private void onBindWechatClick(Object o) throws Exception {
        // Starts the sign-in screen for a result with request code 0.
        Navigator.startSignForResult(this, 0);
    }

    @Override
    protected void initViews() {
        imgBack.setVisibility(View.VISIBLE);
        txtPageTitle.setText(R.string.account_security);

        NewsReaderConfig readerConfig = NewsReaderConfig.getInstance(getApplicationContext());
        // Masks the middle four digits of a run of eleven digits: "12345678901" becomes
        // "123****8901"; a number without eleven consecutive digits is shown unchanged.
        txtPhoneNumber.setText(readerConfig.phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        bindWechatState();

        addDisposable(RxView.clicks(imgBack)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((o) -> onBackClick(o)));
        addDisposable(RxView.clicks(layCloseAccount)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((o) -> onCloseAccountClick(o)));
    }

    @Override
    protected void handleBusEvent(BusEvent event) {
        // The base class handles the event first; then code 2 redraws the WeChat state and code 14
        // closes this screen.
        super.handleBusEvent(event);
        switch (event.getCode()) {
            case 2:
                bindWechatState();
                break;
            case 14:
                finish();
                break;
        }
    }
}
