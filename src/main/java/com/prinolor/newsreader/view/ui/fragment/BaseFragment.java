/*
 * Base for the app's plain fragments, running a subclass's layout, setup and event hooks in
 * lifecycle order. onCreateView calls initData and opens the optional BusEvent and ConfigEvent
 * subscriptions before it inflates the layout. onViewCreated binds views with ButterKnife, builds
 * the loading-state helper from getTargetView and calls initViews, and onDestroyView clears the
 * shared CompositeDisposable and unbinds. It also offers toast and snackbar helpers, a
 * read-marking helper for list rows, a lazily built sign-in check and a token check, and it posts
 * a BusEvent whenever the fragment is hidden from the user.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.internal.di.HasComponent;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.ConfigEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.event.EventSubscriber;
import com.prinolor.newsreader.mvp.view.loading.LoadingStateView;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.presenter.UVerifySignInPresenter;
import com.prinolor.newsreader.util.ViewUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.orhanobut.logger.Logger;
import com.umeng.uverify.config.UVerifySignInHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends Fragment {

    /**
     * Application context captured in onAttach(Activity); null until then.
     */
    protected Context appContext = null;
    private Disposable eventDisposable;
    private Disposable dataDisposable;
    private Unbinder unbinder;
    /**
     * Created on the first addDisposable call and cleared in onDestroyView, so it can take new
     * subscriptions when the view is recreated.
     */
    private CompositeDisposable disposables;
    /**
     * Null unless getTargetView returned a view in onViewCreated; the loading helpers throw while
     * it is null.
     */
    private LoadingStateView loadingView = null;
    private UVerifySignInPresenter appComponent;
    private UVerifySignInHelper signInHelper;

    private void initSignInHelper() {
        // Needs an attached fragment and an AndroidApplication as the application object.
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
                        // The new subscription made next is also added to disposables, so
                        // onDestroyView stops it.
                        super.onError(t);
                        // 如果意外断开，再次订阅 event bus
                        subscribeBusEvent();
                    }
                });
        addDisposable(eventDisposable);
    }

    private void subscribeDataEvent() {
        // There is no onError override here, so an error ends ConfigEvent delivery for this view.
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

    public void addDisposable(Disposable subscription) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(subscription);
    }

    protected <C> C getHost(Class<C> c) {
        // The host activity must implement HasComponent with a component of type C, or a
        // ClassCastException is thrown.
        return c.cast(((HasComponent) getActivity()).getComponent());
    }

    protected FragmentManager getActivityFragmentManager() {
        // Returns the activity's manager, not this fragment's child manager, and needs an attached
        // fragment.
        return getActivity().getSupportFragmentManager();
    }

    protected void markItemRead(NewsReadPresenter readPresenter,
                                ListItem item,
                                int position,
                                BaseQuickAdapter adapter) {
        // Non-news entries are logged and left unchanged.
        if (item.getPostId() == null || item.getSourceType() == null) {
            Logger.w("not a news list item");
            return;
        }

        readPresenter.markNewsRead(item);
        item.setHasRead(true);
        // Adapter row is data position plus header count, so with one header, position 2 refreshes
        // row 3.
        adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
    }

    protected void showShortToastResId(@StringRes int res) {
        // Uses the application instance as context, so this works without an attached fragment.
        Toast.makeText(AndroidApplication.getInstance(), res, Toast.LENGTH_SHORT).show();
    }

    protected void showShortToast(String text) {
        Toast.makeText(AndroidApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    protected void showLongToastResId(@StringRes int res) {
        // A zero resource id is skipped. Unlike the short toasts, this uses the fragment's
        // context, so it needs an attached fragment.
        if (res == 0) {
            return;
        }
        Toast.makeText(getContext(), res, Toast.LENGTH_LONG).show();
    }

    protected void showSnackbarResId(View view, @StringRes int res) {
        // Shows only for a non-null view while the user-visible hint is true, and the message text
        // gets the custom font when that is enabled.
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
        // Also skips null or empty text.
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
        // Throws without a target view. With visible true it returns the view built from layoutId;
        // with false it hides the loading state and returns null.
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
        if (loadingView == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (visible) {
            loadingView.show();
        } else {
            loadingView.hide();
        }
    }

    protected boolean hasToken() {
        // True unless the stored token equals "0"; a null token also gives true, since
        // TextUtils.equals returns false for it.
        return !TextUtils.equals(NewsReaderConfig.getInstance(getContext()).token, "0");
    }

    // 是否已登录成功
    public boolean isLoggedIn() {
        // The first call builds the helper, so it needs an attached fragment.
        if (signInHelper == null) {
            initSignInHelper();
        }
        return signInHelper.checkLogin();
    }

    public boolean isFullScreen() {
        return false;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        appContext = context.getApplicationContext(); // 一些无UI操作用此context可防止内存泄漏
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs before inflation, so initData cannot touch views; the subscriptions open right
        // after it.
        initData();
        if (shouldSubscribeBus()) {
            subscribeBusEvent();
        }
        if (shouldSubscribeData()) {
            subscribeDataEvent();
        }


        // Inflates with a null parent, so layout_* attributes on the root are not applied; a
        // layout id of 0 defers to Fragment's default view creation.
        if (getLayoutId() != 0) {
            return inflater.inflate(getLayoutId(), null);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // clear disposes all subscriptions but keeps the composite reusable.
        if (disposables != null) {
            disposables.clear();
        }
        // unbinder is null if onViewCreated never ran for this view.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding first lets getTargetView and initViews use bound views.
        unbinder = ButterKnife.bind(this, view);
        if (getTargetView() != null) {
            loadingView = new LoadingStateView(getTargetView());
        }
        initViews();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser){
            // Each time the hint turns false, a BusEvent with code 34 and no payload is posted to
            // every bus subscriber, this fragment included if it is subscribed.
            EventBus.getDefault().post(new BusEvent(34, null));
        }

    }

    /**
     * Return 0 to skip inflation here.
     */
    abstract int getLayoutId();

    protected abstract View getTargetView();

    protected abstract void initViews();

    /**
     * Called from onCreateView before the layout is inflated.
     */
    abstract void initData();

    /**
     * Read on every onCreateView.
     */
    abstract boolean shouldSubscribeBus();

    /**
     * Override to return true to get ConfigEvent through onDataEvent.
     */
    protected boolean shouldSubscribeData() {
        return false;
    }

    abstract void onBusEvent(BusEvent event);

    protected void onDataEvent(ConfigEvent event) {
    }
}
