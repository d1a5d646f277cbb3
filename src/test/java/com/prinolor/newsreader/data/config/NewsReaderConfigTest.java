/*
 * Checks NewsReaderConfig's defaults in a fresh store, and that saved fields come back once the
 * cached instance is dropped. Each test starts from a cleared instance. The read after save goes
 * through reload, so the values come from storage, not memory.
 */
package com.prinolor.newsreader.data.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The plain Application keeps the app's own Application subclass from starting, so only these
 * tests touch the config store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsReaderConfigTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void forgetLoadedInstance() throws Exception {
        reload();
    }

    /** Drops the process-wide instance, so the next getInstance reads the stored values again. */
    private static void reload() throws Exception {
        // Reflection on the private static field named instance: setting it to null makes the next
        // getInstance build a new object from storage.
        Field instance = NewsReaderConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void freshStoreHasTheDeclaredDefaultsAndNoSignedInUser() {
        NewsReaderConfig config = NewsReaderConfig.getInstance(context);

        // With user ID -1 and token "0", isLoggedIn reports no user.
        assertEquals(-1L, config.userId);
        assertEquals("0", config.token);
        assertTrue(config.isPushOn);
        assertEquals("[]", config.searchHistoryNews);
        assertFalse(NewsReaderConfig.isLoggedIn(context));
    }

    @Test
    public void savedValuesSurviveAReload() throws Exception {
        NewsReaderConfig config = NewsReaderConfig.getInstance(context);
        config.userId = 10001L;
        config.token = "token-10001";
        config.isPushOn = false;
        config.newsDetailFontSize = 3;
        config.cityName = "Harbour City";
        config.save();

        // Without reload, getInstance would hand back the same object, and these checks would pass
        // without reading storage.
        reload();
        NewsReaderConfig reloaded = NewsReaderConfig.getInstance(context);

        assertEquals(10001L, reloaded.userId);
        assertEquals("token-10001", reloaded.token);
        assertFalse(reloaded.isPushOn);
        assertEquals(3, reloaded.newsDetailFontSize);
        assertEquals("Harbour City", reloaded.cityName);
        // After user 10001 and a token are saved, isLoggedIn reports a signed-in user.
        assertTrue(NewsReaderConfig.isLoggedIn(context));
    }
}
