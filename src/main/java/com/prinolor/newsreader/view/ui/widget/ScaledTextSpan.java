/*
 * Span that draws its text range at the surrounding font size times scale, centered vertically in
 * the line. getSize reports the scaled width so layout reserves matching space, and draw repaints
 * the range with a scaled copy of the paint. getSize leaves fontMetrics untouched, so the line
 * height stays that of the unscaled text.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class ScaledTextSpan extends ReplacementSpan {

    private final float scale;

    /**
     * 构造缩放文本
     * @param scale 缩放比例
     */
    public ScaledTextSpan(float scale) {
        this.scale = scale;
    }

    /**
     * 创建缩放后的Paint
     */
    private TextPaint createScaledPaint(Paint paint) {
        TextPaint scaledPaint = new TextPaint(paint);
        scaledPaint.setTextSize(scaledPaint.getTextSize() * scale);
        return scaledPaint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        CharSequence subText = text.subSequence(start, end);
        // 创建缩放后的Paint
        Paint scaledPaint = createScaledPaint(paint);

        // 计算缩放后文本的垂直位置
        Paint.FontMetricsInt fontMetrics = scaledPaint.getFontMetricsInt();
        // The baseline is placed so the middle of the glyph box meets the middle of the line: top
        // 0, bottom 60, y 45, ascent -20 and descent 5 give 75, then 45 - (37 - 30) = 38.
        int textHeight = fontMetrics.descent + y + y + fontMetrics.ascent;

        // 调整Y坐标，使文本垂直居中
        int adjustedTop = y - (textHeight / 2 - (top + bottom) / 2);

        // 绘制缩放后的文本
        canvas.drawText(subText.toString(), x, adjustedTop, scaledPaint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fontMetrics) {
        CharSequence subText = text.subSequence(start, end);
        Paint scaledPaint = createScaledPaint(paint);

        // 计算缩放后的文本宽度
        return (int) scaledPaint.measureText(subText.toString());
    }
}
