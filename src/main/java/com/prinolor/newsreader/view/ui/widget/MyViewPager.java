/*
 * A looping pager that never animates page changes and sizes its height to the current page, so
 * wrap_content works. It also shares touch with its parent. On down it stops the parent from
 * intercepting. On each move it lets the parent take over if the gesture is more vertical than
 * horizontal, and blocks it otherwise.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.LoopViewPager;

public class MyViewPager extends LoopViewPager {


    /**
     * Touch-down point; each move compares against it, not against the previous move.
     */
    private float downX = 0;
    private float downY = 0;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyViewPager(Context context) {
        super(context);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        //切换页面时始终不使用平滑滚动
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item) {
        // Calls super.setCurrentItem directly with false, so this setCurrentItem never animates either.
        super.setCurrentItem(item, false);
    }

    //ACTION_DOWN时禁止父视图拦截，并记录按下的坐标
    //ACTION_MOVE时比较横向和纵向的位移：纵向大于横向时允许父视图拦截，否则继续禁止拦截
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();
                float absDeltaX = moveX - downX;
                float absDeltaY = moveY - downY;
                // Equal deltas count as horizontal: dx 10 and dy 10 keep the parent blocked.
                if (Math.abs(absDeltaX) < Math.abs(absDeltaY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                break;
            default:
                break;

        }
        // The event always goes on to the superclass, whatever was decided for the parent.
        return super.dispatchTouchEvent(ev);
    }


    //按当前页的高度测量ViewPager，使其适配wrap_content

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getAdapter() != null) {
            int height = 0;
            int c = getCurrentItem();
            // instantiateItem returns the current page, which must be a View for this cast.
            View child = (View) getAdapter().instantiateItem(this, c);
            if (child != null) {
                child.measure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = child.getMeasuredHeight();

            }
            // The pager's height is fixed to the page's height, or 0 when no page came back.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
