/*
 * Backs a ViewPager with one ImageView per drawable id. Each page is built when the pager asks for
 * it and removed when the pager destroys it; nothing is cached. A null array gives zero pages.
 */
package com.prinolor.newsreader.view.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages that each show one drawable, filling the page (the first-run guide pictures).
 */
public class ImageBannerPagerAdapter extends PagerAdapter {

    private final int[] imageResIds;

    public ImageBannerPagerAdapter(@DrawableRes int[] imageResIds) {
        this.imageResIds = imageResIds != null ? imageResIds : new int[0];
    }

    @Override
    public int getCount() {
        return imageResIds.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The picture fills the whole page and is cropped at the edges when its ratio differs from
        // the page's.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(imageResIds[position]);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object is the view itself, so an identity check is enough.
        return view == object;
    }
}
