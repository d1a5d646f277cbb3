/*
 * Pairs each reaction state with a fixed integer code and an ordered array of drawable resources.
 * The codes run 0 to 4 in declaration order, so getState equals ordinal for every constant.
 */
package com.prinolor.newsreader.view.ui.viewmodel;

import com.prinolor.newsreader.R;

public enum Attitude {
    DEFAULT(State.DEFAULT,new int[]{
            R.drawable.ic_heart_normal,
            R.drawable.ic_heart_pics_normal,
            R.drawable.ic_heart_selected
    }),
    LIKE(State.LIKE,new int[]{
            R.drawable.ic_like_normal,
            R.drawable.ic_like_pic_normal,
            R.drawable.ic_like_selected
    }),
    DISLIKE(State.DISLIKE,new int[]{
            R.drawable.ic_dislike_normal,
            R.drawable.ic_dislike_pic_normal,
            R.drawable.ic_dislike_selected
    }),
    /**
     * PRAY is the only constant with four icons; the others hold three, so code reading a fourth
     * entry must check the array length first.
     */
    PRAY(State.PRAY,new int[]{
            R.drawable.ic_pray_normal,
            R.drawable.ic_pray_pic_normal,
            R.drawable.ic_pray_selected,
            R.drawable.ic_pray_pic_selected
    }),
    REWARD(State.REWARD,new int[]{
            R.drawable.ic_reward_normal,
            R.drawable.ic_reward_pic_normal,
            R.drawable.ic_reward_selected
    });
    private int state;
    private int[] stateIcon;

    Attitude(int state,int[] stateIcon){
        this.state=state;
        this.stateIcon=stateIcon;

    }

    public int getState() {
        return state;
    }

    /**
     * Returns the constant's own array, not a copy, so writing into it changes the icons for every
     * user.
     */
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
