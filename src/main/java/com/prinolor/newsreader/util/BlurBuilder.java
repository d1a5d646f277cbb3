package com.prinolor.newsreader.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Fluent front of {@link AppUtils#blurBitmap(Context, Bitmap, int)}:
 * {@code BlurBuilder.with(context).bitmap(src).radius(5).sampling(2).blur()}.
 * <p>
 * The source bitmap is never changed: it is first copied, scaled down by the sampling factor, and
 * the copy is blurred and returned. A larger sampling blurs a smaller copy, which is faster and
 * looks blurrier.
 */
public class BlurBuilder {

    /** RenderScript's blur accepts radii in (0, 25]. */
    private static final int MAX_RADIUS = 25;

    private final Context context;
    private Bitmap source;
    private int radius = 10;
    private int sampling = 1;

    private BlurBuilder(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static BlurBuilder with(Context context) {
        return new BlurBuilder(context);
    }

    public BlurBuilder bitmap(Bitmap bitmap) {
        this.source = bitmap;
        return this;
    }

    public BlurBuilder radius(int radius) {
        this.radius = Math.max(1, Math.min(MAX_RADIUS, radius));
        return this;
    }

    /**
     * Down-scale factor applied before blurring; values below 1 count as 1.
     */
    public BlurBuilder sampling(int sampling) {
        this.sampling = Math.max(1, sampling);
        return this;
    }

    /**
     * Returns the blurred copy; throws IllegalStateException when no bitmap was given.
     */
    public Bitmap blur() {
        if (source == null) {
            throw new IllegalStateException("BlurBuilder needs a bitmap");
        }
        int width = Math.max(1, source.getWidth() / sampling);
        int height = Math.max(1, source.getHeight() / sampling);
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        // createScaledBitmap hands back the source itself when nothing changes; blur a mutable
        // ARGB copy instead, because blurBitmap writes its result into the bitmap it is given.
        Bitmap input = scaled.copy(Bitmap.Config.ARGB_8888, true);
        if (scaled != source) {
            scaled.recycle();
        }
        return AppUtils.blurBitmap(context, input, radius);
    }
}
