/*
 * Base for the app's dialog fragments: a subclass supplies the layout, data setup, view setup and
 * event handlers, and this class runs them in lifecycle order. onCreateView inflates the layout,
 * applies the custom font if enabled, calls initData and then opens the optional BusEvent and
 * ConfigEvent subscriptions. onViewCreated binds views with ButterKnife, builds the loading-state
 * helper from getTargetView and calls initViews, and onStart places and sizes the window from
 * getPosition. All subscriptions share one CompositeDisposable that onDestroyView clears, and show
 * and dismiss swallow IllegalStateException so late calls only log.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.internal.di.HasComponent;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.ConfigEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.event.EventSubscriber;
import com.prinolor.newsreader.mvp.view.loading.LoadingStateView;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.presenter.UVerifySignInPresenter;
import com.prinolor.newsreader.util.DisplayUtils;
import com.prinolor.newsreader.util.ViewUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;
import com.umeng.uverify.config.UVerifySignInHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Position codes returned by getPosition and compared in onStart: center 0, bottom 1, top 2,
     * fullscreen 3. Fullscreen affects only the window size and sets neither gravity nor
     * animation.
     */
    public static final int GRAVITY_CENTER = 0;
    public static final int GRAVITY_BOTTOM = GRAVITY_CENTER + 1;
    public static final int GRAVITY_TOP = GRAVITY_BOTTOM + 1;
    public static final int STYLE_FULLSCREEN = GRAVITY_TOP + 1;

    /**
     * Application context captured in onAttach(Activity); null until then.
     */
    protected Context appContext = null;
    private Disposable eventDisposable;
    private Disposable dataDisposable;
    private Unbinder unbinder;
    /**
     * Created on the first addDisposable call and cleared, not disposed, in onDestroyView, so the
     * same composite can take new subscriptions when the view is created again.
     */
    private CompositeDisposable disposables;
    /**
     * Single listener slot: setDismissListener replaces any earlier one, and null turns the
     * callback off.
     */
    private DismissListener dismissListener;
    /**
     * Stays null unless getTargetView returned a view in onViewCreated; getLoadingView and
     * setLoadingVisible throw while it is null.
     */
    private LoadingStateView loadingView = null;
    private UVerifySignInPresenter appComponent;
    /**
     * Built lazily by isLoggedIn and then reused for the fragment's lifetime.
     */
    private UVerifySignInHelper signInHelper;

    private void initSignInHelper() {
        // Needs an attached fragment, since getContext is dereferenced, and an AndroidApplication
        // as the application object, or the cast throws.
        appComponent = ((AndroidApplication) getContext().getApplicationContext()).getUVerifySignInPresenter();
        signInHelper = new UVerifySignInHelper(getActivity(), appComponent);
    }

    private void subscribeBusEvent() {
        eventDisposable = EventBus.getDefault()
                .observe(BusEvent.class)
                .subscribeWith(new EventSubscriber<BusEvent>() {
                    @Override
                    protected void onEvent(BusEvent event) {
                        onBusEvent(event);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The new subscription made next also goes through addDisposable, so
                        // onDestroyView stops it too; the failed one has already terminated.
                        super.onError(t);
                        // 如果意外断开，再次订阅 event bus
                        subscribeBusEvent();
                    }
                });
        addDisposable(eventDisposable);
    }

    private void subscribeDataEvent() {
        // Unlike the bus subscription this has no onError override, so an error ends ConfigEvent
        // delivery for this view.
        dataDisposable = EventBus.getDefault()
                .observeEvents(ConfigEvent.class)
                .subscribeWith(new EventSubscriber<ConfigEvent>() {
                    @Override
                    protected void onEvent(ConfigEvent event) {
                        onDataEvent(event);
                    }
                });
        addDisposable(dataDisposable);
    }

    /**
     * Only IllegalStateException is caught and logged; any other exception from super.dismissAllowingStateLoss() still
     * propagates.
     */
    @Override
    public void dismiss() {
        // 忽略IllegalStateException异常，否则会出现闪退问题
        try {
            // dismissAllowingStateLoss commits the removal even after the host's state has been
            // saved, so dismissing at that point does not throw.
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException e) {
            Logger.w(e.getLocalizedMessage());
        }
    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // 忽略IllegalStateException异常，否则会出现闪退问题
        try {
            return super.show(transaction, tag);
        } catch (IllegalStateException e) {
            Logger.w(e.getLocalizedMessage());
            // The fragment is not shown, and 0 is returned in place of the back-stack id that the
            // commit would give.
            return 0;
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // 忽略IllegalStateException异常，否则会出现闪退问题
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            Logger.w(e.getLocalizedMessage());
        }
    }

    /**
     * Any disposable added here, by this class or a subclass, is disposed when the view is
     * destroyed.
     */
    public void addDisposable(Disposable subscription) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscription);
    }

    /**
     * Inflated in onCreateView with no zero check, so this must name a real layout.
     */
    abstract int getLayoutId();

    @Override
    public int getTheme() {
        // Because this always returns the custom dialog style, a theme passed to setStyle is not
        // used when the default onCreateDialog builds the dialog.
        return R.style.AppTheme_CustomDialog;
    }

    protected <C> C getHost(Class<C> c) {
        // The host activity must implement HasComponent, and its component must be a C; otherwise
        // a ClassCastException is thrown.
        return c.cast(((HasComponent) getActivity()).getComponent());
    }

    /**
     * Runs in onCreateView before the subscriptions open and before ButterKnife binds, so bound
     * views are not yet available here.
     */
    abstract void initData();

    /**
     * Runs at the end of onViewCreated, after views are bound and the loading helper exists.
     */
    protected abstract void initViews();

    /**
     * Read on every onCreateView; true opens the BusEvent subscription.
     */
    abstract boolean shouldSubscribeBus();

    /**
     * Override to return true to receive ConfigEvent through onDataEvent.
     */
    protected boolean shouldSubscribeData() {
        return false;
    }

    abstract void onBusEvent(BusEvent event);

    protected void onDataEvent(ConfigEvent event) {
    }
    // 是否已登录成功
    public boolean isLoggedIn() {
        // The helper is built on the first call, so that call needs an attached fragment.
        if (signInHelper == null) {
            initSignInHelper();
        }
        return signInHelper.checkLogin();
    }

    @Override
    public boolean isCancelable() {
        // Always true, whatever setCancelable was given. onStart passes this value to the dialog
        // for both back-press and outside-touch cancel, so a subclass overrides it to keep a
        // dialog open.
        return true;
    }

    public boolean isFullScreen() {
        return false;
    }

    /**
     * 设置对话框弹出位置
     */
    protected int getPosition() {
        // Bottom by default: onStart then gives the window Gravity.BOTTOM, the push animation, the
        // full screen width and a wrapped height.
        return GRAVITY_BOTTOM;
    }

    protected int getAnimationStyle() {
        // Bottom dialogs use this value as is. Top and center dialogs swap this default push style
        // for the alpha style, so only a different style returned by an override reaches them.
        return R.style.AppTheme_DialogAnimPush;
    }

    /**
     * May return null, in which case no loading helper is made; it is read after binding, so it
     * can return a bound view.
     */
    protected abstract View getTargetView();

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public interface DismissListener {
        /**
         * Called from onDismiss before the framework's own dismiss handling.
         */
        void onDismiss();
    }

    protected void markItemRead(NewsReadPresenter readPresenter,
                                ListItem item,
                                int position,
                                BaseQuickAdapter adapter) {
        // Entries without a post id or source type are logged and left unchanged.
        if (item.getPostId() == null || item.getSourceType() == null) {
            Logger.w("not a news list item");
            return;
        }

        // The presenter records the read, the flag makes the row draw as read, and the row is
        // refreshed at data position plus header count; with one header and position 2, adapter
        // row 3 is refreshed.
        readPresenter.markNewsRead(item);
        item.setHasRead(true);
        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
    }

    protected void showToast(String text) {
        // Uses the application instance's context, so it does not need this fragment to be
        // attached.
        Toast.makeText(AndroidApplication.getInstance().getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        appContext = context.getApplicationContext(); // 一些无UI操作用此context可防止内存泄漏
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater and a null parent, so layout_* attributes on the
        // layout's root are not applied; the window size comes from onStart instead.
        View layout = getActivity().getLayoutInflater().inflate(getLayoutId(), null, false);
        if (ViewUtils.isCustomFontEnabled()) {
            ViewUtils.applyCustomFont(layout);
        }
        // initData runs before the subscriptions opened next, so no event can reach a handler
        // before the data is set up.
        initData();
        if (shouldSubscribeBus()) {
            subscribeBusEvent();
        }

        if (shouldSubscribeData()) {
            subscribeDataEvent();
        }

        return layout;
    }

    @Override
    public void onDestroyView() {
        if (disposables != null) {
            // clear disposes every collected subscription, bus ones included, so handlers stop
            // once the view is gone.
            disposables.clear();
        }
        // unbinder is set in onViewCreated, which must have run before this.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end uses the same simple class name as the page start in onResume, so the two calls
        // pair up per subclass.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        //设置dialog弹出位置
        Dialog dialog = getDialog();
        // Changes to these window params take effect only when they are passed to setAttributes
        // below.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // Gravity follows getPosition() and window animation follows getAnimationStyle(); top and
        // center use the alpha animation unless getAnimationStyle() is overridden. STYLE_FULLSCREEN
        // and any unknown value leave both as the theme sets them.
        int animStyle = getAnimationStyle();
        if (getPosition() == GRAVITY_BOTTOM) {
            params.gravity = Gravity.BOTTOM;
            dialog.getWindow().setWindowAnimations(animStyle);
        } else if (getPosition() == GRAVITY_TOP) {
            params.gravity = Gravity.TOP;
            dialog.getWindow().setWindowAnimations(animStyle == R.style.AppTheme_DialogAnimPush ? R.style.AppTheme_DialogAnimAlpha : animStyle);
        } else if (getPosition() == GRAVITY_CENTER) {
            params.gravity = Gravity.CENTER;
            dialog.getWindow().setWindowAnimations(animStyle == R.style.AppTheme_DialogAnimPush ? R.style.AppTheme_DialogAnimAlpha : animStyle);
        }

        // Applies the gravity chosen above; for fullscreen or unknown positions the params are
        // written back unchanged.
        dialog.getWindow().setAttributes(params);
        dialog.setCancelable(isCancelable());
        dialog.setCanceledOnTouchOutside(isCancelable());

        // 设置dialog宽高
        if (dialog != null && getPosition() == GRAVITY_BOTTOM) {
            // Bottom dialogs span the full screen width in pixels taken from DisplayUtils and wrap
            // their content height, while top and center keep the theme's size.
            dialog.getWindow().setLayout(DisplayUtils.getScreenSize(getActivity().getApplicationContext()).x, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else if (dialog != null && getPosition() == STYLE_FULLSCREEN) {
            // Fullscreen fills the window in both directions.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // super.onStart shows the dialog, so every window setting above is in place before it
        // appears.
        super.onStart();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so that getTargetView and initViews can use bound views.
        unbinder = ButterKnife.bind(this, view);
        if (getTargetView() != null) {
            loadingView = new LoadingStateView(getTargetView());
        }
        initViews();
    }

    protected void showSnackbarResId(View view, @StringRes int res) {
        // Shows nothing when the view is null or the fragment's user-visible hint is false; the
        // message text gets the custom font when that is enabled.
        if (view != null && getUserVisibleHint()) {
            Snackbar snackbar = Snackbar.make(view, res, Snackbar.LENGTH_SHORT);
            LinearLayout contentLayout = (SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0);
            if (contentLayout != null) {
                TextView snackbarText = contentLayout.findViewById(R.id.snackbar_text);
                if (snackbarText != null) {
                    if (ViewUtils.isCustomFontEnabled()) {
                        ViewUtils.applyCustomFont(snackbarText);
                    }
                }
            }
            snackbar.show();
        }
    }

    protected void showSnackbarText(View view, String res) {
        // Same as showSnackbarResId, but it also skips null or empty text.
        if (!TextUtils.isEmpty(res) && view != null && getUserVisibleHint()) {
            Snackbar snackbar = Snackbar.make(view, res, Snackbar.LENGTH_SHORT);
            LinearLayout contentLayout = (SnackbarContentLayout) ((ViewGroup) snackbar.getView()).getChildAt(0);
            if (contentLayout != null) {
                TextView snackbarText = contentLayout.findViewById(R.id.snackbar_text);
                if (snackbarText != null) {
                    if (ViewUtils.isCustomFontEnabled()) {
                        ViewUtils.applyCustomFont(snackbarText);
                    }
                }
            }
            snackbar.show();
        }
    }

    protected View getLoadingView(@LayoutRes final int layoutId, final boolean visible) {
        // Throws when getTargetView gave no view. With visible true it returns the view created
        // from layoutId; otherwise it hides the loading state and returns null.
        if (loadingView == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (visible) {
            return loadingView.createView(layoutId);
        }
        loadingView.hide();
        return null;
    }

    protected void setLoadingVisible(final boolean visible) {
        // Same precondition as getLoadingView; this only toggles the existing loading state.
        if (loadingView == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (visible) {
            loadingView.show();
        } else {
            loadingView.hide();
        }
    }

}
