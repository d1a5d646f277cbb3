/*
 * Snap helper for a RecyclerView that scrolls the snapped item so that its center meets the center
 * of the list, and leaves the first or last item alone when it already touches its edge.
 * calculateDistanceToFinalSnap asks computeOffset once for each axis the list can scroll, using
 * OrientationHelpers cached per axis. computeOffset reads the RecyclerView captured in
 * attachToRecyclerView to look up adapter positions.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class CenterSnapHelper extends LinearSnapHelper {
    /**
     * Set by attachToRecyclerView; attaching with null clears it.
     */
    private RecyclerView recyclerView;
    /**
     * Each helper is built on first use from the layout manager passed at that time and reused on
     * later calls.
     */
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // computeOffset reads this field, so attachToRecyclerView() must have run before any offset is computed.
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Returns {x distance, y distance} for the snap scroll; when the view's end touches the padded
     * end, computeOffset reads the adapter's item count, so an adapter must be set.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        // Each axis is computed on its own; an axis the layout manager cannot scroll gets 0, so a
        // vertical list yields {0, dy}.
        if (layoutManager.canScrollHorizontally()) {// horizontal layout
            out[0] = computeOffset(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {// vertical layout
            out[1] = computeOffset(targetView, getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    /**
     * 计算目标视图中心相对容器中心的偏移量，首尾项已贴边时为0
     */
    private int computeOffset(View targetView, OrientationHelper helper) {
        // Returns 0 when the first item's decorated start is 0 or the last item's decorated end is the
        // end after padding. Otherwise start + (end - start) / 2 - (endPad - startPad) / 2, integer
        // division: start 100, end 300, endPad 1000 and startPad 0 give 100 + 100 - 500 = -300.
        return (helper.getDecoratedStart(targetView) == 0 && (recyclerView.getChildAdapterPosition(targetView) == 0)) || (helper.getDecoratedEnd(targetView) == helper.getEndAfterPadding() && (recyclerView.getChildAdapterPosition(targetView) == recyclerView.getAdapter().getItemCount() - 1)) ?
                0 :
                helper.getDecoratedStart(targetView)
                        +
                        (helper.getDecoratedEnd(targetView) - helper.getDecoratedStart(targetView)) / 2
                        - (helper.getEndAfterPadding() - helper.getStartAfterPadding()) / 2;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

}
