/*
 * Base for support-library fragments whose visibility is reported through setUserVisibleHint,
 * deferring the first data load until the fragment has both a created activity and a first visible
 * hint. onActivityCreated and the first visible hint each call tryLoadOnce, and later visibility
 * changes, resumes and pauses are routed to onVisible and onInvisible. onViewCreated wires
 * optional event-bus subscriptions, view binding and a loading overlay before calling initViews.
 * Every Rx subscription goes into one CompositeDisposable that is cleared in onDestroyView.
 * Helpers cover login checks, marking news items read, toasts, snackbars and loading states.
 */
package com.prinolor.newsreader.view.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinolor.newsreader.AndroidApplication;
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
import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.logger.Logger;
import com.umeng.uverify.config.UVerifySignInHelper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class LazyBaseFragment extends Fragment {
    protected Context context = null;
    private CompositeDisposable disposables;
    private Disposable loginSubscription;
    private Disposable pageSubscription;
    private boolean firstResume = true;
    private Unbinder unbinder;
    private boolean firstVisible = true;
    private boolean firstHidden = true;
    private UVerifySignInPresenter session;
    private UVerifySignInHelper verifyHelper;
    private LoadingStateView loadingView = null;

    /**
     * Set by the first of the two tryLoadOnce calls, and read by the second to decide that
     * loadData may run.
     */
    private boolean loadReady;

    // Loads data only once both the activity is created and the fragment is first visible
    private synchronized void tryLoadOnce() {
        // Trace: the first caller, whichever of onActivityCreated or the first visible hint comes
        // first, flips loadReady from false to true and returns. The second caller finds it true
        // and runs loadData. Any further call while loadReady is true loads again, but
        // firstVisible limits the visibility side to one call.
        if (loadReady) {
            loadData();
        } else {
            loadReady = true;
        }
    }

    private void  initLoginHelper() {
        // Needs an attached fragment: the sign-in presenter comes from the application object, and
        // the helper binds it to the current activity.
        session = ((AndroidApplication) getContext().getApplicationContext()).getUVerifySignInPresenter();
        verifyHelper = new UVerifySignInHelper(getActivity(), session);
    }

    private void subscribeLoginEvent() {
        // On error the subscriber resubscribes, so BusEvents keep reaching onLoginEvent after a
        // failure. Each new subscription is added to the same disposables and cleared with the
        // view.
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
        // Each ConfigEvent is passed to onPageEvent. The subscription is made only when
        // shouldSubscribePageEvent returns true, and it is cleared with the view.
        pageSubscription = EventBus.getInstance().observeSticky(ConfigEvent.class)
            .subscribeWith(new EventSubscriber<ConfigEvent>() {
                @Override
                protected void onEvent(ConfigEvent t) {
                    onPageEvent(t);
                }
            });
        addDisposable(pageSubscription);
    }

    /**
     * Checked in onViewCreated. Returning true routes every posted BusEvent to onLoginEvent.
     */
    abstract boolean shouldSubscribeLoginEvent();

    abstract void initInjection();

    /**
     * 此处是第一次对用户可见时调用获取数据
     */
    protected abstract void loadData();

    protected abstract void onInvisible();

    protected abstract void onVisible();

    public boolean shouldHandleBack() {
        return false;
    }

    /**
     * 用来初始化View的方法
     */
    protected abstract void initViews();

    protected abstract int getLayoutResId();

    abstract void onLoginEvent(BusEvent event);

    protected void onPageEvent(ConfigEvent event) {

    }

    protected boolean shouldSubscribePageEvent() {
        return false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public View onCreateView(android.view.LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs before any view work, so injected fields are ready for initViews and the
        // event handlers.
        initInjection();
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
        if (shouldSubscribeLoginEvent()) {
            subscribeLoginEvent();
        }

        if (shouldSubscribePageEvent()) {
            subscribePageEvent();
        }
        // Binding must come before initViews, which uses the bound fields. getLoadingTargetView is
        // also called after binding, so it can return a bound view.
        unbinder = ButterKnife.bind(this, view);
        // A null target leaves loadingView null, and showLoadingView and setLoadingVisible then
        // throw.
        if (getLoadingTargetView() != null) {
            loadingView = new LoadingStateView(getLoadingTargetView());
        }
        initViews();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of the two calls tryLoadOnce needs before loadData runs.
        tryLoadOnce();
    }

    protected abstract View getLoadingTargetView();

    public boolean shouldPreload() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every hide, including the first, posts a BusEvent with code 33 on the bus.
        if (!isVisibleToUser) {
            EventBus.getInstance().post(new BusEvent(33, null));
        }
        // The first visible hint goes to tryLoadOnce instead of onVisible. The first hidden hint
        // goes to the empty onFirstHidden instead of onInvisible. Subclasses therefore get
        // onVisible and onInvisible only for later changes.
        if (isVisibleToUser) {
            if (firstVisible) {
                firstVisible = false;
                tryLoadOnce();
            } else {
                onVisible();
            }
        } else {
            if (firstHidden) {
                firstHidden = false;
                onFirstHidden();
            } else {
                onInvisible();
            }
        }
    }

    private void onFirstHidden() {

    }

    @Override
    public void onDestroyView() {
        // clear() rather than dispose() keeps the container usable if the view is created again
        // and addDisposable is called.
        if (disposables != null) {
            disposables.clear();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // onInvisible fires on pause only for the fragment currently marked visible to the user.
        if (getUserVisibleHint()) {
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because the first visible state is handled through
        // tryLoadOnce. Later resumes of the visible fragment call onVisible.
        if (firstResume) {
            firstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onVisible();
        }
    }

    /**
     * Creates the shared container lazily, so subclasses can add subscriptions before
     * onViewCreated.
     */
    public void addDisposable(Disposable d) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }

    protected <C> C getHost(Class<C> clazz) {
        // Assumes the host activity implements HasComponent. A ClassCastException follows if it
        // does not, or if its component is not of the given class.
        return clazz.cast(((HasComponent)getActivity()).getComponent());
    }

    protected FragmentManager getActivityFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    protected boolean isLoggedIn() {
        // A stored token of "0" means not logged in. Any other value, including null, counts as
        // logged in.
        return !TextUtils.equals(NewsReaderConfig.getInstance(getContext()).token, "0");
    }

    protected void  markItemRead(NewsReadPresenter presenter, ListItem item, int position, BaseQuickAdapter adapter) {
        // Only items with both a post id and a source type are treated as news. The adapter
        // position is offset by the header count, so position 2 with one header refreshes row 3.
        if (item.getPostId() != null && item.getSourceType() != null) {
            presenter.markNewsRead(item);
            item.setHasRead(true);
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        } else {
            Logger.w("not a news list item");
        }
    }

    protected void showToast(String message) {
        // Uses the application instance as context rather than the fragment's activity.
        Toast.makeText(AndroidApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    protected void showSnackbar(View content, @StringRes int message) {
        // Shown only while this fragment holds the user-visible hint.
        if (getUserVisibleHint()) {
            Snackbar.make(content, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    protected void showSnackbarText(View content, String text) {
        if (!TextUtils.isEmpty(text) && content != null && getUserVisibleHint()) {
            Snackbar.make(content, text, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * 检查登录状态
     */
    public boolean checkLogin() {
        // The helper is created on first use, so the fragment must be attached when checkLogin is
        // first called.
        if (verifyHelper == null) {
            initLoginHelper();
        }
        return verifyHelper.checkLogin();
    }

    /**
     * switch loading state for targetView
     * @param layoutId
     * @param visibility
     * @return loading container view
     */
    protected View showLoadingView(@LayoutRes int layoutId, boolean visibility) {
        // loadingView exists only if getLoadingTargetView returned a view in onViewCreated.
        // Calling this before then, or without a target, throws.
        if (loadingView == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        // Returns the container from showLoadingLayout when showing, and null when hiding.
        if (visibility) {
            return loadingView.showLoadingLayout(layoutId);
        } else {
            loadingView.hideLoading();
            return null;
        }
    }

    protected void setLoadingVisible(boolean visible) {
        if (loadingView == null) {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        if (visible) {
            loadingView.showLoading();
        } else {
            loadingView.hideLoading();
        }
    }

}
