/*
 * Base for framework android.app fragments. It sets up injection, optional event-bus
 * subscriptions, view binding and a loading overlay, then hands off to the subclass through
 * initViews. There is no visibility tracking: onResume and onPause only report page start and end
 * to MobclickAgent under the class's simple name. All Rx subscriptions, including the delayed
 * sign-in redirect started by checkLogin, go into one CompositeDisposable cleared in
 * onDestroyView. The snackbar helpers let ViewUtils restyle the message text when it asks for
 * that.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.internal.di.HasComponent;
import com.prinolor.newsreader.domain.ListItem;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.ConfigEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.event.EventSubscriber;
import com.prinolor.newsreader.mvp.view.loading.LoadingStateView;
import com.prinolor.newsreader.navigation.Navigator;
import com.prinolor.newsreader.presenter.NewsReadPresenter;
import com.prinolor.newsreader.util.ViewUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.orhanobut.logger.Logger;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public abstract class LegacyBaseFragment extends Fragment {
    protected Context context = null;
    private CompositeDisposable disposables;

    private Unbinder unbinder;

    private Disposable loginSubscription;
    private Disposable pageSubscription;

    private LoadingStateView loadingView = null;

    /**
     * Receives the timer tick from checkLogin. The tick value is ignored, and the sign-in screen
     * opens from the current activity.
     */
    private void  openLoginPage(Long tick) throws Exception {
        Navigator.startSign(getActivity());
    }

    /**
     * Resubscribes from onError so BusEvents keep reaching onLoginEvent after a failure. Each
     * subscription is cleared with the view.
     */
    private void subscribeLoginEvent() {
        loginSubscription = EventBus.getInstance().observe(BusEvent.class)
            .subscribeWith(new EventSubscriber<BusEvent>() {
                @Override
                protected void onEvent(BusEvent t) {
                    onLoginEvent(t);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    subscribeLoginEvent();
                }
            });
        addDisposable(loginSubscription);
    }

    private void subscribePageEvent() {
        // Each ConfigEvent is passed to onPageEvent. The subscription exists only when
        // shouldSubscribePageEvent returns true.
        pageSubscription = EventBus.getInstance().observeSticky(ConfigEvent.class)
            .subscribeWith(new EventSubscriber<ConfigEvent>() {
                @Override
                protected void onEvent(ConfigEvent t) {
                    onPageEvent(t);
                }
            });
        addDisposable(pageSubscription);
    }

    abstract void initInjection();

    abstract boolean shouldSubscribeLoginEvent();

    /**
     * 用来初始化View的方法
     */
    protected abstract void initViews();

    abstract int getLayoutResId();

    abstract void onLoginEvent(BusEvent event);

    protected void onPageEvent(ConfigEvent event) {

    }

    protected boolean shouldSubscribePageEvent() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the application context, not the activity, so the context field does not hold the
        // activity.
        context = activity.getApplicationContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection and the event subscriptions are set up here, before the layout is inflated and
        // before views are bound in onViewCreated.
        initInjection();
        if (shouldSubscribeLoginEvent()) {
            subscribeLoginEvent();
        }
        if (shouldSubscribePageEvent()) {
            subscribePageEvent();
        }
        // A zero layout id falls back to the default Fragment view creation.
        if (getLayoutResId() != 0) {
            View view = inflater.inflate(getLayoutResId(), null);
            return view;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initViews, which uses the bound fields.
        unbinder = ButterKnife.bind(this, view);
        // A null target leaves loadingView null, so the loading helpers below throw.
        if (getLoadingTargetView() != null) {
            loadingView = new LoadingStateView(getLoadingTargetView());
        }
        initViews();
    }

    @Override
    public void onDestroyView() {
        // clear() rather than dispose() keeps the container usable if the view is created again.
        if (disposables != null) {
            disposables.clear();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the unbinder makes a repeated onDestroyView skip unbind, which would
            // otherwise throw on bindings that are already cleared.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page start and end are keyed by the subclass's simple class name, so each subclass
        // reports as its own page.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    public void addDisposable(Disposable d) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }

    protected boolean checkLogin() {
        // A token of "0" means logged out: a toast is shown, then the sign-in page opens 500 ms
        // later. The timer is tracked, so destroying the view in the meantime cancels the
        // redirect.
        if (TextUtils.equals(NewsReaderConfig.getInstance(getContext()).token, "0")) {
            showToast(getResources().getString(R.string.login_first));
            addDisposable(Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribe(tick -> openLoginPage(tick)));
            return false;
        }
        return true;
    }

    protected <C> C getHost(Class<C> clazz) {
        // Assumes the host activity implements HasComponent and that its component is of the given
        // class. Otherwise a ClassCastException follows.
        return clazz.cast(((HasComponent)getActivity()).getComponent());
    }

    protected FragmentManager getFragmentManagerLegacy() {
        return getActivity().getFragmentManager();
    }

    protected boolean isLoggedIn() {
        // Any token other than "0", including null, counts as logged in.
        return !TextUtils.equals(NewsReaderConfig.getInstance(getContext()).token, "0");
    }

    protected void  markItemRead(NewsReadPresenter presenter, ListItem item, int position, BaseQuickAdapter adapter) {
        // Only items with both a post id and a source type are treated as news. Header rows shift
        // the adapter position, so position 2 with one header refreshes row 3.
        if (item.getPostId() != null && item.getSourceType() != null) {
            presenter.markNewsRead(item);
            item.setHasRead(true);
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        } else {
            Logger.w("not a news list item");
        }
    }

    protected void showToast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showSnackbar(View content, @StringRes int message) {
        // Builds the snackbar, then finds the message TextView inside the snackbar's first child.
        // ViewUtils restyles it when shouldAdjustSnackbarText is true. The casts assume the
        // material snackbar layout.
        if (content != null && getUserVisibleHint()) {
            Snackbar snackbar = Snackbar.make(content, message, Snackbar.LENGTH_SHORT);
            ViewGroup contentLayout = (ViewGroup)snackbar.getView();
            SnackbarContentLayout realContentLayout = (SnackbarContentLayout) contentLayout.getChildAt(0);
            if (realContentLayout != null) {
                TextView txtMessage = realContentLayout.findViewById(R.id.snackbar_text);
                if (txtMessage != null && ViewUtils.shouldAdjustSnackbarText()) {
                    ViewUtils.adjustSnackbarText(txtMessage);
                }
            }

            snackbar.show();
        }
    }

    protected void showSnackbarText(View content, String text) {
        // Same steps as showSnackbar, and empty or null text shows nothing.
        if (!TextUtils.isEmpty(text) && content != null && getUserVisibleHint()) {
            Snackbar snackbar = Snackbar.make(content, text, Snackbar.LENGTH_SHORT);
            ViewGroup contentLayout = (ViewGroup)snackbar.getView();
            SnackbarContentLayout realContentLayout = (SnackbarContentLayout) contentLayout.getChildAt(0);
            if (realContentLayout != null) {
                TextView txtMessage = realContentLayout.findViewById(R.id.snackbar_text);
                if (txtMessage != null && ViewUtils.shouldAdjustSnackbarText()) {
                    ViewUtils.adjustSnackbarText(txtMessage);
                }
            }
            snackbar.show();
        }
    }

    /**
     * returning a right target view
     * @return
     */
    protected abstract View getLoadingTargetView();

    /**
     * switch loading state for targetView
     * @param layoutId
     * @param visibility
     * @return a loading container view
     */
    protected View showLoadingView(@LayoutRes int layoutId, boolean visibility) {
        // loadingView exists only if getLoadingTargetView returned a view in onViewCreated.
        // Otherwise this throws.
        if (loadingView == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (visibility) {
            return loadingView.showLoadingLayout(layoutId);
        } else {
            loadingView.hideLoading();
            return null;
        }
    }

    protected void setLoadingVisible(boolean visible) {
        // Same precondition as showLoadingView: without a loading target view this throws.
        if (loadingView == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (visible) {
            loadingView.showLoading();
        } else {
            loadingView.hideLoading();
        }
    }

    public boolean shouldHandleBack() {
        return false;
    }
}
