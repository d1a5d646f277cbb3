/*
 * Stand-in for SwitchButton (com.suke.widget.SwitchButton, zcweng), written from the app's calls: an
 * iOS-style on/off switch drawn as a rounded track with a round thumb. A tap toggles it;
 * setChecked sets it. Either way, a change of state is reported to the OnCheckedChangeListener,
 * so the app attaches its listener after setting the initial state. Layout attributes are not read.
 */
package com.suke.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Unlike the library's switch, which has isChecked() and toggle(), this stub lets the state be
 * changed only through setChecked or a click, and read only through the listener.
 */
public class SwitchButton extends View {

    private static final int CHECKED_COLOR = 0xFF51D367;
    private static final int UNCHECKED_COLOR = 0xFFDDDDDD;
    private static final int THUMB_COLOR = Color.WHITE;

    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    /**
     * Thumb position, 0 at the off end and 1 at the on end.
     */
    private float thumbFraction;
    private ValueAnimator animator;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Sets the state. When it changes, the thumb slides over and the listener is told.
     */
    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        animateThumb(checked ? 1f : 0f);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * A click is the only input here. The library's switch also lets the user drag the thumb with
     * a finger.
     */
    @Override
    public boolean performClick() {
        setChecked(!checked);
        return super.performClick();
    }

    private void animateThumb(float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (!isAttachedToWindow()) {
            thumbFraction = target;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(thumbFraction, target);
        animator.setDuration(200L);
        animator.addUpdateListener(animation -> {
            thumbFraction = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) dp(58) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) dp(36) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float trackHeight = Math.min(height, width / 1.6f);
        float trackTop = top + (height - trackHeight) / 2f;
        float radius = trackHeight / 2f;

        paint.clearShadowLayer();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(blend(UNCHECKED_COLOR, CHECKED_COLOR, thumbFraction));
        rect.set(left, trackTop, left + width, trackTop + trackHeight);
        canvas.drawRoundRect(rect, radius, radius, paint);

        float inset = dp(1.5f);
        float thumbRadius = radius - inset;
        float startX = left + radius;
        float endX = left + width - radius;
        float cx = startX + (endX - startX) * thumbFraction;
        paint.setColor(THUMB_COLOR);
        paint.setShadowLayer(dp(2), 0, dp(1), 0x33000000);
        canvas.drawCircle(cx, trackTop + radius, thumbRadius, paint);
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (Color.alpha(from) + (Color.alpha(to) - Color.alpha(from)) * fraction);
        int r = (int) (Color.red(from) + (Color.red(to) - Color.red(from)) * fraction);
        int g = (int) (Color.green(from) + (Color.green(to) - Color.green(from)) * fraction);
        int b = (int) (Color.blue(from) + (Color.blue(to) - Color.blue(from)) * fraction);
        return Color.argb(a, r, g, b);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
