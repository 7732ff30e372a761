/*
 * Drives the app under Robolectric through two entry paths: the share button on a race page, and a
 * JPush notification-opened broadcast. Each test gets a fresh AppRun rule, and the assertions read
 * back both the screens it started and its server collections. The share test goes from the main
 * list into a race and reads the send intent behind the share chooser. The push tests build the
 * broadcast through push(), let the app settle, then inspect whichever activity was started.
 */
package com.pelranex.dongbaofb.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.ui.webmix.activity.UrlWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing a page and push notifications opening their target. */
@RunWith(RobolectricTestRunner.class)
public class SharePushTest {
    @Rule
    public AppRun app = new AppRun();

    @Test
    public void shareARacePage() {
        NewMainActivity main = app.start();
        RecyclerView races = main.findViewById(R.id.recycler);
        races.getChildAt(0).performClick();
        RaceInfoActivity race = app.follow(main, RaceInfoActivity.class);
        race.findViewById(R.id.share).performClick();
        // The share panel is the application's most recent popup window. Its content view's first
        // child holds the share targets, and the label of the target at index 1 is checked next.
        ViewGroup targets = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals("更多分享", ((TextView) targets.getChildAt(1)).getText().toString());
        targets.getChildAt(1).performClick();
        // Tapping that target starts a chooser, so the real send intent is unwrapped from its
        // EXTRA_INTENT extra rather than read from the started intent itself.
        Intent send = shadowOf(race).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("动宝杯五人制足球赛", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://wap.sportsapp.example/index.php/Home/Index/race_all/race_id/1000", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private Intent push(String type, String otherId, String pushId, String jumpUrl) {
        // Mirrors the JPush opened-notification broadcast: its action, a category equal to the
        // package name, and the message fields packed as one JSON string under the EXTRA key.
        Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cn.jpush.android.EXTRA", new JSONObject().fluentPut("msg_type", type).fluentPut("other_id", otherId)
                        .fluentPut("push_id", pushId).fluentPut("jump_url", jumpUrl).toJSONString());
        RuntimeEnvironment.getApplication().sendBroadcast(opened);
        // The intent returned is the next one the application started after settling, or null if
        // nothing was started.
        app.settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void openAPushNotification() {
        app.signIn("1");
        app.start();
        // The jump URL is padded with spaces. The WebView assertion below expects only its path,
        // joined to app.server.url(), to be loaded.
        Intent target = push("XT01", "0", "700", " http://wap.sportsapp.example/index.php/Home/Web/jigou_news/ids/700 ");
        // After the push with push_id 700 is opened, exactly one unread push is expected to
        // remain, the one with id 701.
        assertEquals(1, app.server.collection("unread_pushes").size());
        assertEquals("701", app.server.collection("unread_pushes").getJSONObject(0).getString("id"));
        assertEquals(UrlWebActivity.class.getName(), target.getComponent().getClassName());
        UrlWebActivity page = Robolectric.buildActivity(UrlWebActivity.class, target).setup().get();
        assertEquals(app.server.url() + "index.php/Home/Web/jigou_news/ids/700",
                shadowOf((WebView) page.findViewById(R.id.webView_task)).getLastLoadedUrl());
    }

    @Test
    public void eachKindOfPushOpensItsScreen() {
        app.signIn("1");
        app.start();
        // An SS push is expected to open the race page, with other_id passed through as the id
        // extra. XT and HD pushes both land on the main activity.
        Intent race = push("SS", "700", "701", "");
        assertEquals(RaceInfoActivity.class.getName(), race.getComponent().getClassName());
        assertEquals("700", race.getStringExtra("id"));
        assertEquals(NewMainActivity.class.getName(), push("XT", "0", "700", "").getComponent().getClassName());
        assertEquals(NewMainActivity.class.getName(), push("HD", "0", "700", "").getComponent().getClassName());
    }
}
