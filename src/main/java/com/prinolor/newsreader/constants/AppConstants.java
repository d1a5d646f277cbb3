/*
 * Holds the app-wide constants as static finals. They cover the web pages the app opens, network
 * retry and timeout limits, and paging sizes. They also cover the lookup keys for values passed
 * between screens and the request codes for activity results. Callers reference these fields
 * directly. Because they are compile-time constants, their values are copied into the calling
 * code, so changing one needs the callers to be rebuilt.
 */
package com.prinolor.newsreader.constants;

public final class AppConstants {

    public static final String BASE_URL = "https://app.news.example/";

    public static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String MUST_KNOW_URL = "https://app.news.example/assets/must-know.html";
    /**
     * Any code that stores and any code that reads the search order must use this same key, or the
     * lookup finds nothing.
     */
    public static final String SEARCH_ORDER_KEY = "SEARCH_ORDER";
    public static final String PROTOCOL_URL = "https://app.news.example/assets/protocol.html";
    public static final String PRIVACY_URL = "https://app.news.example/assets/privacy.html";
    public static final String ABOUT_URL = "https://talents.example/#/pages/user/about";
    public static final String CONNECT_URL = "https://app.news.example/assets/connect.html";
    public static final String SHOP_URL = "https://h5.youzan.com/v2/feature/w5wlqnp";
    public static final String CHENGDU_URL = "https://epaper.example/";
    /**
     * The timeout is in milliseconds, so 5000 means five seconds.
     */
    public static final int RETRY_COUNT = 5;
    public static final long TIMEOUT_MILLIS = 5000;
    /**
     * Three separate page sizes exist so each list can use its own. Changing one leaves the lists
     * that use the others unchanged.
     */
    public static final int PAGE_SIZE = 20;
    public static final int PAGE_SIZE_LARGE = 9;
    public static final int PAGE_SIZE_SMALL = 1;
    public static final int MAX_COUNT = 17;
    /**
     * The keys from here down to VERSION_KEY name values passed or stored under a string. The
     * writer and the reader must share the constant, and renaming a value breaks the reading of
     * data saved under the old name.
     */
    public static final String DATA_KEY = "DATA";
    public static final String ID_KEY = "ID";
    public static final String TITLE_KEY = "TITLE";
    public static final String FLAG_KEY = "FLAG";
    public static final String PAGE_NUM_KEY = "PAGE_NUM";
    public static final String POSITION_KEY = "POSITION";
    public static final String PUSH_DATA_KEY = "PUSH_DATA";
    public static final String TYPE_KEY = "TYPE";
    public static final String KEYWORD_KEY = "KEYWORD";
    public static final String SHOW_SHARE_KEY = "SHOW_SHARE";
    public static final String VERSION_KEY = "VERSION";
    /**
     * The request codes must stay distinct so that each returned result can be matched to its
     * request.
     */
    public static final int REQUEST_CODE_LOGIN = 0x1111;  //跳转去登录的requestCode
    /**
     * 选择系统图片Request Code
     */
    public static final int REQUEST_CODE_PICK_IMAGE = 0xBD3;

    /**
     * 裁剪Request Code
     */
    public static final int REQUEST_CODE_CROP = 0xBD4;
    public static final String PHONE_NUMBER = "00000000000";
    public static final String LIVE_VIDEO_URL = "http://live.partner.example/wxyundev/index.php?g=Wap&m=LiveVideo&a=index&zbToken=YOUR_ZB_TOKEN&from=singlemessage&isappinstalled=0";
    public static final String ARTICLE_URL = "http://app.partner.example/wxactivity/test/html/2019-02/19/node_5.htm";

    public static final String SHARE_IMAGE_URL = "https://cdn.news.example/appstatic/images/20230412/47849de220d96ba491b650cb8ae10259.png";
}
