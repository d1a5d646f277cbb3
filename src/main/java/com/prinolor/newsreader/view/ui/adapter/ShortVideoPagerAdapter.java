package com.prinolor.newsreader.view.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.prinolor.newsreader.domain.NewsItem;
import com.prinolor.newsreader.view.ui.fragment.ShortVideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One ShortVideoFragment per short video item. The item list is the adapter's own and is
 * appended to by the caller (getNewsItems().addAll(..), then notifyDataSetChanged()); pages are
 * only ever added at the end, so existing pages keep their places.
 */
public class ShortVideoPagerAdapter extends FragmentStatePagerAdapter {

    private final List<NewsItem> newsItems;
    private ShortVideoFragment currentFragment;

    public ShortVideoPagerAdapter(FragmentManager fm, List<NewsItem> newsItems) {
        super(fm);
        this.newsItems = newsItems != null ? newsItems : new ArrayList<>();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return ShortVideoFragment.newInstance(newsItems.get(position));
    }

    @Override
    public int getCount() {
        return newsItems.size();
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = object instanceof ShortVideoFragment ? (ShortVideoFragment) object : null;
    }

    public List<NewsItem> getNewsItems() {
        return newsItems;
    }

    /**
     * The page shown now, or null before the pager has shown one.
     */
    public ShortVideoFragment getCurrentFragment() {
        return currentFragment;
    }
}
