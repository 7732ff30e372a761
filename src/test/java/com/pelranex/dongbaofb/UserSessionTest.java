/*
 * Checks that UserSession keeps its values in persistent preferences rather than only in memory,
 * and that clearUserInfo logs the user out. The test writes five values and then empties the
 * framework's in-memory preferences cache by reflection, so the following reads must go back to
 * the stored file. It then checks each value and clears the session.
 */
package com.pelranex.dongbaofb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The session lives in SharedPreferences: what is set survives a restart of the application,
 * and logging out clears the user but keeps the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    @Test
    public void sessionSurvivesARestart() throws Exception {
        // Confirms that MyApplication.getInstance is the application Robolectric created, so the
        // session and the test work in the same environment.
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        UserSession session = UserSession.INSTANCE;
        session.setUid("7");
        session.setToken("t0k");
        session.setLoggedIn(true);
        session.setAddress("广东");
        session.setHelpEnabled(false);

        // A restart reads the preferences from their file again.
        Field cache = Class.forName("android.app.ContextImpl").getDeclaredField("sSharedPrefsCache");
        // sSharedPrefsCache is private, so it must be made accessible first; get(null) works only
        // because the field is static.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();

        // Each read here must come from the stored file, because the cache was emptied after the
        // writes.
        assertEquals("7", session.getUid());
        assertEquals("t0k", session.getToken());
        assertTrue(session.isLogin());
        assertEquals("广东", session.getAddress());
        assertFalse(session.isHelpEnabled());

        // After clearing, the uid reads back as an empty string and the login flag as false; the
        // help flag still reads false, as it was set.
        session.clearUserInfo();
        assertEquals("", session.getUid());
        assertFalse(session.isLogin());
        assertFalse(session.isHelpEnabled());
    }
}
