/*
 * Cycles through a list of strings on a scroll text view. start() runs a loop on a single
 * background thread that picks the next string, posts it to a Handler, then sleeps intervalMillis.
 * The Handler stores the index and text, advances the view and notifies the change listener. The
 * running flag is shared by both threads and ends the loop, and stop() also shuts down the
 * executor to cut a pending sleep short. Clicks report the index and text that the Handler
 * delivered last.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;

import com.prinolor.newsreader.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 垂直滚动文本提示控制器
 */
public class AutoVerticalScrollHelper {

    /**
     * Receives the last delivered index and text, read from currentIndex and currentText when the
     * view is clicked.
     */
    public interface OnItemClickListener {

        void onItemClick(int position, CharSequence title);
    }

    public interface OnItemChangedListener {

        void onItemChanged(int position);
    }

    /**
     * The only message code the handler acts on; any other message is ignored.
     */
    private static final int MSG_SWITCH_TEXT = 200;

    /**
     * Read before each sleep in the worker loop, so a change takes effect from the next tick.
     */
    private long intervalMillis = 1000; // 文本更新间隔

    private ScrollHandler handler;
    private List<String> texts;
    private CharSequence currentText;
    private ExecutorService executor;
    private boolean running;

    private OnItemChangedListener itemChangedListener;
    private OnItemClickListener itemClickListener;
    /**
     * Counts the texts posted so far and is never reset, so stop() followed by start() resumes the
     * cycle; with 3 texts, ticks 0, 1, 2, 3 give indices 0, 1, 2, 0.
     */
    private int tickCount = 0;
    /**
     * Written only by the handler; it stays 0, and currentText stays null, until the first message
     * arrives.
     */
    private int currentIndex = 0;
    private AutoVerticalScrollTextView scrollView;

    public AutoVerticalScrollHelper(AutoVerticalScrollTextView scrollView, ArrayList<String> texts) {
        // Handler() binds to the Looper of the calling thread, so the helper must be built on a
        // thread with a Looper, the same thread that handles the view.
        this.handler = new ScrollHandler(this);
        this.texts = texts;
        this.scrollView = scrollView;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        if (itemClickListener != null) {
            // Installs the view's own click listener; the lambda calls notifyItemClick with the
            // listener passed here.
            scrollView.setOnClickListener(v -> notifyItemClick(itemClickListener, v));
        }
    }


    public void setItemChangedListener(OnItemChangedListener itemChangedListener) {
        this.itemChangedListener = itemChangedListener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 设置文本更新间隔,默认1000毫秒
     */
    public AutoVerticalScrollHelper setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        return this;
    }

    /**
     * 判断是否处于滚动状态
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * 设置文本颜色
     */
    public AutoVerticalScrollHelper setTextColor(@ColorInt int color) {
        scrollView.setTextColor(color);
        return this;
    }

    /**
     * 设置文本字号
     */
    public AutoVerticalScrollHelper setTextSize(int unit, float size) {
        scrollView.setScrollTextSize(unit, size);
        return this;
    }

    /**
     * 开始滚动
     */
    public void start() {
        // running is set before the task is queued so that the loop's first check passes.
        running = true;
        startScrolling();
    }

    /**
     * 停止滚动
     */
    public void stop() {
        // Messages already posted still reach the handler after this.
        running = false;
        if (executor != null) {
            // shutdownNow interrupts the worker, ending a pending sleep with an
            // InterruptedException that exits the loop; clearing running alone would only stop it
            // after the current sleep.
            executor.shutdownNow();
        }
    }

    private void startScrolling() {
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // For a null or empty list nothing is posted and running is reset, so
                    // isRunning reports false.
                    if (texts != null && texts.size() > 0) {
                        while (running) {
                            //计算要显示的文本的下标
                            int index = tickCount % texts.size();
                            //根据下标获取要显示的文本
                            String text = texts.get(index);
                            tickCount++;
                            // The index travels in arg1 and the text in obj, so the view is only
                            // touched on the handler's thread.
                            handler.obtainMessage(MSG_SWITCH_TEXT, index, 0, text).sendToTarget();
                            // A single text is posted once, and the loop ends after one sleep.
                            if (texts.size() == 1) {
                                running = false;
                            }
                            Thread.sleep(intervalMillis);
                        }
                    } else {
                        running = false;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        // A shut-down executor takes no new work, so after stop() a fresh single-thread executor
        // is made.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        executor.execute(runnable);
    }

    private void notifyItemClick(OnItemClickListener itemClickListener, View v) {
        // 忽略过快的重复点击
        if (AppUtils.isFastDoubleClick()) return;
        // Before the first tick this reports index 0 and a null text.
        itemClickListener.onItemClick(currentIndex, currentText);
    }

    private static class ScrollHandler extends Handler {

        /**
         * Weak reference, so queued messages do not keep the helper alive; messages that arrive
         * after it is collected are dropped.
         */
        private final WeakReference<AutoVerticalScrollHelper> controllerRef;

        ScrollHandler(AutoVerticalScrollHelper holder) {
            controllerRef = new WeakReference<>(holder);
        }

        @Override
        public void handleMessage(Message msg) {
            AutoVerticalScrollHelper helper = controllerRef.get();
            if (helper == null) return;
            if (helper.scrollView == null) return;
            if (msg.what == MSG_SWITCH_TEXT) {
                helper.currentIndex = msg.arg1;
                helper.currentText = (CharSequence) msg.obj;
                //切换文本
                helper.scrollView.switchNext();
                //设置文本
                if (!TextUtils.isEmpty(helper.currentText)) {
                    // An empty text still triggers switchNext but skips setText.
                    helper.scrollView.setText(helper.currentText);
                }
                // Runs on the handler's thread after the view has been updated.
                if (helper.itemChangedListener != null) {
                    helper.itemChangedListener.onItemChanged(helper.currentIndex);
                }
            }
        }
    }
}
