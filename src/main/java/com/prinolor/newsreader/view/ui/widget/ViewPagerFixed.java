/*
 * ViewPager that can be locked against swiping and that absorbs an IllegalArgumentException thrown
 * while intercepting touches. When locked, both intercept and touch handling return false, so the
 * pager neither starts nor continues a drag.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Hack to fix ViewPager crash:
 * java.lang.IllegalArgumentException
 */
public class ViewPagerFixed extends ViewPager {

    private boolean locked = false;

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!locked) {
            // A thrown IllegalArgumentException is printed and treated as not intercepting;
            // onTouchEvent has no such guard.
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!locked) {
            return super.onTouchEvent(event);
        }
        return false;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void toggleLock() {
        locked = !locked;
    }
}
