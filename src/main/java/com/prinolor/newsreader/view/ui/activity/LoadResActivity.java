package com.prinolor.newsreader.view.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import com.prinolor.newsreader.R;
import com.orhanobut.logger.Logger;

/**
 * 首次启动时加载资源的等待页
 * <p>
 * Started by BaseApplication.LoadResThread, in the ":async_launch" process, while the launching
 * process waits. It installs the secondary dex files off the main thread, then tells the waiting
 * process through the Messenger in the "MESSENGER" extra and closes. It is a plain Activity and
 * uses none of the app's base screens, which would set up injection and the event bus in a
 * process that only waits.
 */
public class LoadResActivity extends Activity {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildContentView());

        new Thread(this::loadResources, "LoadResThread").start();
    }

    /**
     * White page with the splash logo at the bottom and a progress circle in the middle.
     */
    private FrameLayout buildContentView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(ContextCompat.getColor(this, R.color.color_white));

        ProgressBar progressBar = new ProgressBar(this);
        progressBar.setIndeterminate(true);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ImageView imgLogo = new ImageView(this);
        imgLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imgLogo.setImageResource(R.drawable.ic_splash_bottom_logo1);
        int logoHeight = (int) (120 * getResources().getDisplayMetrics().density + 0.5f);
        root.addView(imgLogo, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                logoHeight, Gravity.BOTTOM));
        return root;
    }

    /**
     * Runs on its own thread; the reply and finish() go back to the main thread.
     */
    private void loadResources() {
        long start = System.currentTimeMillis();
        MultiDex.install(getApplication());
        Logger.d("load resources cost " + (System.currentTimeMillis() - start));
        mainHandler.post(this::notifyLoaded);
    }

    private void notifyLoaded() {
        Messenger messenger = getIntent().getParcelableExtra("MESSENGER");
        if (messenger != null) {
            try {
                messenger.send(Message.obtain());
            } catch (RemoteException e) {
                // The waiting process is gone; there is nobody left to tell.
                Logger.w("launcher process not reachable: " + e.getLocalizedMessage());
            }
        }
        finish();
    }

    /**
     * Back is ignored: the launching process waits for this page to report.
     */
    @Override
    public void onBackPressed() {
    }
}
