package com.pelranex.dongbaofb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.main.activity.LaunchActivity;
import com.pelranex.dongbaofb.ui.main.activity.LaunchNavActivity;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.ArrayList;
import java.util.List;

import dongbaofb.server.StubServer;

/**
 * The program as a phone runs it, against the server stand-in on this machine: the job tests' rule.
 * It starts the stand-in, points the app's hosts at it, and starts and follows screens as the app does.
 */
public class AppRun extends ExternalResource {
    public StubServer server;

    @Override
    protected void before() throws Exception {
        // The event bus is static: screens of earlier tests stay registered on it and would answer this test's events.
        Field subscribers = RxBus.class.getDeclaredField("subscribers");
        subscribers.setAccessible(true);
        ((Map<?, ?>) subscribers.get(RxBus.getDefault())).clear();
        server = StubServer.start(new File("stubs/server/seed.json"));
        System.setProperty("dongbaofb.server", server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("dongbaofb.server");
    }

    /** The stand-in's stored record of a collection with the given id. */
    public JSONObject record(String collection, String id) {
        return (JSONObject) server.collection(collection).stream().filter(r -> id.equals(((JSONObject) r).getString("id"))).findFirst().orElse(null);
    }

    /** A signed-in user of the seed, as the login screen leaves the session. */
    public void signIn(String uid) {
        UserSession.INSTANCE.setUid(uid);
        UserSession.INSTANCE.setToken("token" + uid);
        UserSession.INSTANCE.setLoggedIn(true);
    }

    /** The launcher's start: LaunchActivity, its splash, on the first run the intro pages (the user taps the last), then the main screen. */
    public NewMainActivity start() {
        Activity shown = launch();
        if (shown instanceof LaunchNavActivity) {
            ViewPager pages = shown.findViewById(R.id.viewpager);
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            for (int i = 0; i < pages.getChildCount(); i++) pages.getChildAt(i).performClick();
            return follow(shown, NewMainActivity.class);
        }
        return (NewMainActivity) shown;
    }

    /** A signed-in user's start, on the main screen's user tab. */
    public NewMainActivity userTab(String uid) {
        signIn(uid);
        NewMainActivity main = start();
        ((BottomNavigationViewEx) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.i_user);
        settle();
        return main;
    }

    /** The manifest's launcher activity, run past its splash: the screen it opened. */
    public Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(launch).peekNextStartedActivity();
        assertNotNull("the launcher opened no screen", next);
        Class<? extends Activity> type = LaunchNavActivity.class.getName().equals(next.getComponent().getClassName()) ? LaunchNavActivity.class : NewMainActivity.class;
        return follow(launch, type);
    }

    /** The screen that {@code from} started last, created with the intent it was given. */
    public <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return screen;
    }

    /** The texts a screen shows (on screen and not hidden), in layout order. */
    public static List<String> texts(View view) {
        List<String> shown = new ArrayList<>();
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return shown;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) shown.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) shown.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return shown;
    }

    /** Runs the main thread until the app's requests have been answered and handled. */
    public void settle() {
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 300) {
            shadowOf(Looper.getMainLooper()).idle();
            if (server.served != seen) {
                seen = server.served;
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
