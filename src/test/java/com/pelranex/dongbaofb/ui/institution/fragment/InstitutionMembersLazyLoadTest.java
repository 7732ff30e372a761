/*
 * Checks when the institution members tab asks the server for its list, with the tab's fragment
 * hosted in BaseLoadFragmentActivity and a StubServer answering. The activity is walked step by
 * step: built, resumed, paused and resumed, then the fragment is detached and re-attached. Between
 * steps the test edits the server's stored members, so a changed row count shows that a new
 * request was made. Every step reads the list through rowsAfter, which runs the main looper and
 * polls the adapter count.
 */
package com.pelranex.dongbaofb.ui.institution.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseLoadFragmentActivity;
import com.pelranex.dongbaofb.utils.AppStatusManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import dongbaofb.server.StubServer;

/**
 * Institution members tab: the list loads once when the tab first becomes visible (LazyLoadHelper), not again
 * when it is only paused and resumed, and again once its view has been rebuilt.
 */
@RunWith(RobolectricTestRunner.class)
public class InstitutionMembersLazyLoadTest {
    /**
     * Started fresh for each test from the same seed file, so rows added to a collection in one
     * test never reach another.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(new File("stubs/server/seed.json"));
        // Set before any activity is built, so the first request the tab makes already sees this
        // test's server address; tearDown clears it again.
        System.setProperty("dongbaofb.server", server.url());
        AppStatusManager.getInstance().setAppStatus(2);
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("dongbaofb.server");
    }

    @Test
    public void membersLoadWhenFirstVisibleAndAgainAfterTheViewIsRebuilt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseLoadFragmentActivity.class)
                .putExtra("fragment_info", YdjgMemberNormalFragment.class).putExtra("institution_id", "1");
        // Stopping at start(), before resume, leaves the fragment with a view but not yet visible,
        // which the first assertion relies on.
        ActivityController<BaseLoadFragmentActivity> controller = Robolectric.buildActivity(BaseLoadFragmentActivity.class, intent).create().start();
        FragmentManager fragments = controller.get().getSupportFragmentManager();
        Fragment tab = fragments.findFragmentById(R.id.base_fragment);
        // With an expected count of 0, rowsAfter never breaks early, so it waits its whole window
        // and a late answer would still show up here.
        assertEquals("not visible yet, nothing asked", 0, rowsAfter(tab, 0));

        controller.resume();
        assertEquals(2, rowsAfter(tab, 2));

        // Adds a third member straight into the server's stored data, so any fresh request now
        // returns 3 rows while the already shown list keeps 2.
        server.collection("institution_members").getJSONObject(0).getJSONArray("normal_member")
                .add(new JSONObject().fluentPut("id", "13").fluentPut("mid", "3").fluentPut("realname", "王强"));
        controller.pause().resume();
        // Waiting for 3 rows, which never arrive here, makes rowsAfter poll its full window,
        // giving a stray reload time to land before 2 is asserted.
        assertEquals("shown again with the same view: no second load", 2, rowsAfter(tab, 3));

        // commitNow runs each transaction at once: detach tears the fragment's view down and
        // attach builds a new one, which is the case that must load again.
        fragments.beginTransaction().detach(tab).commitNow();
        fragments.beginTransaction().attach(tab).commitNow();
        assertEquals(3, rowsAfter(tab, 3));
    }

    /** Lets answers arrive until the tab's list holds the expected rows, or about a second has passed. */
    private int rowsAfter(Fragment tab, int expected) throws InterruptedException {
        // Up to 20 rounds of idle plus a 50 ms sleep, about one second; it breaks only on a
        // positive match, and a missing view or adapter counts as 0 rows.
        int rows = 0;
        for (int i = 0; i < 20; i++) {
            // Runs what is queued on the main thread, such as answers handed back from the
            // network, before the count is read.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = tab.getView() == null ? null : (RecyclerView) tab.getView().findViewById(R.id.single_rv);
            rows = list == null || list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            if (rows == expected && expected > 0) break;
            Thread.sleep(50);
        }
        return rows;
    }
}
