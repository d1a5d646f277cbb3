/*
 * A pager with three switches, all off by default. noScroll ignores touch, so swipes neither
 * intercept nor change pages. disableScrollEffect makes both setCurrentItem forms jump without
 * animation. disableHorizontalScroll reports that the pager cannot scroll horizontally. Until a
 * setter is called it behaves as a plain ViewPager.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    private boolean noScroll = false;
    private boolean disableScrollEffect = false;
    private boolean disableHorizontalScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // Callers that check canScrollHorizontally, such as enclosing scroll containers, see no
        // horizontal scrolling even though touch paging may still work.
        if (disableHorizontalScroll) {
            return false;
        } else {
            return super.canScrollHorizontally(direction);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false leaves the gesture unconsumed, so the pager gets no further events from
        // it.
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        if (disableScrollEffect) {
            super.setCurrentItem(item, false);
        } else {
            // Uses the superclass default smoothness for a one-argument call.
            super.setCurrentItem(item);
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (disableScrollEffect) {
            super.setCurrentItem(item, false);
        } else {
            super.setCurrentItem(item, smoothScroll);
        }
    }

    /**
     * 设置不能滑动
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setDisableScrollEffect(boolean disableScrollEffect) {
        this.disableScrollEffect = disableScrollEffect;
    }

    public void setDisableHorizontalScroll(boolean disableHorizontalScroll) {
        this.disableHorizontalScroll = disableHorizontalScroll;
    }
}
