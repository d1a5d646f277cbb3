/*
 * Base activity for the app's screens. In onCreate it inflates the subclass layout, binds views,
 * attaches an optional loading-state view, subscribes to the event bus and styles the status bar,
 * and it calls initViews last. Bus events of known types do one of three things: clear the stored
 * login and re-check sign-in after one second, restyle the status bar, or drive a floating audio
 * button held through a weak reference. The class also provides toast, snackbar, confirm-dialog
 * and loading-dialog helpers, plus fragment helpers that each commit one transaction.
 * Subscriptions and timers are handed to the parent's addDisposable.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.repository.UserRepositoryImpl;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.ConfigEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.event.EventSubscriber;
import com.prinolor.newsreader.di.AppComponent;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.mvp.view.loading.LoadingStateView;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.presenter.UVerifySignInPresenter;
import com.prinolor.newsreader.util.AppUtils;
import com.prinolor.newsreader.util.ViewUtils;
import com.prinolor.newsreader.view.ui.fragment.CommonDialogFragment;
import com.prinolor.newsreader.view.ui.widget.FloatButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.orhanobut.logger.Logger;
import com.umeng.uverify.config.UVerifySignInHelper;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public abstract class BaseFragmentActivity extends BaseCompatActivity {

    /**
     * Set in onCreate and released in onDestroy, so onDestroy expects onCreate to have got past
     * binding.
     */
    private Unbinder unbinder;

    /**
     * Holds only the most recent loading dialog. A second showLoadingDialog replaces the
     * reference, so dismissLoadingDialog reaches only the latest one.
     */
    private CommonDialogFragment loadingDialog;

    /**
     * Taken from the application the first time initSignInHelper runs.
     */
    private UVerifySignInPresenter accountManager;

    /**
     * Created lazily on the first isLoggedIn call, not in onCreate.
     */
    private UVerifySignInHelper signInHelper;

    /**
     * Stays null unless getLoadingTarget returns a view. toggleLoadingView and showStatusView
     * throw while it is null.
     */
    private LoadingStateView loadingView = null;

    /**
     * Weak so the activity does not keep the button alive. A cleared reference counts as no
     * button, and showFloatButton then builds a new one.
     */
    private WeakReference<FloatButton> floatButtonRef;

    /**
     * Replaced on each resubscription after an error. Every instance is also added to the
     * disposable container.
     */
    private Disposable appEventDisposable;

    /**
     * Only set when shouldSubscribeSessionEvents returns true.
     */
    private Disposable sessionEventDisposable;

    /**
     * 获取需要显示LoadingView的页面区域
     *
     * @return 若不需要，返回null
     */
    protected abstract View getLoadingTarget();

    /**
     * Must be non-zero: onCreate throws IllegalArgumentException for 0. It is read twice in
     * onCreate, so it must return the same id both times.
     */
    protected abstract int getContentLayoutId();

    /**
     * Runs as the last step of onCreate, after binding, loading-view setup, subscriptions and
     * status-bar styling.
     */
    protected abstract void initViews();

    /**
     * Defaults to true, so every subclass receives BusEvent through handleBusEvent unless it
     * overrides this.
     */
    protected boolean shouldSubscribeAppEvents() {
        return true;
    }

    /**
     * Defaults to false. When true, ConfigEvent is delivered to handleConfigEvent.
     */
    protected boolean shouldSubscribeSessionEvents() {
        return false;
    }

    /**
     * 如果确实需要关闭状态栏，子类可重写，返回false
     *
     * @return 默认返回true，即默认开启状态栏
     */
    protected boolean isStatusBarEnabled() {
        return true;
    }

    public boolean shouldCheckLogin() {
        return true;
    }

    protected void showToast(String message) {
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * An id of 0 is skipped, because Toast would fail to resolve it as a string resource.
     */
    protected void showToastRes(@StringRes int id) {
        if (id != 0) {
            Toast.makeText(getApplicationContext(), id, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A null view shows nothing. The text is made bold only when ViewUtils.isSnackbarBold() allows
     * it.
     */
    protected void showSnackbarRes(View view, @StringRes int id) {
        if (view != null) {
            Snackbar snackbar = Snackbar.make(view, id, Snackbar.LENGTH_SHORT);
            //bold the snackbar text
            ViewGroup group = (ViewGroup) snackbar.getView();
            // Casts the snackbar view's first child to SnackbarContentLayout to reach the message
            // TextView for bolding.
            SnackbarContentLayout layout = (SnackbarContentLayout) group.getChildAt(0);
            if (layout != null) {
                TextView messageView = layout.findViewById(R.id.snackbar_text);
                if (messageView != null && ViewUtils.isSnackbarBold()) {
                    ViewUtils.setSnackbarBold(messageView);
                }
            }
            snackbar.show();
        }
    }

    protected void showSnackbar(View view, String message) {
        // Null or empty messages are skipped; otherwise it builds and bolds the snackbar the same
        // way as showSnackbarRes.
        if (message != null && !TextUtils.isEmpty(message)) {
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
            //bold the snackbar text
            ViewGroup group = (ViewGroup) snackbar.getView();
            SnackbarContentLayout layout = (SnackbarContentLayout) group.getChildAt(0);
            if (layout != null) {
                TextView messageView = layout.findViewById(R.id.snackbar_text);
                if (messageView != null && ViewUtils.isSnackbarBold()) {
                    ViewUtils.setSnackbarBold(messageView);
                }
            }
            snackbar.show();
        }
    }

    protected void showToastIfNotNull(String message) {
        // Only null is filtered, so an empty string still shows an empty toast.
        if (message != null) {
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    protected AppComponent getAppComponent() {
        return ((AndroidApplication) getApplication()).getComponent();
    }

    protected ActivityModule createActivityModule() {
        return new ActivityModule(this);
    }

    private void subscribeAppEvents() {
        // Listens for every BusEvent on the shared bus and forwards each one to handleBusEvent.
        appEventDisposable = EventBus.getInstance().observe(BusEvent.class).
                subscribeWith(new EventSubscriber<BusEvent>() {
                    @Override
                    protected void onEvent(BusEvent e) {
                        handleBusEvent(e);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // An Rx stream that has reported an error is finished, so the handler
                        // subscribes again to keep receiving events. Each retry stores a new
                        // disposable.
                        super.onError(throwable);
                        //如果发生异常需要重启订阅
                        subscribeAppEvents();
                    }
                });

        addDisposable(appEventDisposable);
    }

    private void subscribeSessionEvents() {
        // Uses observeSticky, unlike the app-event stream, and does not resubscribe on error.
        sessionEventDisposable = EventBus.getInstance().observeSticky(ConfigEvent.class).
                subscribeWith(new EventSubscriber<ConfigEvent>() {
                    @Override
                    protected void onEvent(ConfigEvent e) {
                        handleConfigEvent(e);
                    }
                });

        addDisposable(sessionEventDisposable);
    }

    protected void handleBusEvent(BusEvent event) {
        // Dispatches on the integer event type. Subclasses that override this should call super to
        // keep these cases.
        switch (event.getType()) {
            case 11:
            case 12:
                // Acts only when AppUtils.isActivityOnTop reports this class on top, so one
                // activity does the reset even though every open screen receives the event.
                if (AppUtils.isActivityOnTop(this.getClass(), this)) {
                    Logger.d("received EVENT_LOGIN_INVALID event!");
                    NewsReaderConfig config = NewsReaderConfig.getInstance(getApplicationContext());
                    // Resets the persisted user id to -1 and the token to "0" and saves them. It
                    // also clears the static UserRepositoryImpl session fields and posts type 14.
                    // That event comes back here and falls to default.
                    config.userId = -1L;
                    config.token = "0";
                    config.saveToPreferences();

                    UserRepositoryImpl.currentUserId = "0";
                    UserRepositoryImpl.lastFetchTime = -1L;
                    UserRepositoryImpl.accessToken = null;
                    EventBus.getInstance().post(new BusEvent(14, null));

                    // Only type 11 schedules a sign-in check one second later on the main thread;
                    // type 12 only clears the session.
                    if (event.getType() == 11) {
                        addDisposable(Observable.timer(1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::checkLoginAfterLogout));
                    }
                }
                break;

            case 17:
                if (AppUtils.isActivityOnTop(this.getClass(), this)) {
                    // Type 17 clears nothing and only runs the delayed sign-in check for the top
                    // activity.
                    addDisposable(Observable.timer(1, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::checkLoginAfterResume));
                }
                break;

            case 21:
                ViewUtils.applyStatusBarStyle(BaseFragmentActivity.this);
                break;

            case 30:
                Logger.d("received event EVENT_SHOW_FLOAT_AUDIO_BAR");
                // Creates and shows a button when none is alive; otherwise it refreshes the
                // existing one.
                if (floatButtonRef == null || floatButtonRef.get() == null) {
                    showFloatButton();
                } else {
                    floatButtonRef.get().update();
                }

                break;

            case 31:
                Logger.d("received event EVENT_HIDE_FLOAT_AUDIO_BAR");
                // Type 31 dismisses without the immediate flag and type 32 with it. Both drop the
                // reference.
                dismissFloatButton(false);
                break;

            case 32:
                Logger.d("received event EVENT_CLOSE_FLOAT_AUDIO_BAR");
                dismissFloatButton(true);
                break;

            case 33:
            case 34:
                Logger.d("received event EVENT_PAUSE_AUDIO_BAR");
                pauseAudioBar();
                break;

            default:
                break;
        }
    }

    /**
     * Empty hook, reached only when shouldSubscribeSessionEvents returns true.
     */
    protected void handleConfigEvent(ConfigEvent event) {

    }

    /**
     * The timer's Long tick is ignored, and so is the boolean from isLoggedIn. The check is run
     * only for what checkLogin does inside the helper.
     */
    private void checkLoginAfterResume(Long none) throws Exception {
        isLoggedIn();
    }

    private void checkLoginAfterLogout(Long none) throws Exception {
        isLoggedIn();
    }

    public boolean isLoggedIn() {
        // Builds the helper on first use, then returns signInHelper.checkLogin().
        if (signInHelper == null) {
            initSignInHelper();
        }
        return signInHelper.checkLogin();
    }

    private void initSignInHelper() {
        accountManager = ((AndroidApplication) getApplicationContext()).getUVerifySignInPresenter();
        signInHelper = new UVerifySignInHelper(this, accountManager);
    }

    /**
     * Builds a modal dialog with cancel, confirm and content options. Clicking confirm calls
     * confirmListener with no null check, so it must be non-null; cancelListener may be null.
     * Either button dismisses the dialog after its listener runs.
     */
    public void showConfirmDialog(String message, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        CommonDialogFragment dialog = new CommonDialogFragment
                .Builder()
                .setModel(true)
                .setTheme(R.style.AppTheme_CustomDialog)
                .setShowPos(0)
                .setLayout(R.layout.lay_confirm_dlg)
                .addOption(R.id.txt_cancel, R.string.cancel)
                .addOption(R.id.txt_confirm, R.string.confirm)
                .addOption(R.id.txt_content, message)
                .build();
        dialog.setOnClickListener(v -> {
            // Clicks on any other option id, such as the content text, do nothing and leave the
            // dialog open.
            switch (v.getId()) {
                case R.id.txt_cancel:
                    if (cancelListener != null) {
                        cancelListener.onClick(v);
                    }

                    dialog.dismiss();
                    break;
                case R.id.txt_confirm:
                    confirmListener.onClick(v);
                    dialog.dismiss();
                    break;
            }
        });
        dialog.show(getSupportFragmentManager(), "confirmReviewDlg");
    }

    public void showConfirmDialogRes(@StringRes int messageId, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        // Resolves the string resource first, so an invalid id throws here.
        showConfirmDialog(getResources().getString(messageId), confirmListener, cancelListener);
    }

    public void showConfirmDialogRes(@StringRes int messageId, View.OnClickListener confirmListener) {
        // Cancel has no listener and only dismisses.
        showConfirmDialogRes(messageId, confirmListener, null);
    }

    public void addFragment(int layoutContainer, Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(layoutContainer, fragment);
        // Each helper commits its own transaction with commit(), which throws
        // IllegalStateException if called after the activity state is saved.
        ft.commit();
    }

    public void hideFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.hide(fragment);
        ft.commit();
    }

    public void replaceFragment(int layoutContainer, Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(layoutContainer, fragment);
        ft.commit();
    }

    public void removeFragment(Fragment fragment) {
        // Null or detached fragments are skipped.
        if (fragment != null && !fragment.isDetached()) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            ft.commit();
        }
    }

    public void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.show(fragment);
        ft.commit();
    }

    public void showLoadingDialog(String message) {
        // Shows a new dialog on every call with no check for one already showing; earlier dialogs
        // stay up.
        loadingDialog = new CommonDialogFragment
                .Builder()
                .setLayout(R.layout.lay_loading_dlg)
                .setTheme(R.style.AppTheme_LoadingDialog)
                .addOption(R.id.txt_prompt, message)
                .build();
        loadingDialog.show(getSupportFragmentManager(), "loadingDlg");
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void pauseAudioBar() {
        // Collapses only when a live button exists and the static FloatButton.isExpanded() reports
        // expanded.
        if (floatButtonRef != null && floatButtonRef.get() != null && FloatButton.isExpanded()) {
            floatButtonRef.get().collapse();
        }
    }

    public void showFloatButton() {
        FloatButton button;
        if (floatButtonRef != null && floatButtonRef.get() != null) {
            button = floatButtonRef.get();
        } else {
            // Created with the application context and then shown against this activity, so one
            // instance can be reused across show calls.
            button = new FloatButton(getApplicationContext());
            floatButtonRef = new WeakReference<>(button);
        }

        button.show(this);
    }

    public void dismissFloatButton(boolean immediately) {
        if (floatButtonRef != null && floatButtonRef.get() != null) {
            floatButtonRef.get().dismiss(immediately);
            // Cleared so the next showFloatButton creates a fresh button.
            floatButtonRef = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.d("onCreate");
        super.onCreate(savedInstanceState);

        if (getContentLayoutId() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        setContentView(getContentLayoutId());

        // Must follow setContentView so the views to bind already exist.
        unbinder = ButterKnife.bind(this);

        // Called after binding so a subclass can return one of its bound views. It is called
        // twice.
        if (getLoadingTarget() != null) {
            loadingView = new LoadingStateView(getLoadingTarget());
        }

        if (shouldSubscribeAppEvents()) {
            subscribeAppEvents();
        }

        if (shouldSubscribeSessionEvents()) {
            subscribeSessionEvents();
        }

        if (isStatusBarEnabled()) {
            // Dark status-bar text, white navigation bar, and fitsSystemWindows so the content
            // stays clear of the system bars.
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).navigationBarColor(R.color.color_white).fitsSystemWindows(true).init();
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (isStatusBarEnabled()) {
            // ImmersionBar 3 releases itself when the activity is destroyed.
        }

        // Clears the bound view fields before the parent tears down.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Collapses the expanded audio bar whenever this screen pauses.
        pauseAudioBar();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Passes the concrete runtime class and this activity to
        // PushHandleActivity.processPushData on every resume.
        Class cls = this.getClass();
        PushHandleActivity.processPushData(cls, this);
    }

    /**
     * 子类显示/隐藏加载视图
     *
     * @param show 为true时显示加载视图，否则恢复内容视图
     */
    protected void toggleLoadingView(boolean show) {
        // Requires getLoadingTarget to have returned a view during onCreate.
        if (loadingView == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        if (show) {
            loadingView.showLoading();
        } else {
            loadingView.showContent();
        }
    }

    /**
     * 子类显示状态视图或恢复内容视图
     *
     * @param stateId  状态，具体值参照{@link LoadingStateView}
     * @param netError 为true时显示对应的状态视图，否则恢复内容视图并返回null
     */
    protected View showStatusView(@LayoutRes int stateId, boolean netError) {
        if (loadingView == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }

        // With netError true it returns the state view for stateId; otherwise it restores the
        // content and returns null.
        if (netError) {
            return loadingView.showState(stateId);
        } else {
            loadingView.showContent();
            return null;
        }

    }

    protected void markItemRead(NewsReadPresenter newsReadPresenter, ListItem item, int position, BaseQuickAdapter adapter) {
        // Marks only items that have both a postId and a sourceType. The position is shifted by
        // the header count because adapter positions include headers: item 0 with one header
        // refreshes position 1.
        if (item.getPostId() != null && item.getSourceType() != null) {
            newsReadPresenter.markNewsRead(item);
            item.setHasRead(true);
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        } else {
            Logger.w("not a news list item");
        }
    }
}
