package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 刷新后的提示条，例如“为你推荐了10条新内容”。
 * Starts hidden (the layouts declare it gone). showMessage slides it down from its top edge,
 * keeps it for SHOW_MILLIS and slides it back up, leaving it GONE. A new message while one is
 * shown replaces the text and restarts the timer.
 */
public class TipView extends AppCompatTextView {

    private static final long SHOW_MILLIS = 2000L;
    private static final long ANIM_MILLIS = 300L;

    private final Runnable hideRunnable = this::hide;

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Default colors; callers may replace both with the page config's.
        setBackgroundColor(Color.parseColor("#D6E9FA"));
        setTextColor(Color.parseColor("#1E6FD9"));
    }

    /**
     * 显示提示信息，停留后自动隐藏
     */
    public void showMessage(String message) {
        setText(message);
        removeCallbacks(hideRunnable);
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            Animation in = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f);
            in.setDuration(ANIM_MILLIS);
            startAnimation(in);
        }
        postDelayed(hideRunnable, SHOW_MILLIS);
    }

    private void hide() {
        if (getVisibility() != VISIBLE) {
            return;
        }
        Animation out = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_MILLIS);
        startAnimation(out);
        // GONE at once; the running animation still draws the slide-out.
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A pending hide would otherwise keep the view referenced after its page is gone.
        removeCallbacks(hideRunnable);
        setVisibility(GONE);
        super.onDetachedFromWindow();
    }
}
