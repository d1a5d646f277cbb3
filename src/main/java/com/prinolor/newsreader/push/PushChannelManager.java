/*
 * Holds the single push channel the app uses in a lazily created singleton. getChannel always
 * builds a JPushChannel on its first call and records its type. None of the other type constants
 * is ever selected here.
 */
package com.prinolor.newsreader.push;

import com.prinolor.newsreader.AndroidApplication;

public class PushChannelManager {

    private PushChannel channel;
    /**
     * Stays -1 until the first getChannel call, so getChannelType reports -1 before then.
     */
    private int channelType = -1;

    public static final int PUSH_TYPE_JPUSH = 0;
    public static final int PUSH_TYPE_MIPUSH = 1;
    public static final int PUSH_TYPE_HUAWEI = 2;
    public static final int PUSH_TYPE_FALLBACK = 3;

    private static PushChannelManager instance;

    private PushChannelManager(){

    }

    private static PushChannelManager getInstance(){
        if(instance == null){
            synchronized(PushChannelManager.class){
                instance = new PushChannelManager();
            }
        }
        return instance;
    }

    public static PushChannel getChannel(){
        AndroidApplication app = AndroidApplication.getInstance();
        if(getInstance().channel == null) {
            getInstance().channelType = PUSH_TYPE_JPUSH;
            getInstance().channel = new JPushChannel(app);
        }
        return getInstance().channel;
    }

    public static int getChannelType(){
        return getInstance().channelType;
    }
}
