package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 标题前的标签图片（如“专题”）：an ImageSpan of a bitmap that is drawn centred on the text of its
 * line whatever the vertical alignment asked for, so it sits level with the title on every API
 * level (ImageSpan's own ALIGN_CENTER only exists from API 29).
 */
public class TagSpan extends ImageSpan {

    /**
     * @param verticalAlignment kept for ImageSpan; the drawing is always centred
     */
    public TagSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        int width = drawable.getBounds().width();
        int height = drawable.getBounds().height();
        if (fm != null) {
            // 图片比文字高时撑开行高，并保持居中
            Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
            int textHeight = textMetrics.descent - textMetrics.ascent;
            int center = textMetrics.ascent + textHeight / 2;
            int ascent = Math.min(textMetrics.ascent, center - height / 2);
            int descent = Math.max(textMetrics.descent, center + height - height / 2);
            fm.ascent = ascent;
            fm.top = Math.min(textMetrics.top, ascent);
            fm.descent = descent;
            fm.bottom = Math.max(textMetrics.bottom, descent);
        }
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt textMetrics = paint.getFontMetricsInt();
        // 文字的垂直中心（相对基线 y）
        int textCenter = y + (textMetrics.ascent + textMetrics.descent) / 2;
        int transY = textCenter - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
