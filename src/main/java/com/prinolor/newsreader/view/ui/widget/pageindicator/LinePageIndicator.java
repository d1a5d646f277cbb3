/*
 * Draws one horizontal line per page in a row, centred inside the padding, using the accent paint
 * for the selected page and grey for the rest. LoopPageIndicator's onDraw supplies a positive
 * count and a clamped selected index. When the row is too narrow, lines and gaps shrink by the
 * same factor.
 */
package com.prinolor.newsreader.view.ui.widget.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.prinolor.newsreader.R;

/**
 * 线段页指示器（要闻轮播头部）：one short line per page, centred in a row, the current page's line
 * in the accent color and the others grey. Lines shrink to fit when the row is too narrow.
 */
public class LinePageIndicator extends LoopPageIndicator {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;
    private final float gapWidth;

    public LinePageIndicator(Context context) {
        this(context, null);
    }

    public LinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineWidth = dp(12);
        gapWidth = dp(4);
        // Both paints share the 2dp stroke. The round caps add half the stroke beyond each end of
        // every line.
        float stroke = dp(2);
        normalPaint.setStrokeWidth(stroke);
        normalPaint.setStrokeCap(Paint.Cap.ROUND);
        normalPaint.setColor(ContextCompat.getColor(context, R.color.colorGrey6));
        selectedPaint.setStrokeWidth(stroke);
        selectedPaint.setStrokeCap(Paint.Cap.ROUND);
        selectedPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    @Override
    void drawMarks(Canvas canvas, int count, int selected) {
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        float line = lineWidth;
        float gap = gapWidth;
        float total = count * line + (count - 1) * gap;
        // Line length and gap scale together so the row exactly fills the available width. For
        // example, 5 pages need 5*12 + 4*4 = 76dp; with 38dp available the scale is 0.5, giving
        // 6dp lines and 2dp gaps. The total > 0 check keeps the division safe.
        if (total > available && total > 0) {
            float scale = available / total;
            line *= scale;
            gap *= scale;
            total = available;
        }
        // This is the left end of the first line: the left padding plus half the unused width.
        float x = getPaddingLeft() + (available - total) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawLine(x, y, x + line, y, i == selected ? selectedPaint : normalPaint);
            // Each line starts one line length plus one gap after the previous one, using the
            // scaled values when the row was shrunk.
            x += line + gap;
        }
    }
}
