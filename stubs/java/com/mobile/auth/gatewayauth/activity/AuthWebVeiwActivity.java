package com.mobile.auth.gatewayauth.activity;

import android.app.Activity;

/**
 * Stand-in for the number-auth SDK's agreement page (the SDK spells it "Veiw"). The app only
 * compares activity class names with it.
 */
public class AuthWebVeiwActivity extends Activity {
}
