/*
 * Runs TxjlActivity against a local StubServer seeded with twelve withdrawal records for uid 3,
 * and checks that its list pages them. The first page shows ten rows plus a load-more footer; once
 * the footer is laid out, a second page of two rows arrives and no footer remains. setUp starts
 * the server and points the app at it through the dongbaofb.server system property before any
 * activity is built, and tearDown undoes both. itemsAfter repeatedly runs the main looper and a
 * full layout, because the pages arrive asynchronously.
 */
package com.pelranex.dongbaofb.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.user.activity.TxjlActivity;
import com.pelranex.dongbaofb.utils.AppStatusManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import dongbaofb.server.StubServer;

/**
 * Withdrawal records, paged: TxjlAdapter binds the first ten rows with a load-more footer; when the footer is
 * laid out the next page is asked for and appended, and paging stops after a short page.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawRecordsPagingTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(new File("stubs/server/seed.json"));
        System.setProperty("dongbaofb.server", server.url());
        AppStatusManager.getInstance().setAppStatus(2);
        // Gives ids "31" to "312", titles 提现1 to 提现12 and money "1.00" to "12.00". Twelve records
        // are two more than one page of ten, so the second page is short.
        for (int i = 1; i <= 12; i++)
            server.collection("withdrawals").add(new JSONObject().fluentPut("id", "3" + i).fluentPut("uid", "3")
                    .fluentPut("title", "提现" + i).fluentPut("money", i + ".00").fluentPut("ctime", "1700000000").fluentPut("status", "1"));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("dongbaofb.server");
    }

    @Test
    public void theFooterAsksForTheNextPageUntilAShortOne() throws Exception {
        UserSession.INSTANCE.setUid("3");
        TxjlActivity activity = Robolectric.buildActivity(TxjlActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // Eleven items are ten record rows plus the footer at position 10; the footer is a bare
        // TextView carrying the loading text.
        assertEquals("ten rows and the footer", 11, itemsAfter(list, 11));
        assertEquals("提现1", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("正在加载...", ((TextView) list.getChildAt(10)).getText().toString());

        // The footer was laid out in the previous call, which asked for page two; the two extra
        // rows make 12, and because that page is short, the footer is not added again.
        assertEquals("twelve rows, no footer", 12, itemsAfter(list, 12));
        assertEquals("提现12", ((TextView) list.getChildAt(11).findViewById(R.id.title)).getText().toString());
        // The stored money "12.00" is shown as "12".
        assertEquals("12", ((TextView) list.getChildAt(11).findViewById(R.id.money)).getText().toString());
    }

    /** Lays the list out tall enough for every row and lets answers arrive until it holds the expected items. */
    private int itemsAfter(RecyclerView list, int expected) throws InterruptedException {
        int items = 0;
        // At most 40 rounds with a 50 ms sleep, about two seconds. On timeout the last count is
        // returned, so the caller's assertEquals reports what actually arrived.
        for (int i = 0; i < 40 && items != expected; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // A 20000 px tall exact spec lets every row, including the footer, be bound in one
            // layout pass, which is what triggers the next-page request.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            items = list.getAdapter().getItemCount();
            if (items != expected) Thread.sleep(50);
        }
        return items;
    }
}
