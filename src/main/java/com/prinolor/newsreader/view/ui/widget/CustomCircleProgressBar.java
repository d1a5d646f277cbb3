/*
 * setProgress clamps the value, cancels any running animation, and then either sets shownProgress
 * at once or animates it from its currently drawn value, invalidating on each step; onDraw reads
 * only shownProgress. Because an interrupted animation restarts from the intermediate value, quick
 * successive updates never jump backward. Detaching cancels the animator, so it stops changing
 * shownProgress and invalidating a view that has been removed.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.prinolor.newsreader.R;

/**
 * 圆环进度条（下载新版本、上传图片）：a grey ring with an arc over it from twelve o'clock,
 * clockwise, for a progress of 0..100, and the percentage in the middle. setProgress may animate
 * from the shown value to the new one.
 */
public class CustomCircleProgressBar extends View {

    /**
     * Progress scale: 0..100 maps onto 0..360 degrees of arc.
     */
    private static final int MAX = 100;
    private static final long ANIM_MILLIS = 300L;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * 12dp in pixels; the upper bound for the percentage text size.
     */
    private final float textSize;

    /** 当前绘制的进度，动画时为中间值 */
    private float shownProgress;
    private ValueAnimator animator;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.colorGrey7));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        textPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textSize = 12 * density;
    }

    /**
     * 设置进度
     *
     * @param progress 0..100, clamped
     * @param animate  true to move there over 300 ms, false to show it at once
     */
    public void setProgress(int progress, boolean animate) {
        // The same call is repeated on the main thread, so clamping and the animator only ever run
        // there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 上传、下载的进度可能来自工作线程
            post(() -> setProgress(progress, animate));
            return;
        }
        // Clamp: -5 becomes 0 and 130 becomes 100.
        int target = Math.max(0, Math.min(MAX, progress));
        if (animator != null) {
            // Cancelled before a new one starts, so two animators never write shownProgress at
            // once.
            animator.cancel();
            animator = null;
        }
        if (animate) {
            // Starts from what is drawn, not from the last target: while going from 40 to 80, a
            // call for 60 made at 55 animates from 55 to 60.
            animator = ValueAnimator.ofFloat(shownProgress, target);
            animator.setDuration(ANIM_MILLIS);
            animator.addUpdateListener(animation -> {
                shownProgress = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            shownProgress = target;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawing area excludes padding, and the ring fits the smaller side so it stays round.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        // Nothing is drawn before layout, or when the padding leaves no room.
        if (size <= 0) {
            return;
        }
        // 环宽为直径的十分之一
        float stroke = size / 10f;
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        // The stroke is centred on the path, so subtracting one stroke width keeps it inside: size
        // 100 gives stroke 10 and radius 45, with the outer edge at 50.
        float radius = (size - stroke) / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // -90 degrees is twelve o'clock; a shownProgress of 25 sweeps 90 degrees clockwise.
        canvas.drawArc(arcRect, -90f, 360f * shownProgress / MAX, false, arcPaint);

        // 中间的百分比文字，字号不超过环内空间
        textPaint.setTextSize(Math.min(textSize, radius * 0.6f));
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Shifting by half of ascent plus descent centres the glyphs vertically on cy, instead of
        // sitting them on it.
        float baseline = cy - (metrics.ascent + metrics.descent) / 2f;
        // Rounded for the label, so 49.6 shows as 50%.
        canvas.drawText(Math.round(shownProgress) + "%", cx, baseline, textPaint);
    }
}
