/*
 * The base class draws the image inside padding that is enlarged at construction; onDraw then adds
 * a grey full ring and an accent arc on top, both centred in the view. progress is the only state
 * shared between the caller's thread and drawing; it is volatile, and setProgress clamps it before
 * asking for a redraw through postInvalidate.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.prinolor.newsreader.R;

/**
 * 音频播放状态按钮：its image (play / pause icon) inside a thin ring, with an arc over the ring
 * for the play progress in percent (0..100), from twelve o'clock clockwise. setProgress may be
 * called from any thread.
 */
public class ProgressProfileView extends AppCompatImageView {

    private static final float MAX = 100f;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * 2dp in pixels; used both as the stroke width and to size the image inset.
     */
    private final float ringWidth;

    /**
     * volatile, so onDraw on the UI thread sees a value written by another thread.
     */
    private volatile float progress;

    public ProgressProfileView(Context context) {
        this(context, null);
    }

    public ProgressProfileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringWidth = 2 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.colorGrey7));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        // 图片画在圆环以内
        int inset = Math.round(ringWidth * 2);
        // Added to any padding already set: at density 2 the ring is 4px wide and each side gains
        // 8px.
        setPadding(getPaddingLeft() + inset, getPaddingTop() + inset,
                getPaddingRight() + inset, getPaddingBottom() + inset);
    }

    /**
     * 设置播放进度（百分比）
     */
    public void setProgress(float progress) {
        // Clamp: 120 becomes 100 and -1 becomes 0.
        this.progress = Math.max(0f, Math.min(MAX, progress));
        // postInvalidate, as the audio progress is polled on a worker thread
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The ring ignores padding and fits the smaller side of the whole view, so it sits at the
        // edge while the image is inset.
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // Pulled in by half a stroke: size 48 with ringWidth 4 gives radius 22, so the outer edge
        // lands at 24.
        float radius = (size - ringWidth) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        // A progress of 50 gives a 180 degree sweep, starting from -90 (twelve o'clock).
        float sweep = 360f * progress / MAX;
        if (sweep > 0) {
            canvas.drawArc(arcRect, -90f, sweep, false, progressPaint);
        }
    }
}
