package com.prinolor.newsreader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * WeChat 回调页
 * <p>
 * The share SDK expects this exact name, {package}.wxapi.WXEntryActivity, as the page WeChat
 * returns to after a share or a sign-in. Share and sign-in results reach the app through the
 * listeners given to the share SDK, so the page only closes, also when it is brought back with a
 * new intent.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}
