/*
 * Abstract base for the app's activities, built around a fixed onCreate sequence. That sequence
 * picks the theme from the font setting, checks and inflates getLayoutId, binds views, and builds
 * a loading helper when a target view exists. It then subscribes to bus events, sets up the
 * immersive status bar, forces font scale to 1 and registers the exit-app receiver. initViews runs
 * last. onDestroy unbinds the views, unregisters the receiver and clears the subscriptions
 * collected by addDisposable. Subclasses change behaviour by overriding the layout,
 * loading-target, immersive and subscription hooks.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.prinolor.newsreader.AndroidApplication;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.prinolor.newsreader.event.BusEvent;
import com.prinolor.newsreader.event.ConfigEvent;
import com.prinolor.newsreader.event.EventBus;
import com.prinolor.newsreader.event.EventSubscriber;
import com.prinolor.newsreader.di.AppComponent;
import com.prinolor.newsreader.di.factory.ActivityModule;
import com.prinolor.newsreader.mvp.view.loading.LoadingStateView;
import com.prinolor.newsreader.util.ViewUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity extends Activity {

    /**
     * Registered in onCreate and unregistered in onDestroy; it finishes this activity when
     * AppUtils.sendExitAppBroadcast fires.
     */
    private ExitAppBroadcastReceiver exitAppReceiver;
    /**
     * Created lazily by addDisposable and cleared in onDestroy, so every subscription added here
     * ends with the activity.
     */
    private CompositeDisposable disposables;
    private Unbinder unbinder;
    /**
     * Stays null when getLoadingTargetView returns null, and then showLoadingView and
     * toggleLoading throw.
     */
    private LoadingStateView loadingHelper = null;
    private Disposable eventDisposable;
    private Disposable configEventDisposable;

    protected abstract void initViews();

    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    protected void addFragment(int resourceId, Fragment fragment) {
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.add(resourceId, fragment);
        transaction.commit();
    }

    public void adjustFontScale(Configuration configuration) {
        // The font scale is pinned at 1, so the system font-size setting does not change text
        // size: with density 3, scaledDensity becomes 1 × 3 = 3. The passed configuration object
        // is itself modified.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            String log = "scaledDensity = " + metrics.scaledDensity;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    protected ActivityModule createNavigator() {
        return new ActivityModule(this);
    }

    protected AppComponent getAppComponent() {
        return ((AndroidApplication) getApplication()).getComponent();
    }

    protected abstract int getLayoutId();

    protected abstract View getLoadingTargetView();

    public boolean isImmersive() {
        return true;
    }

    protected void onLogoutEvent(BusEvent event) {
        // Only events with code 21 lead to the logout handling; all other bus events are ignored
        // here.
        if (event.getCode() == 21) {
            ViewUtils.onLogout(this);
        }
    }

    /**
     * Activities subscribe to logout events unless they override this to return false.
     */
    protected boolean shouldSubscribeLogout() {
        return true;
    }

    /**
     * Config events are off by default; a subclass returns true here and overrides onConfigEvent
     * to receive them.
     */
    protected boolean shouldSubscribeConfig() {
        return false;
    }

    protected void showSnackbar(View targetView, @StringRes int msgResId) {
        Snackbar snackbar = Snackbar.make(targetView, msgResId, Snackbar.LENGTH_SHORT);
        View view = snackbar.getView();
        // The snackbar's first child is assumed to be a SnackbarContentLayout. Its text is tinted
        // only in night mode, and the null checks let a missing layout or text view skip the tint.
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) ((ViewGroup) view).getChildAt(0);
        if (contentLayout != null) {
            TextView contentTextView = (TextView) contentLayout.findViewById(R.id.snackbar_text);
            if (contentTextView != null) {
                if (ViewUtils.isNightMode()) {
                    ViewUtils.tintText(contentTextView);
                }
            }
        }
        snackbar.show();
    }

    private void subscribeLogoutEvent() {
        eventDisposable = EventBus.getDefault()
            .observe(BusEvent.class)
            .subscribeWith(new EventSubscriber<BusEvent>() {
                               @Override
                               protected void onEvent(BusEvent event) {
                                   onLogoutEvent(event);
                               }

                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                                   // Subscribing again on error keeps logout events flowing after
                                   // a failure. Each new subscription is also added to the
                                   // disposables, so onDestroy clears it.
                                   subscribeLogoutEvent();
                               }
                           }
            );
        addDisposable(eventDisposable);

    }

    private void subscribeConfigEvent() {
        // Unlike the logout subscription, this one is not renewed when an error occurs.
        configEventDisposable = EventBus.getDefault()
            .observeSticky(ConfigEvent.class)
            .subscribeWith(new EventSubscriber<ConfigEvent>() {
                               @Override
                               protected void onEvent(ConfigEvent event) {
                                   onConfigEvent(event);
                               }

                           }
            );
        addDisposable(configEventDisposable);

    }

    /**
     * Handle config change event.
     *
     * @param event the config event
     */
    protected void onConfigEvent(ConfigEvent event) {

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The font scale is adjusted before calling super, so the configuration passed on already
        // has font scale 1.
        adjustFontScale(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is chosen before setContentView so the inflated views use it; fontType 1 picks
        // the FontSong variant.
        if (NewsReaderConfig.getInstance(getApplicationContext()).fontType == 1) {
            setTheme(R.style.AppTheme_FontSong);
        } else {
            setTheme(R.style.AppTheme);
        }
        // A layout id of 0 stops creation with an exception before anything is inflated.
        if (getLayoutId() == 0) {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }
        setContentView(getLayoutId());
        // Binding must follow setContentView so the views exist; the unbinder is released in
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        //set loading target
        View v = getLoadingTargetView();
        if (v != null)
            loadingHelper = new LoadingStateView(v);

        if (shouldSubscribeLogout()) {
            subscribeLogoutEvent();
        }
        if (shouldSubscribeConfig()) {
            subscribeConfigEvent();
        }

        if (isImmersive()) {
            ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).fitsSystemWindows(true).init();
        }

        adjustFontScale(getResources().getConfiguration());

        exitAppReceiver = new ExitAppBroadcastReceiver();
        // This action string is the same one AppUtils.sendExitAppBroadcast sends.
        IntentFilter filter = new IntentFilter("com.prinolor.newsreader.view.ui.activity.BaseCompatActivity");
        registerReceiver(exitAppReceiver, filter);

        // Called last, so subclasses see bound views, the loading helper, subscriptions and the
        // receiver already in place.
        initViews();
    }

    @Override
    protected void onDestroy() {
        unbinder.unbind();
        // ImmersionBar 3 releases itself when the activity is destroyed.
        unregisterReceiver(exitAppReceiver);
        // Clearing disposes every collected subscription; the composite is null only if nothing
        // was ever added.
        if (disposables != null) disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pending push data is checked on every resume, passing this activity's class.
        PushHandleActivity.processPushData(getClass(), this);
    }

    protected void showSnackbarText(View targetView, String text) {
        // Null or empty text shows no snackbar at all.
        if (text == null || TextUtils.isEmpty(text)) return;
        Snackbar snackbar = Snackbar.make(targetView, text, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }

    /**
     * With show true, the layout is attached and its view returned. With show false, the helper is
     * hidden and null returned. Without a helper, both cases throw.
     */
    protected View showLoadingView(@LayoutRes int target, boolean show) {
        if (loadingHelper != null) {
            if (show) {
                return loadingHelper.attach(target);
            } else {
                loadingHelper.hide();
            }
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
        return null;
    }

    /**
     * Shows or hides the loading state already attached to the target view, and throws when there
     * is no loading helper.
     */
    protected void toggleLoading(boolean loading) {
        if (loadingHelper != null) {
            if (loading) {
                loadingHelper.show();
            } else {
                loadingHelper.hide();
            }
        } else {
            throw new IllegalArgumentException("You must return a right target view for loading");
        }
    }

    public class ExitAppBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, so only broadcasts carrying exitApp 1 finish the
            // enclosing activity.
            int exitApp = intent.getIntExtra("exitApp", 0);
            if (exitApp == 1) {
                finish();
            }
        }
    }
}
