/*
 * Gives every tab in a Material TabLayout an equal share of the width plus fixed left and right
 * margins given in dp. It reaches the strip that holds the tab views through a private field,
 * falling back to the layout's first child. It then clears each tab's padding and replaces its
 * layout params.
 */
package com.prinolor.newsreader.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;

public class TabStripAdjuster {
    public static void setTabMargins(Context context,TabLayout tabLayout, int leftDp, int rightDp) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStripField = null;
        try {
            // getDeclaredField only searches the runtime class, so a TabLayout subclass takes the
            // first-child fallback.
            tabStripField = tabLayoutClass.getDeclaredField("mTabStrip");
            tabStripField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        LinearLayout tabStrip = null;
        try {
            tabStrip = tabStripField != null
                    ? (LinearLayout) tabStripField.get(tabLayout)
                    : (LinearLayout) tabLayout.getChildAt(0);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Density converts dp to pixels and the cast truncates. For example, 8 dp at density 2.75
        // gives 22 px.
        int leftDpInPixels = (int) (leftDp * context.getResources().getDisplayMetrics().density);
        int rightDpInPixels = (int) (rightDp * context.getResources().getDisplayMetrics().density);

        for(int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            // 取消TabView的padding以确保宽度调整有效
            tabView.setPadding(0, 0, 0, 0);

            // 创建新的LayoutParams以添加边距
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            layoutParams.leftMargin = leftDpInPixels;
            layoutParams.rightMargin = rightDpInPixels;
            tabView.setLayoutParams(layoutParams);
            tabView.invalidate();
        }
    }
}
