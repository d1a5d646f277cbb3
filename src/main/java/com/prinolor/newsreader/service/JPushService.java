/*
 * Extends JCommonService and adds only the NOTIFY_ID constant.
 */
package com.prinolor.newsreader.service;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {

    public static final int NOTIFY_ID = 17;
}
