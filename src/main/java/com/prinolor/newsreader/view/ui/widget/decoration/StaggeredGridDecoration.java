/*
 * Computes spacing and draws dividers for a RecyclerView laid out by StaggeredGridLayoutManager,
 * in either orientation. computeOffsets reserves verticalSpacing and horizontalSpacing gaps around
 * each child. It treats the first spanCount adapter positions as the leading row or column and the
 * highest span index as the trailing edge. drawDividers then paints the inherited divider into
 * those gaps for the children currently attached. Both methods cast the layout manager and each
 * child's layout params to the staggered types, so neither works with another LayoutManager.
 */
package com.prinolor.newsreader.view.ui.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 用于瀑布流RecycleView
 */
public class StaggeredGridDecoration extends AbstractGridDecoration{

    /**
     * Spacing values go straight to the base class, and color 0 gives offsets only, with no drawn
     * divider.
     */
    public StaggeredGridDecoration(int horizontalSpacing, int verticalSpacing,
                                               @ColorInt int color) {
        super(horizontalSpacing, verticalSpacing, color);
    }

    /**
     * Sets outRect sides from the child's adapter position, its span index and whether it spans
     * every column. Sides not assigned here keep whatever value the caller's Rect already held.
     */
    @Override
    void computeOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A different LayoutManager throws ClassCastException here, because span count,
        // orientation and span index come only from the staggered types.
        final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        // A view with no adapter position gives -1, which passes the leading-row or leading-column
        // test and gets that spacing.
        int pos = parent.getChildAdapterPosition(view);

        int columnCount = layoutManager.getSpanCount();
        // len is the span count for a full-span item, otherwise 1. Example with columnCount 3: an
        // item with len 1 gets the first-row spacing at pos 0 to 2, and an item with len 3 gets
        // it only at pos 0.
        int len = layoutParams.isFullSpan() ? layoutManager.getSpanCount() : 1;

