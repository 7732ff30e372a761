/*
 * Drives the app from launch under Robolectric with native graphics. It covers the main screen's
 * bottom navigation and which tab fragment is visible, and the guest gate that sends the centre
 * and user items to login. It also covers the first-run intro pager that leads to the main screen
 * only once, dragging away the unread badge, and the first back press. Each test gets a fresh
 * AppRun rule whose server collections hold the fixture data, and every tap is followed by
 * app.settle before anything is checked.
 */
package com.pelranex.dongbaofb.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.main.activity.LaunchNavActivity;
import com.pelranex.dongbaofb.ui.main.activity.MainInfoActivity;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.main.fragment.NewDiscoverFragment;
import com.pelranex.dongbaofb.ui.main.fragment.NewHomeFragment;
import com.pelranex.dongbaofb.ui.tyq.fragment.NewTyqFragment;
import com.pelranex.dongbaofb.ui.user.activity.MyMessageActivity;
import com.pelranex.dongbaofb.ui.user.fragment.UserCenterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import q.rorbin.badgeview.QBadgeView;

/**
 * The start: the launcher's splash, the first run's intro pages, the main screen's tabs and the guest gate,
 * the unread badge and leaving with back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * A new rule per test. Starting, launching, signing in, following started screens and settling
     * all go through it, so no state carries over between tests.
     */
    @Rule
    public AppRun app = new AppRun();

    /**
     * A tab counts as shown only when a fragment tagged with its class name exists and is visible.
     * A tab never opened has no fragment, and a hidden one is not visible, so both give false.
     */
    private static boolean shows(NewMainActivity main, Class<? extends Fragment> tab) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tab.getName());
        return f != null && f.isVisible();
    }

    /**
     * The item is looked up inside the bottom_nav group only, then the app is settled so that
     * whatever the click starts is in place before the caller asserts.
     */
    private void select(NewMainActivity main, int item) {
        main.<ViewGroup>findViewById(R.id.bottom_nav).findViewById(item).performClick();
        app.settle();
    }

    @Test
    public void openTheApp() {
        // No signIn call, so the app runs as a guest, and the home tab is the one shown first.
        NewMainActivity main = app.start();
        assertTrue(shows(main, NewHomeFragment.class));
        // texts gathers the text under the whole decor view; the tournament title must be among
        // it.
        assertTrue(AppRun.texts(main.getWindow().getDecorView()).contains("动宝杯五人制足球赛"));
        select(main, R.id.i_tyq);
        assertTrue(shows(main, NewTyqFragment.class));
        assertFalse(shows(main, NewHomeFragment.class));
        select(main, R.id.i_discover);
        assertTrue(shows(main, NewDiscoverFragment.class));
        // As a guest the centre item starts the login screen; after sign-in the same item opens
        // MainInfoActivity instead, as the end of this test checks.
        select(main, R.id.i_empty);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        select(main, R.id.i_user);
        // The user item starts login for a result, and the user tab stays hidden until that result
        // comes back.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertFalse(shows(main, UserCenterFragment.class));
        // The session is set before RESULT_OK is delivered, so when the main screen handles the
        // result it sees a signed-in user and shows the user tab.
        app.signIn("1");
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        app.settle();
        assertTrue(shows(main, UserCenterFragment.class));
        select(main, R.id.i_empty);
        assertEquals(MainInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstRunIntroPages() {
        // On a first run, launch lands on the intro screen; the cast fails the test if anything
        // else opened.
        LaunchNavActivity intro = (LaunchNavActivity) app.launch();
        ViewPager pages = intro.findViewById(R.id.viewpager);
        assertEquals(4, pages.getAdapter().getCount());
        // A click on the first page must start nothing; only the last of the four pages leads on.
        pages.getChildAt(0).performClick();
        assertNull(shadowOf(intro).peekNextStartedActivity());
        pages.setCurrentItem(3);
        // Idling the main looper lets the pager finish moving to page 3 before its children are
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        // Every attached page is clicked, because which child holds page 3 depends on which pages
        // the pager keeps attached; only the last page may start the main screen.
        for (int i = 0; i < pages.getChildCount(); i++) pages.getChildAt(i).performClick();
        app.follow(intro, NewMainActivity.class);
        // The intro finishes itself, and a second launch goes straight to the main screen, so the
        // first-run state is kept between launches.
        assertTrue(intro.isFinishing());
        assertTrue(app.launch() instanceof NewMainActivity);
    }

    @Test
    public void theUnreadBadgeOpensTheMessagesAndIsDraggedAwayAsRead() {
        // Signing in first makes the main screen attach the unread badge next to the fab.
        app.signIn("1");
        NewMainActivity main = app.start();
        View fab = main.findViewById(R.id.fab);
        QBadgeView badge = null;
        // The badge is found among the fab's siblings. If none is there, badge stays null and the
        // next line fails.
        for (int i = 0; i < ((ViewGroup) fab.getParent()).getChildCount(); i++)
            if (((ViewGroup) fab.getParent()).getChildAt(i) instanceof QBadgeView) badge = (QBadgeView) ((ViewGroup) fab.getParent()).getChildAt(i);
        // The badge is drawn once onto a bitmap of its own size before the touch events are sent.
        badge.draw(new Canvas(Bitmap.createBitmap(badge.getWidth(), badge.getHeight(), Bitmap.Config.ARGB_8888)));
        // The drag starts 8 px in from the badge's top right corner.
        float x = badge.getWidth() - 8, y = 8;
        long now = SystemClock.uptimeMillis();
        badge.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 100 ms later, 150 px left and 150 px down. That drag dismisses the
        // badge, after which the server's unread_pushes collection must be empty.
        badge.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x - 150, y + 150, 0));
        app.settle();
        assertTrue(app.server.collection("unread_pushes").isEmpty());
        // Dismissing the badge leaves the fab working: a click still starts the messages screen.
        fab.performClick();
        assertEquals(MyMessageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOnceWarnsBeforeLeaving() {
        NewMainActivity main = app.start();
        // onKeyDown is called directly with one back press. The first press only shows the
        // hint_exit_app toast and leaves the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.hint_exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
