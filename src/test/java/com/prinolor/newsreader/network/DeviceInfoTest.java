/*
 * Checks the Secret field of the device-info JSON against a value rebuilt from that JSON's own
 * fields. It runs once without the static access token and once with it. The token is cleared
 * after each test.
 */
package com.prinolor.newsreader.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.prinolor.newsreader.gson.DeviceUtils;
import com.prinolor.newsreader.gson.EncryptionUtils;
import com.prinolor.newsreader.repository.UserRepositoryImpl;
import com.prinolor.newsreader.subscriber.DeviceInfoProviderFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every request's device-info header is signed over its own fields. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void signOut() {
        // accessToken is static, so it is cleared here to keep later tests anonymous.
        UserRepositoryImpl.accessToken = null;
    }

    private String expectedSecret(JSONObject info, String accessToken) throws Exception {
        // Joins Udid, the device's secret key, Timestamp and the token, if any, in that order,
        // then applies MD5 and encrypt. Udid and Timestamp are read from the JSON, so the expected
        // value matches whatever that header carried.
        String signed = info.getString("Udid") + DeviceUtils.buildSecretKey(context) + info.getString("Timestamp")
                + (accessToken == null ? "" : accessToken);
        return EncryptionUtils.encrypt(DeviceUtils.md5(signed).getBytes());
    }

    @Test
    public void secretSignsUdidKeyTimestampAndTheAccessTokenWhenThereIsOne() throws Exception {
        DeviceInfo deviceInfo = DeviceInfoFactory.newInstance(context, DeviceInfoProviderFactory.getInstance().get());

        JSONObject anonymous = new JSONObject(deviceInfo.buildDeviceInfoJson());
        assertEquals(expectedSecret(anonymous, null), anonymous.getString("Secret"));

        // Setting the token must also fill WechatId and change the secret, while the device's Udid
        // stays the same.
        UserRepositoryImpl.accessToken = "wx-10001";
        JSONObject signedIn = new JSONObject(deviceInfo.buildDeviceInfoJson());
        assertEquals("wx-10001", signedIn.getString("WechatId"));
        assertEquals(expectedSecret(signedIn, "wx-10001"), signedIn.getString("Secret"));
        assertNotEquals(expectedSecret(signedIn, null), signedIn.getString("Secret"));
        assertEquals(anonymous.getString("Udid"), signedIn.getString("Udid"));
    }
}
