/*
 * Draws three dots in equal columns, one of which pulses: its radius is the base radius times the
 * animator value, clamped to at least 0.2 of it. Each repeat moves the pulse to the next dot,
 * wrapping from the last back to the first, and the animation repeats forever in restart mode.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class LVCircularZoom extends LVBase {

    private float viewWidth = 0;
    private float viewHeight = 0;
    /**
     * Radius in raw pixels, not converted from dp.
     */
    private float dotRadius = 8;
    private int dotCount = 3;
    private Paint paint;
    private float scale = 1;
    /**
     * Number of completed cycles; tick % dotCount selects the pulsing dot.
     */
    private int tick = 0;

    public LVCircularZoom(Context context) {
        super(context);
    }

    public LVCircularZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LVCircularZoom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void setupPaint() {
        // Runs from LVBase's constructor through init; paint has no field initializer, so this
        // assignment survives construction.
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void init() {
        setupPaint();
    }

    @Override
    protected void prepareAnimation() {

    }

    @Override
    protected void onRepeat(Animator animation) {
        tick += 1;
    }

    @Override
    protected void onUpdate(ValueAnimator animation) {
        scale = (float) animation.getAnimatedValue();
        // Clamped so the pulsing dot never shrinks below a fifth of its size, 1.6px with the
        // default radius.
        if (scale < 0.2) {
            scale = 0.2f;
        }
        invalidate();
    }

    @Override
    protected int getRepeatCount() {
        // -1 is ValueAnimator.INFINITE, so the pulse runs until stop.
        return -1;
    }

    @Override
    protected int getRepeatMode() {
        return 1;
    }

    @Override
    protected int getEndValue() {
        // Resets scale and tick when LVBase.stop calls it; returning 0 makes stop run its cancel
        // sequence again.
        scale = 0;
        tick = 0;
        return 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With width 300, partWidth is 100 and the dots sit at x = 50, 150 and 250; at tick 4 the
        // middle dot pulses, since 4 % 3 = 1. Before measurement both sizes are 0, so every dot is
        // drawn at the origin.
        float partWidth = viewWidth / dotCount;
        for (int i = 0; i < dotCount; i++) {
            if (i == tick % dotCount) {
                canvas.drawCircle(partWidth * i + partWidth / 2, viewHeight / 2, dotRadius * scale, paint);
            } else {
                canvas.drawCircle(partWidth * i + partWidth / 2, viewHeight / 2, dotRadius, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void setViewColor(int color) {
        paint.setColor(color);
        // postInvalidate lets the color change be requested from a thread other than the UI
        // thread.
        postInvalidate();
    }
}
