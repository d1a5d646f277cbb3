package com.prinolor.newsreader.view.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prinolor.newsreader.mvp.view.FragmentProvider;

/**
 * Pages served by a FragmentProvider: page i is provider.getFragment(i), the page count is
 * provider.getSize(). Pages are kept once created (FragmentPagerAdapter), which suits the main
 * screen's fixed tabs.
 */
public class FragmentProviderPagerAdapter extends FragmentPagerAdapter {

    private final FragmentProvider provider;
    private Fragment currentFragment;

    public FragmentProviderPagerAdapter(FragmentManager fm, FragmentProvider provider) {
        super(fm);
        this.provider = provider;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return provider.getFragment(position);
    }

    @Override
    public int getCount() {
        return provider.getSize();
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
