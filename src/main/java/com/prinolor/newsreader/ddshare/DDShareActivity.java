/*
 * Adds nothing to Umeng's DingCallBack; all behaviour comes from that parent.
 */
package com.prinolor.newsreader.ddshare;

import com.umeng.socialize.media.DingCallBack;

public class DDShareActivity extends DingCallBack {

}
