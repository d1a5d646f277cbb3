/*
 * Contract for an object that drives a LoopViewPager: it binds the pager and page count, moves and
 * refreshes pages, and receives page-change callbacks itself.
 */
package com.prinolor.newsreader.view.ui.widget;

import androidx.viewpager.widget.LoopViewPager;
import androidx.viewpager.widget.ViewPager;

public interface LoopPageController extends ViewPager.OnPageChangeListener {

    void initPage(LoopViewPager viewPager,int pageNum);

    void setViewPager(LoopViewPager viewPager);

    void setCurrentItem(int position);

    void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener);

    void refresh();
}
