/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.listener.OnItemSwipeListener):
 * told by BaseItemDraggableAdapter about a row swipe. Positions are data positions.
 */
package com.chad.library.adapter.base.listener;

import android.graphics.Canvas;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemSwipeListener {

    /**
     * A swipe of this row has started.
     */
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * The row is back at rest, whether it was swiped away or not.
     */
    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * The row was swiped away. The listener decides what happens to its data (remove(pos), ...).
     */
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    /**
     * Draws behind a moving row. The canvas is clipped to the uncovered strip and its origin is
     * that strip's top-left corner; dX is the row's offset (negative when swiped to the left).
     */
    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
