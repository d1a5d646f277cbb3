package com.prinolor.newsreader.view.ui.widget;

import android.view.View;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class CenterSnapHelper extends t {
    private RecyclerView recyclerView;
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    @Override
    public void b(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        // computeOffset reads this field, so b() must have run before any offset is computed.
        this.recyclerView = recyclerView;
        super.b(recyclerView);
    }

    @Override
    public int[] c(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.n()) {// horizontal layout
            out[0] = computeOffset(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }
        if (layoutManager.o()) {// vertical layout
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
        // Returns 0 when the first adapter item has g() == 0 or the last item has d() == i().
        // Otherwise it returns g + (d - g) / 2 - (i - n) / 2 with integer division. For example, g
        // 100, d 300, i 1000 and n 0 give 100 + 100 - 500 = -300.
        return (helper.g(targetView) == 0 && (recyclerView.getChildAdapterPosition(targetView) == 0)) || (helper.d(targetView) == helper.i() && (recyclerView.getChildAdapterPosition(targetView) == recyclerView.getAdapter().getItemCount() - 1)) ?
                0 :
                helper.g(targetView)
                        +
                        (helper.d(targetView) - helper.g(targetView)) / 2
                        - (helper.i() - helper.n()) / 2;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        // Cached on first use; later calls reuse it even if a different layout manager is passed.
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.c(layoutManager);
        }
        return verticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.a(layoutManager);
        }
        return horizontalHelper;
    }

}
