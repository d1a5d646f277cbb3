package com.prinolor.newsreader.view.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * A fixed set of pages: page i is fragments[i] titled titles[i]. Both arrays must be as long.
 */
public class FragmentArrayPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final Fragment[] fragments;
    private Fragment currentFragment;

    public FragmentArrayPagerAdapter(FragmentManager fm, String[] titles, Fragment[] fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public String[] getTitles() {
        return titles;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
    }

    /**
     * The page shown now, or null before the pager has shown one.
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }
}
