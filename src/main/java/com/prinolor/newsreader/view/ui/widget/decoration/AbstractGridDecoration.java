/*
 * Holds the spacing sizes and an optional solid-color divider shared by grid decorations. It
 * declares two package-private hooks, one that fills an item's offset Rect and one that paints
 * dividers on a Canvas. It does not extend RecyclerView.ItemDecoration, so these hooks run only
 * when other code calls them.
 */
package com.prinolor.newsreader.view.ui.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.RecyclerView;

/**
 * item边框的抽象类，有包含了横向的自定义边框和分割线
 *
 */
public abstract class AbstractGridDecoration {

    /**
     * 横向边框的大小
     */
    protected int horizontalSpacing;
    /**
     * 纵向边框的大小
     */
    protected int verticalSpacing;
    /**
     * 自定义边框
     */
    protected Drawable divider;

    protected int firstOffset;
    protected int lastOffset;

    public int getLastOffset() {
        return lastOffset;
    }

    public int getFirstOffset() {
        return firstOffset;
    }

    public void setLastOffset(int lastOffset) {
        this.lastOffset = lastOffset;
    }

    public void setFirstOffset(int firstOffset) {
        this.firstOffset = firstOffset;
    }


    public AbstractGridDecoration(int horizontalSpacing, int verticalSpacing,
                                  @ColorInt int color) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;

        // A color of 0 leaves divider null, so any drawing code must null-check it first.
        if (color != 0)
            divider = new ColorDrawable(color);
    }

    /**
     * Implementations set sides of outRect for one child view, in pixels, from horizontalSpacing
     * and verticalSpacing.
     */
    abstract void computeOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state);

    /**
     * Implementations paint divider into the gaps that computeOffsets reserves around each
     * attached child.
     */
    abstract void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state);

}
