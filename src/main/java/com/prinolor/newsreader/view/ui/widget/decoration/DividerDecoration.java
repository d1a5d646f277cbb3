/*
 * Every getItemOffsets and onDraw call asks decorationFor which strategy fits the RecyclerView's
 * current layout manager, so the choice follows the layout manager rather than being fixed at
 * construction. The outer class drops header and unplaced positions before delegating offsets. The
 * linear and grid strategies read headerCount from the enclosing instance and check it again,
 * because their drawing walks the attached children directly. Drawing only fills the gaps that
 * computeOffsets reserved, so the two must keep agreeing on which positions get space.
 */
package com.prinolor.newsreader.view.ui.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 列表分割线/间距：the one ItemDecoration of the lists, which picks how to space and draw by the
 * RecyclerView's layout manager:
 * - LinearLayoutManager: a gap after every item but the last, verticalSpacing high in a vertical
 *   list and horizontalSpacing wide in a horizontal one;
 * - GridLayoutManager: horizontalSpacing between columns and verticalSpacing between rows, shared
 *   out so every column keeps the same width;
 * - StaggeredGridLayoutManager: StaggeredGridDecoration.
 * With a color (not 0) the gaps are filled with it, so they are drawn lines; without one they stay
 * empty. The first headerCount adapter positions (a list header, fixed rows) get no gap and no
 * line, and the rows after them count from there.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Space between columns of a vertical grid or between items of a horizontal list; a horizontal
     * grid puts it between its span groups instead.
     */
    private final int horizontalSpacing;
    private final int verticalSpacing;
    /**
     * 0 means no fill; it is what the two-argument constructor passes.
     */
    @ColorInt
    private final int color;

    /**
     * Created once here; the staggered strategy is only created by decorationFor the first time a
     * StaggeredGridLayoutManager is met.
     */
    private final LinearDecoration linearDecoration;
    private final GridDecoration gridDecoration;
    private StaggeredGridDecoration staggeredDecoration;

    /**
     * Never negative because setHeaderCount clamps it; 0 decorates every position.
     */
    private int headerCount;

    public DividerDecoration(int horizontalSpacing, int verticalSpacing) {
        this(horizontalSpacing, verticalSpacing, 0);
    }

    public DividerDecoration(int horizontalSpacing, int verticalSpacing, @ColorInt int color) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.color = color;
        linearDecoration = new LinearDecoration(horizontalSpacing, verticalSpacing, color);
        gridDecoration = new GridDecoration(horizontalSpacing, verticalSpacing, color);
    }

    /**
     * 设置不加分割线的头部条目数
     */
    public void setHeaderCount(int headerCount) {
        // A negative count such as -2 is stored as 0, so position checks against it stay
        // meaningful.
        this.headerCount = Math.max(0, headerCount);
    }

    public int getHeaderCount() {
        return headerCount;
    }

    /**
     * A null result (no layout manager, or an unsupported type) makes both callers leave offsets
     * at zero and draw nothing.
     */
    private AbstractGridDecoration decorationFor(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // GridLayoutManager is a LinearLayoutManager, so it is tested first.
        if (layoutManager instanceof GridLayoutManager) {
            return gridDecoration;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            return linearDecoration;
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Lazy creation; once made, the same instance is reused for later passes.
            if (staggeredDecoration == null) {
                staggeredDecoration = new StaggeredGridDecoration(horizontalSpacing, verticalSpacing, color);
            }
            return staggeredDecoration;
        }
        return null;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reset first so every early return below leaves the view with no extra space.
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        // NO_POSITION covers views whose adapter position is not known, such as ones being
        // removed.
        if (position == RecyclerView.NO_POSITION || position < headerCount) {
            return;
        }
        AbstractGridDecoration decoration = decorationFor(parent);
        if (decoration != null) {
            decoration.computeOffsets(outRect, view, parent, state);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        AbstractGridDecoration decoration = decorationFor(parent);
        if (decoration != null) {
            decoration.drawDividers(c, parent, state);
        }
    }

    /**
     * Prefers the State's count, which is what the current layout pass uses; falls back to the
     * adapter, and to 0 without one, which gives no item a trailing gap.
     */
    private static int itemCount(RecyclerView parent, RecyclerView.State state) {
        return state != null ? state.getItemCount()
                : parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
    }

    /**
     * 线性列表：条目之后留出间距（最后一条除外）
     */
    private class LinearDecoration extends AbstractGridDecoration {

        LinearDecoration(int horizontalSpacing, int verticalSpacing, int color) {
            super(horizontalSpacing, verticalSpacing, color);
        }

        /**
         * The cast holds because decorationFor hands this strategy only to LinearLayoutManagers
         * that are not grids.
         */
        private boolean isVertical(RecyclerView parent) {
            return ((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == RecyclerView.VERTICAL;
        }

        /**
         * With count 5 and headerCount 1, positions 1, 2 and 3 get a gap; 0 is a header and 4 is
         * last.
         */
        private boolean hasGapAfter(int position, int count) {
            return position != RecyclerView.NO_POSITION && position >= headerCount && position < count - 1;
        }

        @Override
        void computeOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (!hasGapAfter(position, itemCount(parent, state))) {
                return;
            }
            if (isVertical(parent)) {
                outRect.bottom = verticalSpacing;
            } else {
                outRect.right = horizontalSpacing;
            }
        }

        @Override
        void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // Without a drawable the reserved gaps are simply left empty.
            if (divider == null) {
                return;
            }
            boolean vertical = isVertical(parent);
            int count = itemCount(parent, state);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (!hasGapAfter(parent.getChildAdapterPosition(child), count)) {
                    continue;
                }
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Translations are added so a divider moves with its item during item animations.
                int tx = Math.round(child.getTranslationX());
                int ty = Math.round(child.getTranslationY());
                if (vertical) {
                    // The strip starts below the item's bottom margin and is exactly the
                    // verticalSpacing reserved in computeOffsets, spanning the item's width.
                    int top = child.getBottom() + params.bottomMargin + ty;
                    divider.setBounds(child.getLeft() + tx, top, child.getRight() + tx, top + verticalSpacing);
                } else {
                    int left = child.getRight() + params.rightMargin + tx;
                    divider.setBounds(left, child.getTop() + ty, left + horizontalSpacing, child.getBottom() + ty);
                }
                divider.draw(c);
            }
        }
    }

    /**
     * 网格：列间 horizontalSpacing、行间 verticalSpacing，各列等宽
     */
    private class GridDecoration extends AbstractGridDecoration {

        GridDecoration(int horizontalSpacing, int verticalSpacing, int color) {
            super(horizontalSpacing, verticalSpacing, color);
        }

        @Override
        void computeOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Headers keep zero offsets, which also makes drawDividers skip them because every
            // fill rectangle is then empty.
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION || position < headerCount) {
                return;
            }
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = layoutManager.getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = layoutManager.getSpanSizeLookup();
            int spanIndex = lookup.getSpanIndex(position, spanCount);
            int spanSize = lookup.getSpanSize(position);
            // The span group is the row index (or column index in a horizontal grid), used to tell
            // the first group after the headers from later ones.
            int group = lookup.getSpanGroupIndex(position, spanCount);
            int firstGroup = lookup.getSpanGroupIndex(headerCount, spanCount);
            boolean vertical = layoutManager.getOrientation() == RecyclerView.VERTICAL;
            // Across the rows (columns of a horizontal grid) each cell gives up part of the
            // spacing: the cell starting at span i has i * s / n before it and the rest after.
            int across = vertical ? horizontalSpacing : verticalSpacing;
            // With 3 spans and 12 px: span 0 gets 0 before and 8 after, span 1 gets 4 and 4, span
            // 2 gets 8 and 0; every cell gives up 8 px and each inner gap is 12.
            int before = spanIndex * across / spanCount;
            // A cell covering several spans takes its trailing share from where its last span
            // ends, e.g. spanIndex 0, spanSize 2 of 3 with 12 px gives 4 after.
            int after = across - (spanIndex + spanSize) * across / spanCount;
            // Only groups after the first one below the headers get leading space, so the first
            // row sits flush with the header block.
            int along = group > firstGroup ? (vertical ? verticalSpacing : horizontalSpacing) : 0;
            if (vertical) {
                outRect.left = before;
                outRect.right = after;
                outRect.top = along;
            } else {
                outRect.top = before;
                outRect.bottom = after;
                outRect.left = along;
            }
        }

        @Override
        void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state) {
            if (divider == null) {
                return;
            }
            // One Rect reused for the whole loop, cleared before each child.
            Rect offsets = new Rect();
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                offsets.set(0, 0, 0, 0);
                computeOffsets(offsets, child, parent, state);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Outer edges include margins and translation, matching where the reserved gap
                // begins.
                int left = child.getLeft() - params.leftMargin + Math.round(child.getTranslationX());
                int top = child.getTop() - params.topMargin + Math.round(child.getTranslationY());
                int right = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                int bottom = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                // 填充该格四周留出的间距
                fill(c, left - offsets.left, top - offsets.top, left, bottom + offsets.bottom);
                fill(c, right, top - offsets.top, right + offsets.right, bottom + offsets.bottom);
                // Top and bottom strips span only between left and right, so they do not overlap
                // the side strips.
                fill(c, left, top - offsets.top, right, top);
                fill(c, left, bottom, right, bottom + offsets.bottom);
            }
        }

        /**
         * Empty or inverted rectangles, from zero offsets, are skipped rather than drawn.
         */
        private void fill(Canvas c, int left, int top, int right, int bottom) {
            if (right > left && bottom > top) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }
}
