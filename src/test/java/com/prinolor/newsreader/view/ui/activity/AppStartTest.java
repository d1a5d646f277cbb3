/*
 * Drives the app through AppDriver. The first test covers three launches: the first agrees to the
 * privacy notice and passes the guide to the home tab, the second shows the splash ad with its
 * countdown, and the third finishes the splash during that countdown. The second test checks that
 * two refusals end the splash. A new driver is made before each test and stopped after it.
 */
package com.prinolor.newsreader.view.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;


import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.prinolor.newsreader.AppDriver;
import com.prinolor.newsreader.R;
import com.prinolor.newsreader.data.config.NewsReaderConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** From launch through the privacy dialogs, the guide and the splash ad to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private AppDriver app;

    @Before
    public void startBackend() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stopBackend() {
        app.stop();
    }

    @Test
    public void firstLaunchAgreesThenGuideThenHomeTabAndALaterLaunchCountsTheAdDown() {
        app.launch();
        assertNotNull("privacy notice shown", app.find("id:txt_privacy_content"));

        // Agreeing must lead to the guide page within 8 seconds.
        app.tap("id:bt_agree").waitFor(GuidePageActivity.class, 8000);
        assertTrue(app.top() instanceof GuidePageActivity);
        // Two swipes, then a tap on the guide image, must lead to the main screen.
        app.swipe("id:vp_guide").swipe("id:vp_guide").tap("id:img_guide").waitFor(MainActivity.class, 5000);

        BottomNavigationView nav = (BottomNavigationView) app.find("id:bottom_nav_bar");
        assertEquals(R.id.nav_home, nav.getSelectedItemId());
        NewsReaderConfig config = NewsReaderConfig.getInstance(RuntimeEnvironment.getApplication());
        // The first run records the app version and turns the guide off, so later launches skip
        // it.
        assertEquals("V1.0.2", config.lastAppVersion);
        assertEquals(false, config.showGuidePage);

        // This launch must stay on the splash and show no privacy dialog, since the agreement was
        // stored.
        app.launch().settle(800);
        assertTrue(app.top() instanceof SplashActivity);
        assertNull("no privacy dialog", ((SplashActivity) app.top()).getSupportFragmentManager()
                .findFragmentByTag("privacyNoticeDlg"));
        ImageView ad = (ImageView) app.find("id:img_ad");
        assertNotNull("the backend's ad shows", ad.getDrawable());
        String skip = ((TextView) app.find("id:txt_skip")).getText().toString();
        // The skip label carries the countdown; only its prefix is checked.
        assertTrue(skip, skip.startsWith("Skip "));
        app.waitFor(MainActivity.class, 8000);
        assertTrue(app.top() instanceof MainActivity);

        // Once finished while its ad counts down, the splash starts nothing: no second main screen.
        Activity main = app.top();
        app.launch();
        // Polls up to 50 times at 100 ms, about 5 seconds in all, until the skip label shows that
        // the countdown is running.
        for (int i = 0; i < 50 && app.find("id:txt_skip") == null; i++) {
            app.settle(100);
        }
        // Finishing the splash mid-countdown, then waiting 5 seconds, must leave the earlier main
        // screen on top, not a new one.
        app.top().finish();
        app.settle(5000);
        assertSame(main, app.top());
    }

    @Test
    public void disagreeingTwiceLeavesTheApp() {
        app.launch();
        app.tap("id:bt_disagree");
        // A first refusal keeps the app on the splash with a second notice that also has a
        // disagree button.
        assertNotNull("second notice shown", app.find("id:bt_disagree"));
        assertTrue(app.top() instanceof SplashActivity);

        app.tap("id:bt_disagree");
        // The second refusal finishes the activity.
        assertTrue(app.top().isFinishing());
    }
}
