package com.prinolor.newsreader.view.ui.adapter;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.prinolor.newsreader.domain.Channel;
import com.prinolor.newsreader.view.ui.fragment.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One NewsListFragment per channel, titled by the channel name. The channel list can be replaced;
 * a page whose channel keeps its position keeps its fragment, every other page is rebuilt.
 */
public class NewsListPagerAdapter extends FragmentStatePagerAdapter {

    /** The key NewsListFragment.newInstance stores its channel under. */
    private static final String KEY_CHANNEL = "DATA";

    private List<Channel> channels = new ArrayList<>();
    private List<Channel> previousChannels = new ArrayList<>();
    private Fragment currentFragment;
    private int currentPosition = 0;

    public NewsListPagerAdapter(FragmentManager fm, List<Channel> channels) {
        super(fm);
        if (channels != null) {
            this.channels = new ArrayList<>(channels);
        }
    }

    /**
     * Replaces the channels and refreshes the pager.
     */
    public void setData(List<Channel> channels) {
        previousChannels = this.channels;
        this.channels = channels != null ? new ArrayList<>(channels) : new ArrayList<>();
        notifyDataSetChanged();
        previousChannels = this.channels;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return NewsListFragment.newInstance(channels.get(position));
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return channels.get(position).getChannelName();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        Channel channel = channelOf((Fragment) object);
        if (channel == null) {
            return POSITION_NONE;
        }
        int oldIndex = previousChannels.indexOf(channel);
        int newIndex = channels.indexOf(channel);
        // The state adapter keeps its pages by index, so only a page that stays at its index may
        // be kept.
        if (oldIndex >= 0 && oldIndex == newIndex) {
            return POSITION_UNCHANGED;
        }
        return POSITION_NONE;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentFragment = (Fragment) object;
        currentPosition = position;
    }

    public String[] getChannelNames() {
        String[] names = new String[channels.size()];
        for (int i = 0; i < channels.size(); i++) {
            names[i] = channels.get(i).getChannelName();
        }
        return names;
    }

    /**
     * The page shown now, or null before the pager has shown one.
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * The channel of the page shown now (the first channel before any page is shown), or null
     * when there are no channels.
     */
    public Channel getCurrentChannel() {
        if (channels.isEmpty()) {
            return null;
        }
        if (currentPosition < 0 || currentPosition >= channels.size()) {
            return channels.get(0);
        }
        return channels.get(currentPosition);
    }

    private static Channel channelOf(Fragment fragment) {
        Bundle args = fragment.getArguments();
        if (args == null) {
            return null;
        }
        Object channel = args.getSerializable(KEY_CHANNEL);
        return channel instanceof Channel ? (Channel) channel : null;
    }
}
