/*
 * ViewPager whose height follows the natural height of one registered page view. It keeps its
 * parent from taking touches, except for horizontal drags past the first or last page. Callers
 * register page views with addPageView and call updatePageHeight with the page to match. onMeasure
 * measures that view with an unbounded height and forces the result as an exact height.
 */
package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 高度随当前页面内容自适应的`ViewPager`。
 */
public class WrapContentHeightViewPager extends ViewPager {

    /**当前设置的页面高度*/
    private int currentHeight = 0;
    /**要设置页面高度的页面下标*/
    private int currentPage;
    /**手指按下标记*/
    private float downX = 0;
    private float downY = 0;

    /**
     * Keyed by position; registering a position again replaces its view.
     */
    private HashMap<Integer, View> pageViews = new LinkedHashMap<>();

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    /**
     * 更新页面高度
     *
     * @param currentPage 页面下标
     */
    public void updatePageHeight(int currentPage) {
        this.currentPage = currentPage;
        // The check compares the number of registered views with the index, so views are expected
        // under positions 0 to size minus 1.
        if (this.pageViews.size() > currentPage) {
            //设置当前`ViewPager`的height为当前页面的高度
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, currentHeight);
            } else {
                // currentHeight still holds the last measured height; setLayoutParams requests a
                // layout, and the onMeasure that follows measures the new page and forces its
                // height anyway.
                layoutParams.height = currentHeight;
            }
            this.setLayoutParams(layoutParams);
        }
    }

    /**
     * 记录`ViewPager`中的页面视图
     *
     * @param pageView 当前要放入`ViewPager`的页面
     * @param position 要放入`ViewPager`的页面下标
     */
    public void addPageView(View pageView, int position) {
        this.pageViews.put(position, pageView);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction() is not masked, so multi-pointer down and up actions fall to default and
        // leave the parent flag as it was.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Claims the gesture at touch-down; the move branch may hand it back to the
                // parent.
                getParent().requestDisallowInterceptTouchEvent(true);
                //记录手指按下的位置
                downX = ev.getX();
                downY = ev.getY();
                break;
            // The last-page test calls getAdapter(), so an adapter must be set before horizontal
            // drags.
            case MotionEvent.ACTION_MOVE:
                // Distances are measured from the down point, not from the previous move, and
                // equal |dx| and |dy| counts as vertical; on page 0, dx 30 and dy 10 let the
                // parent intercept.
                float moveX = ev.getX();
                float moveY = ev.getY();

                //记录手指移动的距离
                float disX = moveX - downX;
                float disY = moveY - downY;
                // 判断是否横向滑动
                if (Math.abs(disX) > Math.abs(disY)) {
                    // 判断是否为第一页
                    if (this.getCurrentItem() == 0 && disX > 0) {
                        // 第一页向右滑时交给父控件处理
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else if (this.getCurrentItem() == this.getAdapter().getCount() - 1 && disX < 0) {
                        // 最后一页向左滑时交给父控件处理
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // 不为第一页/最后一页
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    // 禁止父控件拦截
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 按当前页面的高度测量
     *
     * @param widthMeasureSpec  宽度测量规格
     * @param heightMeasureSpec 高度测量规格
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 如果已经有将页面放入`ViewPager`
        if (this.pageViews.size() > this.currentPage) {
            // 获取`currentPage`页的视图并计算其高度
            View mChildView = this.pageViews.get(this.currentPage);
            // An UNSPECIFIED height lets the page report its full content height; the width spec
            // is passed through.
            mChildView.measure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            this.currentHeight = mChildView.getMeasuredHeight();
        }

        // 如果已有页面放入`ViewPager`则使用当前页面的高度
        if (this.pageViews.size() != 0) {
            // With pages registered, the exact spec overrides the height given by the parent; if
            // currentPage has no view, the last measured height, initially 0, is used.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(this.currentHeight, MeasureSpec.EXACTLY);
        }
        // 再进行标准处理
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
