package com.prinolor.newsreader.view.ui.widget.pageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.LoopViewPager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.prinolor.newsreader.view.ui.widget.LoopPageController;

/**
 * 轮播页指示器的公共部分：listens to its LoopViewPager (real positions), marks the current page,
 * and passes every page event on to the listener set with setOnPageChangeListener. The number of
 * marks is the one given to initPage, or else the adapter's count at drawing time, so pages added
 * after setViewPager show up by themselves. Subclasses draw the marks.
 */
abstract class LoopPageIndicator extends View implements LoopPageController {

    private LoopViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private int pageNum = -1;
    private int currentPage;

    LoopPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 绑定 ViewPager，并固定显示 pageNum 个标记
     */
    @Override
    public void initPage(LoopViewPager viewPager, int pageNum) {
        this.pageNum = pageNum;
        setViewPager(viewPager);
    }

    @Override
    public void setViewPager(LoopViewPager viewPager) {
        if (this.viewPager == viewPager) {
            refresh();
            return;
        }
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(this);
        }
        refresh();
    }

    @Override
    public void setCurrentItem(int position) {
        if (viewPager != null) {
            // The pager reports the change back through onPageSelected.
            viewPager.setCurrentItem(position);
        }
        currentPage = position;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    @Override
    public void refresh() {
        if (viewPager != null) {
            currentPage = viewPager.getCurrentItem();
        }
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    int getPageCount() {
        if (pageNum >= 0) {
            return pageNum;
        }
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count <= 0) {
            return;
        }
        drawMarks(canvas, count, Math.max(0, Math.min(currentPage, count - 1)));
    }

    /**
     * 绘制 count 个标记，selected 为当前页
     */
    abstract void drawMarks(Canvas canvas, int count, int selected);

    float dp(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
