package com.prinolor.newsreader.view.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * 栏目标签栏：SlidingTabLayout whose selected title is shown larger (17sp against 15sp) and bold.
 * SlidingTabLayout listens to the pager itself, so swipes and tab taps both end in onPageSelected,
 * which keeps the sizes in step.
 */
public class CustomTabLayout extends SlidingTabLayout {

    private static final float SELECTED_TEXT_SP = 17f;
    private static final float NORMAL_TEXT_SP = 15f;

    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setViewPager(ViewPager vp, String[] titles) {
        super.setViewPager(vp, titles);
        updateTitleStyle(vp.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        updateTitleStyle(position);
    }

    /**
     * 选中的标题放大加粗，其余恢复
     */
    private void updateTitleStyle(int position) {
        for (int i = 0; i < getTabCount(); i++) {
            TextView title = getTitleView(i);
            if (title == null) {
                continue;
            }
            boolean selected = i == position;
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? SELECTED_TEXT_SP : NORMAL_TEXT_SP);
            title.getPaint().setFakeBoldText(selected);
        }
        invalidate();
    }
}
