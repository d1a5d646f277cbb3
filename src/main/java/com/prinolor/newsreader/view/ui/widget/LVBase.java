/*
 * Abstract base for small looping loading views, each driven by one ValueAnimator from 0 to 1.
 * Subclasses supply init, called from the constructor, plus the repeat count and mode, per-frame
 * onUpdate and per-cycle onRepeat, and prepareAnimation, which runs just before the animator
 * starts. start and startWithDuration stop any earlier run first. stop calls getEndValue, so
 * subclasses use it as a reset hook, and its result also decides whether the stop sequence runs a
 * second time.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

public abstract class LVBase extends View {

    public LVBase(Context context) {
        this(context, null);
    }

    public LVBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LVBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs inside this constructor, before the subclass's own field initializers, so a
        // field assigned in init must not also have an initializer in the subclass.
        init();
    }

    private ValueAnimator startAnimator(float fromValue, float toValue, long duration) {
        animator = ValueAnimator.ofFloat(fromValue, toValue);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(getRepeatCount());
        // 1 and 2 are ValueAnimator.RESTART and REVERSE; any other value keeps the default restart
        // mode.
        if (1 == getRepeatMode()) {
            animator.setRepeatMode(1);
        } else if (2 == getRepeatMode()) {
            animator.setRepeatMode(2);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LVBase.this.onUpdate(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                LVBase.this.onRepeat(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
        // A freshly created animator is not running, so each call runs prepareAnimation and then
        // starts it.
        if (!animator.isRunning()) {
            prepareAnimation();
            animator.start();
        }
        return animator;
    }

    protected abstract void prepareAnimation();

    public int dpToPx(float dpValue) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3dp at density 2.625 is 7.875
        // + 0.5 = 8.375, which gives 8.
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * 初始化数据
     */
    protected abstract void init();

    public float getFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Height from the font's ascent to its descent, the same for any text drawn with this
        // paint, unlike getTextHeight, which measures the bounds of the actual glyphs.
        return fm.descent - fm.ascent;
    }

    protected abstract void onRepeat(Animator animation);

    /**
     * 获取文字高度
     */
    public float getTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        // A null text throws from text.length().
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    /**
     * 获取文字宽度
     */
    public float getTextWidth(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    protected abstract void onUpdate(ValueAnimator animation);

    /**
     * Public and replaced on every start; stop acts on whichever animator was created last.
     */
    public ValueAnimator animator;

    protected abstract int getRepeatCount();

    protected abstract int getRepeatMode();

    protected abstract int getEndValue();

    public void start() {
        stop();
        startAnimator(0, 1, 500);
    }

    public void startWithDuration(int duration) {
        stop();
        startAnimator(0, 1, duration);
    }

    public void stop() {
        if (animator != null) {
            clearAnimation();
            // The repeat count is set to 0 before cancel and end so an infinite animator finishes
            // instead of repeating.
            animator.setRepeatCount(0);
            animator.cancel();
            animator.end();
            // getEndValue runs on every stop with an animator, and a subclass that returns 0 gets
            // the cancel and end sequence a second time.
            if (getEndValue() == 0) {
                animator.setRepeatCount(0);
                animator.cancel();
                animator.end();
            }
        }
    }
}
