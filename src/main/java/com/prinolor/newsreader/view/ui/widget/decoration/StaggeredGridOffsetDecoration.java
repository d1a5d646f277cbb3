package com.prinolor.newsreader.view.ui.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.orhanobut.logger.Logger;

/**
 * 瀑布流 item 四周间距
 */

public class StaggeredGridOffsetDecoration extends RecyclerView.ItemDecoration {

    private int startSpacing;
    private int endSpacing;
    private int middleSpacing;
    private int bottomSpacing;

    /**
     * All four values go into outRect unchanged. The layout manager must be a
     * StaggeredGridLayoutManager and each child's params its LayoutParams, or the casts below
     * throw ClassCastException.
     */
    public StaggeredGridOffsetDecoration(int startSpacing, int endSpacing, int middleSpacing, int bottomSpacing){
        this.startSpacing = startSpacing;
        this.endSpacing = endSpacing;
        this.middleSpacing = middleSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = layoutManager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        Logger.d("pos = "+position);
        int itemCount = parent.getAdapter().getItemCount();

        // When isFullSpan() is true the item returns here with outRect untouched, so it gets none of the
        // four spacings.
        if (layoutParams.isFullSpan())
            return;

        // Only getSpanIndex() == 0 gets startSpacing. Every other value takes the else branch, so with three
        // or more spans the middle ones also get endSpacing on the right. top is never set.
        if (layoutParams.getSpanIndex() == 0) { // 左边的
            outRect.left = startSpacing;
            outRect.right = middleSpacing;
            outRect.bottom = bottomSpacing;
        } else {// 右边的
            outRect.left = middleSpacing;
            outRect.bottom = bottomSpacing;
            outRect.right = endSpacing;
        }

        Logger.d("outRect = ("+outRect.left+","+outRect.right+","+outRect.top+","+outRect.bottom+")");
        
    }

}
