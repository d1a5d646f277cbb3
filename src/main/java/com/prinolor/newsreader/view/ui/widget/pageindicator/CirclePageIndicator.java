/*
 * Draws one filled circle per page in a horizontal row, centred inside the padding, using the
 * accent paint for the selected page and the grey paint for the rest. LoopPageIndicator calls
 * drawMarks from onDraw only when the count is positive, with the selected index already clamped
 * to 0..count-1.
 */
package com.prinolor.newsreader.view.ui.widget.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.prinolor.newsreader.R;

/**
 * 圆点页指示器（政务服务分页）：one dot per page, centred in a row, the current page's dot filled
 * with the accent color and the others grey.
 */
public class CirclePageIndicator extends LoopPageIndicator {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gapWidth;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = dp(3);
        gapWidth = dp(6);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setColor(ContextCompat.getColor(context, R.color.colorGrey6));
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    @Override
    void drawMarks(Canvas canvas, int count, int selected) {
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is capped at half the padded height, so a short view gets smaller circles
        // instead of clipped ones.
        float r = Math.min(radius, height / 2f);
        float step = 2 * r + gapWidth;
        float total = count * 2 * r + (count - 1) * gapWidth;
        // With a single circle there is no gap to shrink, and the count > 1 check also keeps the
        // division below from dividing by zero.
        if (total > available && count > 1) {
            // 放不下时压缩间距
            step = (available - 2 * r) / (count - 1);
            total = available;
        }
        // This is the centre of the first circle: the left padding, plus half the unused width,
        // plus one radius.
        float cx = getPaddingLeft() + (available - total) / 2f + r;
        float cy = getPaddingTop() + height / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(cx, cy, r, i == selected ? selectedPaint : normalPaint);
            cx += step;
        }
    }
}
