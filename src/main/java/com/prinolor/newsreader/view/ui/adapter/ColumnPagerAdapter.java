package com.prinolor.newsreader.view.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.view.ui.fragment.ColumnFragment;
import com.prinolor.newsreader.view.ui.widget.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * One ColumnFragment per channel, each showing that channel's columns. Every page is handed the
 * pager, so it can register its view and the pager can take the height of the page shown.
 */
public class ColumnPagerAdapter extends FragmentPagerAdapter {

    private final List<Channel> channels;
    private WrapContentHeightViewPager viewPager;

    public ColumnPagerAdapter(FragmentManager fm, List<Channel> channels) {
        super(fm);
        this.channels = channels != null ? new ArrayList<>(channels) : new ArrayList<>();
    }

    /**
     * Call before the pager gets this adapter, so the first pages already see it.
     */
    public void setViewPager(WrapContentHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return ColumnFragment.newInstance(channels.get(position), position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // A page restored by the fragment manager did not come through getItem, so the pager is
        // handed over here.
        if (item instanceof ColumnFragment) {
            ((ColumnFragment) item).setViewPager(viewPager);
        }
        return item;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getChannelName();
    }

    public String[] getChannelNames() {
        String[] names = new String[channels.size()];
        for (int i = 0; i < channels.size(); i++) {
            names[i] = channels.get(i).getChannelName();
        }
        return names;
    }
}
