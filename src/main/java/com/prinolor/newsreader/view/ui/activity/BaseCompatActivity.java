/*
 * Root activity that applies app-wide settings. On create it picks the theme from
 * NewsReaderConfig, pins the font scale to 1 and registers a receiver that finishes the activity
 * on an exit broadcast. Saved fragment state is stripped on both save and restore, so fragments
 * are not rebuilt from a saved bundle. Rx subscriptions added through addDisposable are cleared in
 * onDestroy, together with unregistering the receiver.
 */
package com.prinolor.newsreader.view.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseCompatActivity extends AppCompatActivity {
    /**
     * Bundle key under which the support library stores fragment state. It is removed so the
     * fragment manager finds nothing to restore.
     */
    private static final String FRAGMENTS_KEY = "android:support:fragments";
    private ExitAppBroadcastReceiver exitReceiver;

    private CompositeDisposable disposables;

    /**
     * The composite is created on first use, so screens that never subscribe never allocate one.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The scale is reset before super sees the new configuration, so the system font size
        // never takes effect.
        applyFontScale(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            savedInstanceState.remove(FRAGMENTS_KEY);
        }
        super.onCreate(savedInstanceState);
        // fontType 1 selects the song-font theme. Any other value uses the default theme.
        if (NewsReaderConfig.getInstance(getApplicationContext()).fontType == 1) {
            setTheme(R.style.AppTheme_FontSong);
        } else {
            setTheme(R.style.AppTheme);
        }

        applyFontScale(getResources().getConfiguration());

        exitReceiver = new ExitAppBroadcastReceiver();
        // Every screen listens for the same action. A broadcast carrying exitApp=1 therefore
        // closes all open screens that registered.
        IntentFilter intentFilter = new IntentFilter("com.prinolor.newsreader.view.ui.activity.BaseCompatActivity");
        registerReceiver(exitReceiver, intentFilter);
    }

    /**
     * Pins text scaling to 1. For example, a system fontScale of 1.3 is reset to 1 and
     * scaledDensity becomes equal to density, so sp sizes render the same as dp. With a scale of
     * exactly 1, nothing is changed.
     */
    public void applyFontScale(Configuration newConfig) {
        if (newConfig.fontScale != 1) {//非默认值
            newConfig.fontScale = 1;
            Resources res = getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            android.view.Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            display.getMetrics(dm);
            dm.scaledDensity = newConfig.fontScale * dm.density;
            String message = "scaledDensity = " + dm.scaledDensity;
            getBaseContext().getResources().updateConfiguration(newConfig, dm);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered once and then nulled, so a repeated call does not unregister twice.
        if (exitReceiver != null) {
            unregisterReceiver(exitReceiver);
            exitReceiver = null;
        }
        if (disposables != null) {
            // clear disposes every subscription but keeps the composite usable.
            disposables.clear();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Removed after super has written the bundle, so the fragment state is dropped from what
        // is saved.
        outState.remove(FRAGMENTS_KEY);
    }

    public class ExitAppBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0. Only the value 1 finishes the activity.
            int exitApp = intent.getIntExtra("exitApp", 0);
            if (exitApp == 1) {
                BaseCompatActivity.this.finish();
            }
        }
    }
}
