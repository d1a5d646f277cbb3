/*
 * Screen where the user edits their nickname. It pre-fills the field from NewsReaderConfig and
 * re-runs validation on every text change to restyle the save button. On save it sends the trimmed
 * name and the stored avatar to AccountPresenter. When the presenter calls showUserInfo back, the
 * returned nickname is written to config, a BusEvent is posted and the screen closes. initViews
 * must inject the presenter and register this view with it before any handler can use it, and
 * onDestroy tears the presenter down.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.gson.InputValidator;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.di.UserActivityInjector;
import com.prinolor.newsreader.di.factory.AccountUseCaseModule;
import com.prinolor.newsreader.domain.User;
import com.prinolor.newsreader.mvp.view.UserProfileView;
import com.prinolor.newsreader.presenter.AccountPresenter;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class EditNickNameActivity extends BaseFragmentActivity implements UserProfileView {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_page_title)
    TextView txtPageTitle;
    @BindView(R.id.edt_nickname)
    EditText edtNickname;
    @BindView(R.id.bt_save_nickname)
    Button btSaveNickname;
    @BindView(R.id.img_clear)
    ImageView imgClear;

    @Inject
    AccountPresenter presenter;

    /**
     * Loaded in initViews, then read by saveNickname for the avatar and written by showUserInfo;
     * it is null before initViews runs.
     */
    private NewsReaderConfig config;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_nickname;
    }

    @Override
    protected View getLoadingTarget() {
        return null;
    }

    /**
     * Errors, network failures, loading and dialog signals from the presenter are ignored on this
     * screen; only showTip and showUserInfo reach the user.
     */
    @Override
    public void showMessage(String err) {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showTip(String msg) {
        showToast(msg);
    }

    @Override
    public Context getContext2() {
        return getApplicationContext();
    }

    @Override
    protected void initViews() {
        // Dagger injection fills presenter, so it must run before presenter.setUserInfoView below
        // and before any click can call updateUserInfo.
        UserActivityInjector.builder()
                .appComponent(getAppComponent())
                .activityModule(createActivityModule())
                .accountUseCaseModule(new AccountUseCaseModule())
                .build().inject(this);

        imgBack.setVisibility(View.VISIBLE);
        txtPageTitle.setVisibility(View.VISIBLE);
        txtPageTitle.setText(getTitle());

        config = NewsReaderConfig.getInstance(getApplicationContext());
        // TextUtils.isEmpty also covers null, so a missing nickname leaves the field blank;
        // setSelection places the cursor after the last character.
        if (!TextUtils.isEmpty(config.nickName)) {
            edtNickname.setText(config.nickName);
            edtNickname.setSelection(config.nickName.length());
        }

        // throttleFirst keeps the first tap and drops further taps for one second, so a quick
        // double tap on save sends only one update.
        addDisposable(RxView.clicks(imgBack).throttleFirst(1, TimeUnit.SECONDS).subscribe(obj -> closeScreen(obj)));
        addDisposable(RxView.clicks(btSaveNickname).throttleFirst(1, TimeUnit.SECONDS).subscribe(obj -> saveNickname(obj)));
        addDisposable(RxView.clicks(imgClear).throttleFirst(1, TimeUnit.SECONDS).subscribe(obj -> clearInput(obj)));
        // RxBinding emits an event for the current text on subscribe, so the save button style
        // matches the pre-filled name right away.
        addDisposable(RxTextView.afterTextChangeEvents(edtNickname).subscribe(event -> updateSaveButton(event)));
        presenter.setUserInfoView(this);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    private void closeScreen(Object o) throws Exception {
        finish();
    }

    /**
     * Validation runs again here because the button is only restyled, never disabled, so it can be
     * tapped while the input is invalid.
     */
    private void saveNickname(Object o) throws Exception {
        String nickname = edtNickname.getText().toString().trim();
        if (validateNickname(nickname)) {
            presenter.updateUserInfo(nickname, config.avatar);
        }
    }

    /**
     * Checks run in order: empty, then InputValidator.isLegalName, then isLengthInRange with
     * bounds 2 and 20. The first failure sets an error on the field and returns false. Because
     * updateSaveButton also calls this, errors appear while the user types, and an empty field
     * shows the empty-name message rather than the invalid hint.
     */
    private boolean validateNickname(String nickname) {
        if (TextUtils.isEmpty(nickname)) {
            edtNickname.setError(getResources().getString(R.string.empty_nick_name));
            return false;
        }

        if(!InputValidator.isLegalName(nickname)) {
            edtNickname.setError(getResources().getString(R.string.hint_invalid_nickname));
            return false;
        }

        if(!InputValidator.isLengthInRange(nickname, 2, 20)){
            edtNickname.setError(getResources().getString(R.string.hint_invalid_nickname));
            return false;
        }

        return true;
    }

    /**
     * Setting empty text fires the text-change subscription, which restyles the button and shows
     * the empty-name error.
     */
    private void clearInput(Object o) throws Exception {
        edtNickname.setText("");
    }

    /**
     * Only colour and background change, and the button stays clickable; saveNickname's own
     * validation is what blocks a bad name.
     */
    private void updateSaveButton(TextViewAfterTextChangeEvent textChangeEvent) throws Exception {
        String nickname = edtNickname.getText().toString().trim();
        if (validateNickname(nickname)) {
            btSaveNickname.setTextColor(getResources().getColor(R.color.color_white));
            btSaveNickname.setBackground(getDrawable(R.drawable.bg_uverify_sign));
        } else {
            btSaveNickname.setTextColor(getResources().getColor(R.color.color_txt_activity_finish));
            btSaveNickname.setBackground(getResources().getDrawable(R.drawable.bt_sign_selector));

        }
    }

    /**
     * The nickname comes from the presenter's returned User, not from the field, and is saved
     * before the BusEvent with code 2 and no payload is posted, so subscribers read the stored
     * value.
     */
    @Override
    public void showUserInfo(User user) {
        config.nickName = user.getNickName();
        config.save();
        EventBus.getInstance().post(new BusEvent(2, null));
        finish();
    }
}
