package com.prinolor.newsreader.view.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.prinolor.newsreader.R;
import com.prinolor.newsreader.domain.MediaItem;
import com.prinolor.newsreader.util.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a gallery article, one full-screen image per page, fitted to the screen. The
 * page title is the picture's description. A tap on a picture goes to the click listener.
 */
public class MediaPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<MediaItem> data = new ArrayList<>();
    private View.OnClickListener clickListener;

    public MediaPagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<MediaItem> items) {
        data.clear();
        if (items != null) {
            data.addAll(items);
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
        return data.get(position).getDescription();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        MediaItem item = data.get(position);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(R.drawable.ic_default_image);
        // The original picture first; the resized one when the item has no original link.
        String url = !TextUtils.isEmpty(item.getLink()) ? item.getLink() : item.getResizeLink();
        GlideImageLoader.getInstance().displayOrgImage(context, url, imageView);
        imageView.setTag(item);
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
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /**
     * Pages are plain views holding one picture each, so new data rebuilds them all.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
