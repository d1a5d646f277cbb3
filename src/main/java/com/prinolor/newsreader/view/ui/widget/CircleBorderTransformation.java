/*
 * Glide bitmap transformation that crops the center square of an image, paints it as a filled
 * circle and strokes a border ring on top in the configured width and color. transform ignores the
 * requested output size and hands the source straight to cropCircleWithBorder.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import jp.wasabeef.glide.transformations.BitmapTransformation;

import java.security.MessageDigest;

public class CircleBorderTransformation extends BitmapTransformation {
    /**
     * Class name, mixed into the hash and the disk cache key.
     */
    private final String id = this.getClass().getName();
    private int borderColor;
    private float borderWidth;
    /**
     * Built once and reused for every bitmap; the stroke style paints only the ring outline.
     */
    private Paint borderPaint;

    public CircleBorderTransformation(float width, int color) {
        super();
        this.borderWidth = width;
        this.borderColor = color;

        this.borderPaint = new Paint();
        this.borderPaint.setColor(color);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setStrokeWidth(width);
        this.borderPaint.setDither(true);
    }

    private Bitmap cropCircleWithBorder(BitmapPool pool, Bitmap source) {
        // Side of the largest centered square; a 300x200 source gives size 200, x 50 and y 0.
        int size = Math.min(source.getWidth(), source.getHeight());

        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
        // Reuses a pooled bitmap when one is available, otherwise allocates a new one of size by
        // size.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader bitmap has the same size as the target, so the circle is filled pixel for
        // pixel with the squared image.
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        // The stroke is centered on its path, so the radius is cut by half the width to keep the
        // ring inside the bitmap: size 100 and width 4 give radius 48 and a ring from 46 to 50.
        canvas.drawCircle(r, r, r - this.borderWidth / 2f, this.borderPaint);
        return result;
    }

    /**
     * outWidth and outHeight are not used; the output side equals the shorter side of the source.
     */
    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircleWithBorder(pool, toTransform);
    }

    @Override
    public boolean equals(Object o) {
        // Equality, hash and cache key depend on the class, border width and border color.
        return o instanceof CircleBorderTransformation
                && Float.compare(((CircleBorderTransformation) o).borderWidth, this.borderWidth) == 0
                && ((CircleBorderTransformation) o).borderColor == this.borderColor;
    }

    @Override
    public int hashCode() {
        return (id.hashCode() * 31 + Float.floatToIntBits(borderWidth)) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The bar separators keep width and color apart in the key text, so width 4.0 and color -1
        // become id|4.0|-1.
        messageDigest.update((id + "|" + borderWidth + "|" + borderColor).getBytes(Key.CHARSET));
    }
}
