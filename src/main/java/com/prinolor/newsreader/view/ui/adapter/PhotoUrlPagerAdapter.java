/*
 * Builds one ImageView per URL when the pager asks for a page and removes that same view when the
 * pager drops the page. The returned view is itself the page key, so isViewFromObject is a plain
 * identity check. The list passed in is kept by reference, not copied, so if the caller later
 * changes it, notifyDataSetChanged must follow.
 */
package com.prinolor.newsreader.view.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of pictures given by URL, one per page, fitted to the screen. A tap on a
 * picture goes to the click listener.
 */
public class PhotoUrlPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> urls;
    private View.OnClickListener clickListener;

    public PhotoUrlPagerAdapter(Context context, ArrayList<String> urls) {
        this.context = context;
        // A null list becomes an empty one, so getCount returns 0 and no page is ever built.
        this.urls = urls != null ? urls : new ArrayList<>();
    }

    /**
     * May be set or replaced after pages exist, because each page's tap handler reads this field
     * at click time rather than capturing it.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The URL of page position, or null when there is no such page.
     */
    public String getUrl(int position) {
        // Bounds check: with two URLs, position 2 or -1 returns null instead of throwing.
        if (position < 0 || position >= urls.size()) {
            return null;
        }
        return urls.get(position);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The placeholder is set before the load call, so it is what shows until the loader puts
        // the picture on the view.
        imageView.setImageResource(R.drawable.ic_default_image);
        GlideImageLoader.getInstance().displayOrgImage(context, urls.get(position), imageView);
        imageView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page object is the ImageView returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
