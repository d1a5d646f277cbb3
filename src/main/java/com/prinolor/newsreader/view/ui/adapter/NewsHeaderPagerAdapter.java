package com.prinolor.newsreader.view.ui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.util.GlideImageLoader;
import com.prinolor.newsreader.view.ui.viewmodel.NewsHeaderViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner pages of a list header: one image per entry, from its image URL. Each page carries the
 * entry's data as its tag, so the click listener reads what was tapped with view.getTag().
 */
public class NewsHeaderPagerAdapter<T> extends PagerAdapter {

    private final List<NewsHeaderViewModel<T>> data = new ArrayList<>();
    private final SparseArray<View> pages = new SparseArray<>();
    private View.OnClickListener clickListener;

    public NewsHeaderPagerAdapter() {
    }

    public void setData(List<NewsHeaderViewModel<T>> entities) {
        data.clear();
        pages.clear();
        if (entities != null) {
            data.addAll(entities);
        }
        notifyDataSetChanged();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getTitle();
    }

    /**
     * MyViewPager calls this on every measure as well as when paging, so each position keeps the
     * one view built for it, and the view is added to the container only while it has no parent.
     * A position without an entry (an empty header being measured) gives null.
     */
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (position < 0 || position >= data.size()) {
            return null;
        }
        View page = pages.get(position);
        if (page == null) {
            page = createPage(container, data.get(position));
            pages.put(position, page);
        }
        if (page.getParent() == null) {
            container.addView(page);
        }
        return page;
    }

    private View createPage(ViewGroup container, NewsHeaderViewModel<T> entity) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.drawable.bg_default_2_1);
        GlideImageLoader.getInstance().displayImage(container.getContext(), entity.getImageUrl(), imageView,
                R.drawable.bg_default_2_1);
        imageView.setTag(entity.getData());
        imageView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        });
        return imageView;
    }

    /**
     * The view stays cached for its position, so paging back to it reuses it.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Pages are plain views holding one entry each, so new data rebuilds them all; setData drops
     * the cached views.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