        // LinearLayout.VERTICAL has the same value, 1, as StaggeredGridLayoutManager.VERTICAL, so
        // this tests the scroll direction.
        if (layoutManager.getOrientation() == LinearLayout.VERTICAL) {

            // 第一行
            if (pos + len - 1 < columnCount)
                outRect.top = verticalSpacing;
            // With columnCount 3 and len 1, only getSpanIndex() == 2 gets a right spacing. Left and bottom
            // spacing apply to every item.
            if (layoutParams.getSpanIndex() + len == columnCount) // 最后一列
                outRect.right = horizontalSpacing;
            // Worked case with columnCount 2, horizontalSpacing 10 and verticalSpacing 8: pos 0 at
            // span 0 gets top 8, left 10 and bottom 8, and pos 1 at span 1 also gets right 10. pos
            // 2 gets no top.
            outRect.bottom = verticalSpacing;
            outRect.left = horizontalSpacing;
        } else {

            // 第一列
            if (pos + len - 1 < columnCount)
                outRect.left = horizontalSpacing;
            // 最后一行
            if (layoutParams.getSpanIndex() + len == columnCount)
                outRect.bottom = verticalSpacing;
            // Here every item gets right and top. With columnCount 2, horizontalSpacing 10 and
            // verticalSpacing 8, pos 3 at span 1 gets top 8, right 10 and bottom 8, and no left.
            outRect.right = horizontalSpacing;
            outRect.top = verticalSpacing;
        }
    }

    /**
     * Visits each attached child and draws at most two strips with the same divider. The first is
     * on the leading side, top in vertical mode and left in horizontal mode, for positions at or
     * past spanCount. The second lies between spans: on the right of every span but the last in
     * vertical mode, and on top of every span but the first in horizontal mode.
     */
    @Override
    void drawDividers(Canvas c, RecyclerView parent, RecyclerView.State state) {

        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();

        // Nothing is drawn when the constructor got color 0 or when getChildCount() is 0.
        if (divider == null || layoutManager.getChildCount() == 0) {
            return;
        }

        // rowCount is the span count, so it counts columns in vertical mode and rows in horizontal
        // mode. pos > rowCount - 1 below means the adapter position is at least the span count.
        int rowCount = layoutManager.getSpanCount();

        // Only attached children are visited, and getChildAt indexes these rather than adapter
        // positions.
        int childCount = parent.getChildCount();

        int[] spans = new int[rowCount];

        layoutManager.findLastVisibleItemPositions(spans);

        if (layoutManager.getOrientation() == LinearLayoutManager.VERTICAL) {

            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                // pos is -1 for a child with no adapter position, which fails every pos > rowCount
                // - 1 test and skips the strips and extensions that depend on it.
                int pos = parent.getChildAdapterPosition(view);
                int curSpan = params.getSpanIndex();

                // All operands are int, so the division truncates before the result widens to
                // float. A left decoration width of 15 with horizontalSpacing 10 gives (15+1-10)/2
                // = 3, and a width of 10 gives 0.
                float centerHorizontal = (layoutManager.getLeftDecorationWidth(view) + 1 - horizontalSpacing) / 2;
                // The same rule applies to the bottom inset: a height of 8 with verticalSpacing 8
                // gives 0, so strips sit right against the view.
                float centerVertical = (layoutManager.getBottomDecorationHeight(view) + 1 - verticalSpacing) / 2;

                /**
                 * 除第一行外，绘制顶部分割线
                 */
                if (pos > rowCount - 1) {
                    // The strip is widened by centerHorizontal into the gaps beside neighbouring
                    // columns, but not past the outer side of the first or last span.
                    int left = view.getLeft() + params.leftMargin;
                    if (curSpan > 0)
                        left -= centerHorizontal;
                    int right = view.getRight() + params.rightMargin;
                    if ((curSpan + 1) != rowCount)
                        right += centerHorizontal;
                    // Example: view top 100, topMargin 0, centerVertical 0 and verticalSpacing 8
                    // give a strip from 92 to 100, just above the view.
                    int top = (int) (view.getTop() + params.topMargin - centerVertical - verticalSpacing);
                    int bottom = top + verticalSpacing;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }

                /**
                 * 除最后一列外，绘制右侧分割线
                 */
                if ((curSpan + 1) % rowCount != 0) {
                    // Example: view right 200, rightMargin 0, centerHorizontal 0 and
                    // horizontalSpacing 10 put this strip at x 200 to 210.
                    int left = (int) (view.getRight() + params.rightMargin + centerHorizontal);
                    int right = left + horizontalSpacing;
                    int top = view.getTop() + params.topMargin;
                    // Past the first spanCount positions the strip is raised by 2*centerVertical +
                    // verticalSpacing, so it runs up through the band where this view's top strip
                    // is drawn.
                    if (pos > rowCount - 1){
                        top -= (centerVertical + centerVertical + verticalSpacing);
                    }
                    int bottom = view.getBottom() + params.bottomMargin;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }

        else {

            for (int i = 0; i < childCount; i++) {
                View view = parent.getChildAt(i);
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
                int pos = parent.getChildAdapterPosition(view);
                int curSpan = params.getSpanIndex();

                // These use the same integer division as the vertical branch, but with the right and
                // top decoration sizes in place of the left and bottom ones.
                float centerHorizontal = (layoutManager.getRightDecorationWidth(view) + 1 - horizontalSpacing) / 2;
                float centerVertical = (layoutManager.getTopDecorationHeight(view) + 1 - verticalSpacing) / 2;

                /**
                 * 除第一列外，绘制左侧分割线
                 */
                if (pos > rowCount - 1) {
                    // The left strip sits in the gap before the view: view left 300, leftMargin 0,
                    // centerHorizontal 0 and horizontalSpacing 10 give x 290 to 300.
                    int left = (int) (view.getLeft() + params.leftMargin - centerHorizontal - horizontalSpacing);
                    int right = left + horizontalSpacing;
                    int top = (int) (view.getTop() + params.topMargin - centerVertical);
                    int bottom = view.getBottom() + params.bottomMargin;
                    // The first span drops the upward extension and every span but the last gets a
                    // downward one, so the strip stretches only into the gaps between rows.
                    if (curSpan == 0){
                        top += centerVertical;
                    }
                    if (curSpan + 1 !=  rowCount){
                        bottom += centerVertical;
                    }
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }

                /**
                 * 除第一行外，绘制顶部分割线
                 */
                if (curSpan > 0) {
                    int left = view.getLeft() + params.leftMargin;
                    // Past the first spanCount positions the strip reaches left by
                    // 2*centerHorizontal + horizontalSpacing, across the band where the left strip
                    // is drawn.
                    if (pos > rowCount - 1) {
                        left -= (centerHorizontal * 2 + horizontalSpacing);
                    }
                    int right = view.getRight() + params.rightMargin;
                    // With centerVertical 0 and verticalSpacing 8, a view at top 120 gets a strip
                    // from 112 to 120.
                    int top = (int) (view.getTop() + params.topMargin - centerVertical - verticalSpacing);
                    int bottom = top + verticalSpacing;
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }

    }
}
