/*
 * Checks the withdrawal records screen, TxjlActivity, against a StubServer loaded from the seed
 * file. Each test chooses a user through the session uid, builds the activity with a full setup,
 * and open waits until the loading view hides. The assertions then read the list, the empty view,
 * the title or the latest toast. Stopping the server before opening is how the failure case is
 * produced.
 */
package com.pelranex.dongbaofb.ui.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.utils.AppStatusManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import dongbaofb.server.StubServer;

/**
 * Wallet, withdrawal records: TxjlActivity loads the user's records through BaseViewActivity.getData
 * into its list, shows the base's empty view when there are none and a message when the request fails.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRecordsTest {
    /**
     * A new server per test, so one test stopping it cannot affect the next.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(new File("stubs/server/seed.json"));
        // Must be set before the activity is built, since its request is made during setup.
        System.setProperty("dongbaofb.server", server.url());
        AppStatusManager.getInstance().setAppStatus(2);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("dongbaofb.server");
    }

    private TxjlActivity open(String uid) throws InterruptedException {
        // Set before the build, because the request made during setup is for this uid; in the seed
        // data user 1 has two records and user 2 has none, as the tests below show.
        UserSession.INSTANCE.setUid(uid);
        TxjlActivity activity = Robolectric.buildActivity(TxjlActivity.class).setup().get();
        // Up to 50 rounds of 100 ms, about five seconds; the sleep comes first so the background
        // answer can arrive, then idle runs its main-thread callback, and the loop ends as soon as
        // the loading view is no longer visible.
        for (int i = 0; i < 50 && activity.findViewById(R.id.base_loading).getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void theUsersRecordsFillTheList() throws Exception {
        TxjlActivity activity = open("1");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Without a measure and layout the RecyclerView creates no child rows, and getChildAt(1)
        // below would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // Reads the second row's memo, so both records must have been bound in order.
        assertEquals("拒绝理由：账户信息有误", ((TextView) list.getChildAt(1).findViewById(R.id.memo)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.base_empty).getVisibility());
        assertEquals(activity.getString(R.string.txjl), ((TextView) activity.findViewById(R.id.base_title_bar).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void noRecordsShowTheEmptyView() throws Exception {
        TxjlActivity activity = open("2");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.base_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.base_loading).getVisibility());
    }

    @Test
    public void aFailedRequestShowsItsMessage() throws Exception {
        // With the server already stopped the request fails, and the test expects loading to be
        // hidden and a non-empty message toast.
        server.stop();
        TxjlActivity activity = open("1");
        assertEquals(View.GONE, activity.findViewById(R.id.base_loading).getVisibility());
        assertTrue(ShadowToast.shownToastCount() > 0);
        assertFalse(ShadowToast.getTextOfLatestToast().isEmpty());
    }
}
