package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 竖直翻页的 ViewPager（短视频列表）。The pager still pages horizontally inside; touches reach it
 * with x and y swapped, so a vertical drag is a horizontal one to it, and each page is drawn shifted
 * back by its horizontal offset and moved down by the same fraction of the height, so the pages
 * are seen moving up and down.
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new VerticalPageTransformer());
        // 去掉左右边缘的拉伸效果
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 交换触摸事件的横纵坐标
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width == 0 || height == 0) {
            return ev;
        }
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // 还原坐标，交给子视图的事件不受影响
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return super.canScrollHorizontally(direction);
    }

    private static class VerticalPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View page, float position) {
            if (position < -1 || position > 1) {
                // 屏幕外的页面
                page.setAlpha(0f);
            } else {
                page.setAlpha(1f);
                // 抵消横向滑动，再按同样比例纵向移动
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        }
    }
}
