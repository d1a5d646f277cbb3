/*
 * Mirrors Attitude's five reaction states and their codes 0 to 4, but every constant here holds
 * exactly two drawable resources.
 */
package com.prinolor.newsreader.view.ui.viewmodel;

import com.prinolor.newsreader.R;

public enum ShortVideoAttitude {
    DEFAULT(State.DEFAULT,new int[]{
            R.drawable.ic_heart_video_normal,
            R.drawable.ic_heart_video_selected
    }),
    LIKE(State.LIKE,new int[]{
            R.drawable.ic_like_video_normal,
            R.drawable.ic_like_video_selected
    }),
    DISLIKE(State.DISLIKE,new int[]{
            R.drawable.ic_dislike_video_normal,
            R.drawable.ic_dislike_video_selected
    }),
    PRAY(State.PRAY,new int[]{
            R.drawable.ic_pray_video_normal,
            R.drawable.ic_pray_video_selected
    }),
    REWARD(State.REWARD,new int[]{
            R.drawable.ic_reward_video_normal,
            R.drawable.ic_reward_video_selected
    });
    private int state;
    private int[] stateIcon;

    /**
     * Stores the given array itself, and getStateIcon hands out that same array, so changes to it
     * are seen by all callers.
     */
    ShortVideoAttitude(int state, int[] stateIcon){
        this.state=state;
        this.stateIcon=stateIcon;

    }

    /**
     * Codes follow declaration order, so this equals ordinal for every constant.
     */
    public int getState() {
        return state;
    }

    public int[] getStateIcon() {
        return stateIcon;
    }

    private interface State{
        int DEFAULT=0;
        int LIKE=1;
        int DISLIKE=2;
        int PRAY=3;
        int REWARD=4;
    }
}
