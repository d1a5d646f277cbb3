package com.prinolor.newsreader.push;

import android.app.Activity;

/**
 * One implementation per push provider. PushChannelManager hands out the instance in use, so
 * callers depend only on this interface.
 */
public interface PushChannel {

    /**
     * 订阅主题
     *
     * @param topic
     */
    void subscribe(String topic);

    /**
     * 取消订阅
     * 
     * @param topic
     */
    void unsubscribe(String topic);

    /**
     * 设置是否启用通知
     *
     */
    void setPushEnabled();

    /**
     * 保存通知标识
     *
     */
    void saveToken(String token);

    /**
     * 初始化Push
     */
    void initPush();

    /**
     * 请求推送token
     *
     * @param curContext
     */
    public void requestToken(final Activity curContext);

    /**
     * 设置别名
     */
    void setAlias(String alias);

    /**
     * 获取推送用的标识
     *
     * @return
     */
    String getPushToken();

    /**
     * 恢复推送
     */
    void resumePush();
}
