/*
 * Connects the push interface to the Huawei HMS SDK. Topic calls and turning push off and on go to
 * HmsMessaging, and requestToken fetches a token from HmsInstanceId. The token is stored in and
 * read back from the shared NewsReaderConfig instance, so getPushToken only sees a new token after
 * requestToken has saved it. initPush and setAlias do nothing here.
 */
package com.prinolor.newsreader.push;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.prinolor.newsreader.data.config.NewsReaderConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.push.HmsMessaging;
import com.orhanobut.logger.Logger;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

public class HuaweiPushChannel implements PushChannel{

    /**
     * Application context used for every HmsMessaging and config call; only requestToken uses the
     * Activity it is given instead.
     */
    private Application application;
    public HuaweiPushChannel(Application app){
        this.application = app;
    }

    @Override
    public void subscribe(String topic) {
        // The returned SDK task is not listened to, so the caller learns nothing of the outcome;
        // unsubscribe behaves the same way.
        HmsMessaging.getInstance(application).subscribe(topic);
    }

    @Override
    public void unsubscribe(String topic) {
        HmsMessaging.getInstance(application).unsubscribe(topic);
    }

    @Override
    public void initPush() {

    }

    @Override
    public void requestToken(final Activity curContext) {
        // Fetches the token on a new thread rather than the caller's; the result reaches the app
        // only through saveToken, and the caller is not told when it arrives.
        new Thread() {
            @Override
            public void run() {
                try
                {
                    String appId = HmsInstanceId.getInstance(curContext).getId();
                    String token = HmsInstanceId.getInstance(curContext).getToken(appId, "HCM");
                    Logger.d("huawei push getToken:" + token);
                    // A null or empty token leaves the previously saved token in place.
                    if(!TextUtils.isEmpty(token)) {
                        saveToken(token);
                    }
                }catch (Exception e){
                    // Any failure is only logged; nothing is retried and the saved token is
                    // unchanged.
                    Logger.d("huawei push getToken failed."+e.getLocalizedMessage());
                }
            }
        }.start();
    }

    @Override
    public void setAlias(String alias) {
    }

    /**
     * Turns push off, as the other channels stop or pause it here; resumePush turns it back on.
     * Both only log the outcome.
     */
    @Override
    public void setPushEnabled() {
        HmsMessaging.getInstance(application).turnOffPush().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    Logger.d(" huawei turnOffPush Complete");
                } else {
                    Logger.d("huawei turnOffPush failed: ret=" + task.getException().getMessage());
                }
            }
        });
    }

    @Override
    public void saveToken(String token) {
        NewsReaderConfig config = NewsReaderConfig.getInstance(application);
        config.pushToken = token;
        config.save();
    }

    @Override
    public String getPushToken() {
        // Never asks the SDK; it returns whatever requestToken last saved through saveToken.
        NewsReaderConfig config = NewsReaderConfig.getInstance(application);
        return config.pushToken;
    }

    @Override
    public void resumePush() {
        HmsMessaging.getInstance(application).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    Logger.d("hua wei turnOnPush Complete");
                } else {
                    Logger.d("hua wei turnOnPush failed: ret=" + task.getException().getMessage());
                }
            }
        });
    }
}
