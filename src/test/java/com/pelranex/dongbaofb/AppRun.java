/*
 * A JUnit rule that gives each test a fresh StubServer seeded from stubs/server/seed.json and aims
 * NetRequestUtils.resolve at it through the dongbaofb.server property, which is cleared again
 * afterward. Its helpers drive Robolectric the way a user would: launch reads the manifest's
 * launcher, follow builds each screen from the intent the previous one started, and settle runs
 * the main looper until the server has been quiet for 300 ms. The static view helpers walk a tree
 * depth first, so they report in layout order.
 */
package com.pelranex.dongbaofb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.luck.picture.lib.PictureSelectorActivity;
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
import java.io.FileOutputStream;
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
        // A relative path, read from the working directory, so tests have to run from the project
        // root.
        server = StubServer.start(new File("stubs/server/seed.json"));
        // Must be set before any screen starts, since every request resolves its url through this
        // property.
        System.setProperty("dongbaofb.server", server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("dongbaofb.server");
    }

    /** The stand-in's stored record of a collection with the given id. */
    public JSONObject record(String collection, String id) {
        // A linear scan comparing ids as strings; null when no record matches or the field is
        // missing.
        return (JSONObject) server.collection(collection).stream().filter(r -> id.equals(((JSONObject) r).getString("id"))).findFirst().orElse(null);
    }

    /** A signed-in user of the seed, as the login screen leaves the session. */
    public void signIn(String uid) {
        // The session is written directly, with no request; for uid 800 the token is token800.
        UserSession.INSTANCE.setUid(uid);
        UserSession.INSTANCE.setToken("token" + uid);
        UserSession.INSTANCE.setLoggedIn(true);
    }

    /** The launcher's start: LaunchActivity, its splash, on the first run the intro pages (the user taps the last), then the main screen. */
    public NewMainActivity start() {
        Activity shown = launch();
        if (shown instanceof LaunchNavActivity) {
            ViewPager pages = shown.findViewById(R.id.viewpager);
            // Jumping to the last page and idling lets the pager build that page's views; then
            // every child the pager holds is clicked rather than one picked by index.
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
        // Fails the test if the manifest's launcher is no longer LaunchActivity.
        assertEquals(LaunchActivity.class.getName(), launcher.getComponent().getClassName());
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        // Moves the paused main looper's clock one second ahead so delayed posts within that
        // second run; a splash waiting longer leaves no started screen, and the next assertion
        // fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Peeking leaves the intent in place for follow to take.
        Intent next = shadowOf(launch).peekNextStartedActivity();
        assertNotNull("the launcher opened no screen", next);
        // Any other target is treated as NewMainActivity, and follow asserts that it is.
        Class<? extends Activity> type = LaunchNavActivity.class.getName().equals(next.getComponent().getClassName()) ? LaunchNavActivity.class : NewMainActivity.class;
        return follow(launch, type);
    }

    /** The screen that {@code from} started last, created with the intent it was given. */
    public <T extends Activity> T follow(Activity from, Class<T> type) {
        // Takes the intent off the record, so each started screen can be followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Built with that intent, so its extras reach the screen, and setup takes it through
        // create, start and resume.
        T screen = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return screen;
    }

    /** The texts a screen shows (on screen and not hidden), in layout order. */
    public static List<String> texts(View view) {
        List<String> shown = new ArrayList<>();
        // getGlobalVisibleRect is false when no part of the view is on screen; the whole subtree
        // is then skipped, children included.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return shown;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) shown.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) shown.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return shown;
    }

    /** Clicks each view under {@code root} that shows exactly {@code text}. */
    public static void clickText(View root, String text) {
        // performClick fires only the TextView's own listener, so a text whose click is handled by
        // a parent does nothing; every match is clicked, not only the first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) root.performClick();
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
    }

    /** The first view under {@code view} that shows exactly {@code text}, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first view of a type under {@code view}, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** A row of a list, the list laid out tall enough to hold it first when it lies below the screen. */
    public static View row(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            // When the row is not bound yet, the list is laid out at exactly 1080 by 8000 pixels
            // so it binds every row that fits; a position below that still has no holder, and the
            // next line throws NullPointerException.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 8000);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The picker as a user works it from {@code from}: one picture of the gallery is ticked and handed back. */
    public void pickAPicture(Activity from) throws Exception {
        // An 8 by 8 JPEG written to the public DCIM folder gives the picker one picture to list.
        File gallery = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        gallery.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(gallery, "picture.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PictureSelectorActivity picker = follow(from, PictureSelectorActivity.class);
        // Relies on the picker's content being a group whose first child is the list and whose
        // second child, when clicked, hands the ticked picture back.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(0)).setItemChecked(0, true);
        root.getChildAt(1).performClick();
        // Delivers the picker's result code and intent to from as its activity result, matched by
        // the intent that started the picker.
        shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Runs the main thread until the app's requests have been answered and handled. */
    public void settle() {
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        // Ends once 300 ms pass with no change in the server's served count, polling every 20 ms;
        // the wait is never shorter than 300 ms. Example: requests served at 0 and 150 ms end the
        // loop near 450 ms.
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
        // Runs whatever was posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
