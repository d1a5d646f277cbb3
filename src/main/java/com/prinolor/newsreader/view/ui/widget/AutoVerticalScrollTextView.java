/*
 * Builds its two lines through the ViewSwitcher factory, each a single-line TextView, and gives
 * the switcher one slide-in and one slide-out animation. Because showNext changes which child is
 * current, the caller must call setText after switchNext to label the incoming line; calling it
 * first changes the line about to leave.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.ColorInt;

/**
 * 垂直滚动的单行文字（搜索提示、要闻轮播），driven by AutoVerticalScrollHelper: switchNext()
 * slides the shown line up and out while the other line slides in from below, and setText() then
 * puts the new text on the line now coming in. Text color and size apply to both lines.
 */
public class AutoVerticalScrollTextView extends ViewSwitcher {

    /**
     * Both slides share this duration, so the incoming and outgoing lines move in step.
     */
    private static final long ANIM_MILLIS = 400L;

    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFactory builds both children straight away, so setTextColor and setScrollTextSize
        // find two TextViews from construction on.
        setFactory(this::makeLine);
        // Fractions are of the parent's height: the incoming line moves from 1 (one full height
        // below) to 0, and the outgoing line from 0 to -1, so both travel upward together.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private View makeLine() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        // One line with an end ellipsis keeps long text within one row.
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return textView;
    }

    private Animation slide(float fromYFraction, float toYFraction) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, fromYFraction, Animation.RELATIVE_TO_PARENT, toYFraction);
        animation.setDuration(ANIM_MILLIS);
        return animation;
    }

    /**
     * 切换到下一行（带滚动动画）
     */
    public void switchNext() {
        // showNext wraps around, so with two children it alternates between them.
        showNext();
    }

    /**
     * 设置当前行的文字
     */
    public void setText(CharSequence text) {
        ((TextView) getCurrentView()).setText(text);
    }

    /**
     * Affects only the children that exist now, which are both lines.
     */
    public void setTextColor(@ColorInt int color) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(color);
        }
    }

    public void setScrollTextSize(int unit, float size) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(unit, size);
        }
    }
}
