/*
 * Drives the app's live-match features under Robolectric: the viewers' match list and match screen
 * (feed, comments, data, guesses, line-up), the referee's console, the team leader's match-day
 * screen, anchor management and video playback. Each test signs a user in through the AppRun rule,
 * starts the main screen and reaches its target through the same taps a user would make, using
 * helpers such as openLiveMatch, openRace, tapMatch, openConsole, openLeader and openAnchor.
 * app.settle() runs the work the screens have queued, and app.follow turns an activity that a
 * screen started into the next screen. Assertions check both the text shown on screen and the
 * records in app.server's collections, which some tests edit before or during a flow so the
 * screens load that data.
 */
package com.pelranex.dongbaofb.live;

import static com.pelranex.dongbaofb.AppRun.clickText;
import static com.pelranex.dongbaofb.AppRun.find;
import static com.pelranex.dongbaofb.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorritor.ui.IdShadowView;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.bean.InfoBean;
import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.common.TeamNavigator;
import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.ui.race.dialog.RaceManagerDialog;
import com.pelranex.dongbaofb.ui.race.fragment.RaceListFragment;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.player.activity.PlayerActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.AnchorApplyActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.AnchorInfoActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.AnchorManagerActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleLeaderActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleMemberSetChangeActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleMemberSignActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleRefereeActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleRefereeFoulActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleRefereeShootActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleViewerActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.SshdJcxqActivity;
import com.pelranex.dongbaofb.ui.zbhd.fragment.ScheduleRefereeMainControlFragment;
import com.pelranex.dongbaofb.ui.zbhd.fragment.ScheduleRefereeTeamSetFragment;
import com.pelranex.dongbaofb.ui.zbhd.activity.ZhiBoPlayerActivity;
import com.pelranex.dongbaofb.ui.zbhd.fragment.SshdRadioFourFragment;
import com.pelranex.dongbaofb.ui.zbhd.fragment.SshdRadioDataFragment;
import com.pelranex.dongbaofb.ui.zbhd.fragment.SshdRadioOneFragment;
import com.pelranex.dongbaofb.ui.zbhd.fragment.SshdRadioThreeFragment;
import com.pelranex.dongbaofb.ui.zbhd.fragment.SshdRadioTwoFragment;
import com.pelranex.dongbaofb.ui.zbhd.fragment.ZbhdListFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Live match day, referee console, anchors, video. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    /**
     * A new rule runs for each test, so the signed-in user, app.server's collections and the
     * records that app.record returns begin from the same data every time.
     */
    @Rule
    public AppRun app = new AppRun();

    /**
     * Every text assertion in the class goes through this. It throws if the id is missing from
     * root or is not a TextView, so a wrong layout fails loudly instead of comparing against null.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The row of the live match 1400 (东宝一队 at home) among the day's matches. */
    private static int liveMatch(RecyclerView list) {
        // The loop has no bound. Once it passes the last laid-out row, row() returns null and
        // text() throws a NullPointerException, so a missing match fails the test instead of
        // hanging it.
        for (int i = 0; ; i++) if ("东宝一队".equals(text(row(list, i), R.id.team1_name_tv))) return i;
    }

    /** A row of a list, laid out as on a phone's screen (a list below the home page's collapsing bar gets no height here). */
    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out at an exact 480 by 800 on every call so the layout
        // manager creates child views. Without this, findViewByPosition returns null, and rows
        // added since the last call are also laid out here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // This returns null for a position past the item count or below the 800-pixel window.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** A finger's tap on a row, as the touch-listening row clicks of the list helper need. */
    private static void tap(RecyclerView list, int position) {
        // The layout must happen before reading the row's bounds, because those bounds are in the
        // list's coordinates and are used as the touch point.
        View row = row(list, position);
        // The touch point is the row's centre in list coordinates. For example, a row at top 100
        // with height 80 on the 480-wide list is hit at x=240, y=140.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The events go to the list rather than the row, so a touch listener on the RecyclerView
        // sees the whole gesture the way a real finger would deliver it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, a short, still press that
        // reads as a single tap rather than a long press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * This searches depth-first: each fragment is checked first, then the child fragments of any
     * fragment that is added. It returns the first fragment of the given type and never reaches
     * the children of a fragment that is not added.
     */
    private static <T extends Fragment> T fragment(android.support.v4.app.FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        // When no fragment matches, the result is null. Callers chain getView() straight onto it,
        // so an absent fragment fails with a NullPointerException.
        return null;
    }

    /**
     * The search starts at the activity's support manager, which covers fragments inside view
     * pagers and nested tabs.
     */
    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        return fragment(screen.getSupportFragmentManager(), type);
    }

    /**
     * This follows a viewer's whole path through the live match 1400: list row, match header,
     * event feed, posting a comment, the data tab and the anchor's stream.
     */
    @Test
    public void followALiveMatch() {
        // User 1 is the one whose comment later appears under uid 1 and the name 动宝测试.
        app.signIn("1");
        NewMainActivity main = app.start();
        clickText(main.findViewById(R.id.tabs), "直播互动");
        app.settle();
        // The list fragment exists only after the tab switch and settle, so the lookup must come
        // after them.
        RecyclerView list = fragment(main, ZbhdListFragment.class).getView().findViewById(R.id.recycler);
        View row = row(list, liveMatch(list));
        assertEquals("东宝一队", text(row, R.id.team1_name_tv));
        assertEquals("1 - 0", text(row, R.id.race_score_tv));
        assertEquals("比赛中 45'", text(row, R.id.race_type_tv)); // at half time, 2700 seconds in
        // The row's position is found again because row() lays the list out anew on each call.
        tap(list, liveMatch(list));
        ScheduleViewerActivity match = app.follow(main, ScheduleViewerActivity.class);
        assertEquals("雄鹰", text(match.getWindow().getDecorView(), R.id.team2_name));
        assertEquals("1", text(match.getWindow().getDecorView(), R.id.team1_score));

        RecyclerView feed = fragment(match, SshdRadioOneFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(3, feed.getAdapter().getItemCount());
        // The feed's first item joins the player's name and the event with a line break.
        assertEquals("张伟\n进球", text(row(feed, 0), R.id.left_content));

        clickText(match.findViewById(R.id.tabs), "讨论");
        app.settle();
        View comments = fragment(match, SshdRadioFourFragment.class).getView();
        // Exactly one comment is on screen before posting, matching the single stored comment that
        // the new one is appended after.
        assertEquals(1, ((ViewGroup) comments.findViewById(R.id.linear_list)).getChildCount());
        ((TextView) comments.findViewById(R.id.fbzb)).setText("好球！");
        comments.findViewById(R.id.fb).performClick();
        app.settle();
        // The new comment is the second record, at index 1, after the existing one. Its uid must
        // be the signed-in user's.
        JSONArray stored = app.server.collection("schedule_comments");
        assertEquals("好球！", stored.getJSONObject(1).getString("content"));
        assertEquals("1", stored.getJSONObject(1).getString("uid"));
        assertEquals(2, ((ViewGroup) comments.findViewById(R.id.linear_list)).getChildCount());
        View mine = ((ViewGroup) comments.findViewById(R.id.linear_list)).getChildAt(1);
        assertEquals("动宝测试", text(mine, R.id.title));
        assertFalse(text(mine, R.id.time).isEmpty());
        // The input box is emptied once the comment is published.
        assertEquals("", text(comments, R.id.fbzb));

        clickText(match.findViewById(R.id.tabs), "数据");
        app.settle();
        View data = fragment(match, SshdRadioDataFragment.class).getView();
        assertEquals("1", text(data, R.id.guess_team1_lose_num)); // match 1431, lost to 雄鹰
        assertEquals("0 : 1", text(((ViewGroup) data.findViewById(R.id.linear_list)).getChildAt(0), R.id.team_score));
        View goals = ((ViewGroup) data.findViewById(R.id.jstj_list)).getChildAt(0);
        // The three cells are joined with spaces so that one assertion checks the label, the home
        // count and the away count of the goals row.
        assertEquals("进球 1 0", text(goals, R.id.data_type) + " " + text(goals, R.id.zhu_data) + " " + text(goals, R.id.ke_data));

        match.findViewById(R.id.head_anchor_iv).performClick();
        app.settle();
        // The tap on the anchor's head starts the player screen. The assertions check only the
        // intent, whose rtmpurl extra carries the match id 1400.
        Intent player = shadowOf(match).getNextStartedActivity();
        assertEquals(ZhiBoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("rtmp://live.example/dongbao/1400", player.getStringExtra("rtmpurl"));
    }

    /**
     * The list must still show a row when the match record has no status field at all.
     */
    @Test
    public void aMatchWithoutAStatusStillLists() {
        app.signIn("1");
        // app.record gives back the record itself, so removing the field before app.start() means
        // the list loads it without status.
        app.record("schedules", "1100").remove("status");
        NewMainActivity main = app.start();
        clickText(main.findViewById(R.id.tabs), "直播互动");
        app.settle();
        RecyclerView list = fragment(main, ZbhdListFragment.class).getView().findViewById(R.id.recycler);
        assertEquals("1 - 0", text(row(list, liveMatch(list)), R.id.race_score_tv));
    }

    /**
     * When two added players share position 4, slot zq4_1 shows the first one added (number 7, 李明)
     * and not 赵磊. Slot zq1_1 keeps the player already in the data (number 9).
     */
    @Test
    public void aLineUpWithTwoPlayersAtTheOneSlotPositionShowsTheFirst() {
        // The players are added to index 0's team1_cast before the match screen opens, so the
        // line-up tab loads them.
        JSONArray home = app.server.collection("schedule_casts").getJSONObject(0).getJSONArray("team1_cast"); // match 1400
        home.add(new JSONObject().fluentPut("mid", "1402").fluentPut("member_name", "李明").fluentPut("number", "7").fluentPut("position", "4"));
        home.add(new JSONObject().fluentPut("mid", "1403").fluentPut("member_name", "赵磊").fluentPut("number", "8").fluentPut("position", "4"));
        app.signIn("1");
        ScheduleViewerActivity match = openLiveMatch();
        clickText(match.findViewById(R.id.tabs), "阵容");
        app.settle();
        View lineUp = fragment(match, SshdRadioTwoFragment.class).getView();
        assertEquals("9", text(lineUp, R.id.team1_zq1_1));
        assertEquals("7", text(lineUp, R.id.team1_zq4_1));
    }

    /** The stand-in's record of a match in a collection whose field has the given value (a user's guess, a team's line-up). */
    private JSONObject ofMatch(String collection, String scheduleId, String field, String value) {
        for (Object r : app.server.collection(collection))
            if (scheduleId.equals(((JSONObject) r).getString("schedule_id")) && value.equals(((JSONObject) r).getString(field))) return (JSONObject) r;
        // A null here is what noGuessOnAMatchWithoutATimeOrAnEndedOne expects when no guess was
        // stored.
        return null;
    }

    /** The live match 1400 as a viewer opens it: the main screen's 直播互动 tab, then its row. */
    private ScheduleViewerActivity openLiveMatch() {
        NewMainActivity main = app.start();
        clickText(main.findViewById(R.id.tabs), "直播互动");
        app.settle();
        RecyclerView list = fragment(main, ZbhdListFragment.class).getView().findViewById(R.id.recycler);
        tap(list, liveMatch(list));
        return app.follow(main, ScheduleViewerActivity.class);
    }

    @Test
    public void guessAMatchResult() {
        app.signIn("1");
        ScheduleViewerActivity match = openLiveMatch();
        clickText(match.findViewById(R.id.tabs), "竞猜");
        app.settle();
        View guess = fragment(match, SshdRadioThreeFragment.class).getView();
        // Before this user guesses, one guess exists and it is all on team 2, so team 2 shows
        // 100%.
        assertEquals("1", text(guess, R.id.guess_all_num));
        assertEquals("100%", text(guess, R.id.guess_team2_pct));
        assertEquals("主胜 ×2", text(guess, R.id.guess_team1_pct_tag));

        // Tapping the home-win box opens a popup window, and its but_ok button sends the guess.
        guess.findViewById(R.id.linare_pct1).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.but_ok).performClick();
        app.settle();
        // The stored guess for user 1 on match 1400 has choice "1", the home side.
        assertEquals("1", ofMatch("guesses", "1400", "uid", "1").getString("guess_choice"));
        // With one guess on each side the shares become 50% each, worked as 1 of 2.
        assertEquals("2", text(guess, R.id.guess_all_num));
        assertEquals("50%", text(guess, R.id.guess_team1_pct));
        assertEquals("2", text(guess, R.id.text_rignt));
        // The box stops taking clicks once the user has guessed, so a second guess cannot be made
        // from it.
        assertFalse(guess.findViewById(R.id.linare_pct1).isClickable());

        guess.findViewById(R.id.rela_sshd_three).performClick();
        // The detail screen opens from rela_sshd_three and shows the same totals as the tab.
        SshdJcxqActivity mine = app.follow(match, SshdJcxqActivity.class);
        assertEquals("2", text(mine.getWindow().getDecorView(), R.id.guess_all_num));
        assertEquals("50%", text(mine.getWindow().getDecorView(), R.id.guess_win_pct));
        ViewGroup rows = mine.findViewById(R.id.linear_list);
        assertEquals("飞虎队", text(rows.getChildAt(0), R.id.jc_jg));
        // The first row is a settled guess whose result is 飞虎队 and which shows the dongbi view.
        // The second row's match has not ended (未结束).
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.dongbi).getVisibility());
        assertEquals("未结束", text(rows.getChildAt(1), R.id.jc_jg));
    }

    /**
     * Match 1430 has no time and match 1431 has ended. For both, the guess box must neither open a
     * popup nor store a guess.
     */
    @Test
    public void noGuessOnAMatchWithoutATimeOrAnEndedOne() {
        app.signIn("1");
        app.start();
        for (String id : new String[]{"1430", "1431"}) {
            // Each match screen is built directly from an intent with schedule_id rather than from
            // a list row, because these matches are checked by id.
            ScheduleViewerActivity match = Robolectric.buildActivity(ScheduleViewerActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ScheduleViewerActivity.class).putExtra("schedule_id", id)).setup().get();
            app.settle();
            clickText(match.findViewById(R.id.tabs), "竞猜");
            app.settle();
            fragment(match, SshdRadioThreeFragment.class).getView().findViewById(R.id.linare_pct1).performClick();
            // Robolectric keeps the latest popup window for the whole application. A null on the
            // second pass therefore proves that neither match opened one.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
            assertNull(ofMatch("guesses", id, "uid", "1"));
        }
    }

    /**
     * Without signIn, the discussion tab shows its log-in prompt, and publishing goes to
     * LoginActivity instead of storing anything.
     */
    @Test
    public void aGuestIsAskedToLogInBeforeCommenting() {
        ScheduleViewerActivity match = openLiveMatch();
        clickText(match.findViewById(R.id.tabs), "讨论");
        app.settle();
        View comments = fragment(match, SshdRadioFourFragment.class).getView();
        assertEquals(View.VISIBLE, comments.findViewById(R.id.should_login_layout).getVisibility());
        ((TextView) comments.findViewById(R.id.fbzb)).setText("好球！");
        comments.findViewById(R.id.fb).performClick();
        app.settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(match).getNextStartedActivity().getComponent().getClassName());
        // The collection still holds only its one existing comment.
        assertEquals(1, app.server.collection("schedule_comments").size());
    }

    /** The seed's users of race 1400 (东宝杯足球赛): its organiser, the leader of 东宝一队 (team 1400) and the referee of its matches. */
    private static final String ORGANISER = "1", LEADER = "1440", REFEREE = "1441";

    /** Race 1400 as a signed-in user of the seed opens it: the home page's race list, then its row. */
    private RaceInfoActivity openRace(String uid) {
        app.signIn(uid);
        NewMainActivity main = app.start();
        // The race list sits on the home page itself, so no tab switch comes before this lookup.
        RecyclerView races = fragment(main, RaceListFragment.class).getView().findViewById(R.id.recycler);
        // AppRun.row is the rule's own row helper, not this class's row(). The loop has no bound,
        // so a missing race ends in an exception.
        for (int i = 0; ; i++) if ("东宝杯足球赛".equals(text(AppRun.row(races, i), R.id.name))) {
            // Race rows answer to performClick, unlike the live-match rows, which need tap().
            AppRun.row(races, i).performClick();
            return app.follow(main, RaceInfoActivity.class);
        }
    }

    /** The screen that a tap on a match of race 1400 in its 赛程 tab opens for a user of the seed. */
    private <T extends Activity> T tapMatch(String uid, String scheduleId, Class<T> screen) {
        RaceInfoActivity race = openRace(uid);
        // tapMatch is only called with REFEREE and LEADER, so the setting button must stay hidden
        // for both. openAnchor checks that it is visible for the organiser.
        assertEquals(View.GONE, race.findViewById(R.id.setting).getVisibility()); // the race's management is its organiser's alone
        ((ViewPager) race.findViewById(R.id.viewpager)).setCurrentItem(2);
        app.settle();
        RecyclerView matches = race.findViewById(R.id.re_list);
        // The adapter's data is read so that the row is picked by InfoBean.id rather than by the
        // text it shows.
        List<?> shown = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) matches.getAdapter()).getData();
        // These two rows are checked on every call. The first shows a minute-and-second clock
        // (45:0'), unlike the live list's 45'.
        assertEquals("比赛中 45:0'", text(AppRun.row(matches, 0), R.id.race_type_tv)); // match 1400 at half time, 2700 seconds in
        assertEquals("VS", text(AppRun.row(matches, 4), R.id.race_score_tv)); // match 1413, not started
        // The loop has no bound, so an id missing from the list ends in an
        // IndexOutOfBoundsException from get().
        for (int i = 0; ; i++) if (scheduleId.equals(((InfoBean) shown.get(i)).id)) {
            AppRun.row(matches, i).performClick();
            // The started screen must be of the given type: the referee gets
            // ScheduleRefereeActivity and the leader gets ScheduleLeaderActivity.
            return app.follow(race, screen);
        }
    }

    /** The referee's console, as the race's schedule tab opens it for the match's referee. */
    private ScheduleRefereeActivity openConsole(String scheduleId) {
        // Only the referee's uid opens the console. The same tap by the leader opens the leader's
        // screen.
        return tapMatch(REFEREE, scheduleId, ScheduleRefereeActivity.class);
    }

    private static void confirm() {
        // This presses the positive button (button1) of the most recent dialog. It must follow an
        // action that opens a confirmation, or it throws on a null dialog.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
    }

    /**
     * Match 1410 is in its shoot-out. The test scores a kick, undoes two events, then ends the
     * match.
     */
    @Test
    public void refereeAMatch() {
        ScheduleRefereeActivity console = openConsole("1410");
        // The header's views are read from the root that contains time_status, since they sit
        // outside the control fragment.
        View head = console.findViewById(R.id.time_status).getRootView();
        assertEquals("2", text(head, R.id.team1_score));
        assertEquals("点球中", text(head, R.id.time_status));
        assertEquals("犯规：3", text(head, R.id.team1_foul));
        assertEquals("1", text(head, R.id.team1_shoot_num));
        View control = fragment(console, ScheduleRefereeMainControlFragment.class).getView();
        // cancel_tv shows the latest event that can be undone, here an away yellow card.
        assertEquals("客队：黄牌 王强", text(control, R.id.cancel_tv));

        control.findViewById(R.id.team1_shoot).performClick();
        // peekNextStartedActivity leaves the intent queued, so app.follow can still start it, and
        // asked is kept to deliver the shooter screen's result back later.
        Intent asked = shadowOf(console).peekNextStartedActivity();
        ScheduleRefereeShootActivity shoot = app.follow(console, ScheduleRefereeShootActivity.class);
        // Marking the first shooter as scored saves a referee record for player 1400 and sets the
        // second place of team1_penalty_list to 1.
        row(shoot.findViewById(R.id.recyclerView), 0).findViewById(R.id.in).performClick();
        app.settle();
        assertEquals("1400", app.server.collection("referee_records").getJSONObject(0).getString("mid"));
        assertEquals("1,1,0,0,0", app.record("schedules", "1410").getString("team1_penalty_list"));
        int kicks = Integer.parseInt(text(head, R.id.team1_shoot_num)); // 1, or 2 where the header's poll has already read the stand-in
        // Handing the shooter screen's result code back to the console raises the header's kick
        // count by exactly one over what it showed just before.
        shadowOf(console).receiveResult(asked, shadowOf(shoot).getResultCode(), null);
        assertEquals(String.valueOf(kicks + 1), text(head, R.id.team1_shoot_num));
        app.settle();
        assertEquals("主队：进球 张伟", text(control, R.id.cancel_tv));

        // The first undo opens from cancel_tv and the second from cancel_layout. Each time, the
        // first row of the popup list is chosen and confirmed.
        int undoFrom = R.id.cancel_tv;
        // After each undo, the latest remaining event is shown: first the yellow card again, then
        // the text saying nothing is left to undo.
        for (String left : new String[]{"客队：黄牌 王强", "没有可撤销的事件"}) {
            control.findViewById(undoFrom).performClick();
            undoFrom = R.id.cancel_layout; // the second undo from the layout's own opener
            RecyclerView undo = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerview);
            row(undo, 0).performClick();
            confirm();
            app.settle();
            assertEquals(left, text(control, R.id.cancel_tv));
        }
        // Undoing the kick brings the list back to 1,0,0,0,0, and the count reads 1.
        assertEquals("1", app.record("schedules", "1410").getString("team1_penalty_count"));
        assertEquals("1,0,0,0,0", app.record("schedules", "1410").getString("team1_penalty_list"));

        // Ending the match from the shoot-out sets time_slot to 4 and status to 2, and both the
        // header and the control show it as over.
        control.findViewById(R.id.status_change).performClick();
        confirm();
        app.settle();
        assertEquals("4", app.record("schedules", "1410").getString("time_slot"));
        assertEquals("2", app.record("schedules", "1410").getString("status")); // the lists read it as ended
        assertEquals("结束", text(head, R.id.time_status));
        assertEquals("比赛已结束", text(control, R.id.status));
    }

    /**
     * Match 1411 is paused, which the timer button shows as 继续. A status change is refused with a
     * toast and leaves time_slot at 8.
     */
    @Test
    public void aPausedMatchKeepsItsStatusAndTakesCards() throws Exception {
        ScheduleRefereeActivity console = openConsole("1411");
        View control = fragment(console, ScheduleRefereeMainControlFragment.class).getView();
        assertEquals("继续", text(control, R.id.timer_tv));
        control.findViewById(R.id.status_change).performClick();
        assertEquals("暂停中无法改变状态", ShadowToast.getTextOfLatestToast());
        assertEquals("8", app.record("schedules", "1411").getString("time_slot"));

        // A card is given by picking the first player on the foul screen, then a reason from its
        // popup menu.
        control.findViewById(R.id.team2_yellow_card).performClick();
        ScheduleRefereeFoulActivity card = app.follow(console, ScheduleRefereeFoulActivity.class);
        row(card.findViewById(R.id.recyclerView), 0).performClick();
        PopupMenu reasons = ShadowPopupMenu.getLatestPopupMenu();
        // Robolectric's popup menu cannot be clicked, so the menu's own listener is called with
        // item 1, the reason stored as the record's content.
        shadowOf(reasons).getOnMenuItemClickListener().onMenuItemClick(reasons.getMenu().getItem(1));
        app.settle();
        // Index 0 is the first referee record in this test's data, because each test starts from
        // fresh data.
        JSONObject stored = app.server.collection("referee_records").getJSONObject(0);
        assertEquals("黄牌 王强", stored.getString("message"));
        assertEquals("持续不断地违犯或恶意犯规", stored.getString("content"));
        assertEquals("1", app.record("schedules", "1411").getString("team2_yellowcard"));
        // The foul screen closes itself once the card is stored.
        assertTrue(card.isFinishing());

        // The camera permission is granted first, so check-in opens its scanner without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        console.findViewById(R.id.to_sign).performClick(); // check-in waits at its camera; the detector's stand-in finds no face
        app.settle();
        ScheduleMemberSignActivity sign = app.follow(console, ScheduleMemberSignActivity.class);
        assertEquals("1411", sign.getIntent().getStringExtra("schedule_id"));
        // While no face has been found, the name reads 暂无 and the result panel stays hidden.
        assertEquals("暂无", text(sign.getWindow().getDecorView(), R.id.name));
        assertEquals(View.GONE, sign.findViewById(R.id.auth_result).getVisibility());

        // a face caught by the detector whom the comparer's stand-in finds in no library: shown as not passed
        Method compare = IdShadowView.class.getDeclaredMethod("checkPostCompare", Bitmap.class);
        compare.setAccessible(true);
        // An 8 by 8 ARGB bitmap is enough to stand for a detected face.
        compare.invoke(sign.findViewById(R.id.member_sign_scan), Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        app.settle();
        // The result panel appears, the name still reads 暂无 because no library match was found,
        // and is_agree has an image set.
        assertEquals(View.VISIBLE, sign.findViewById(R.id.auth_result).getVisibility());
        assertEquals("暂无", text(sign.getWindow().getDecorView(), R.id.name));
        assertNotNull(((ImageView) sign.findViewById(R.id.is_agree)).getDrawable());
    }

    /**
     * Match 1411 has two pending line-up changes. The first is approved and the second refused,
     * then a home foul is counted.
     */
    @Test
    public void approveALineUpChangeAndCountATeamFoul() {
        ScheduleRefereeActivity console = openConsole("1411");
        ((ViewPager) console.findViewById(R.id.viewpager)).setCurrentItem(1);
        app.settle();
        View lineUp = fragment(console, ScheduleRefereeTeamSetFragment.class).getView();
        ViewGroup changes = lineUp.findViewById(R.id.linear_change);
        assertEquals(2, changes.getChildCount());
        assertEquals("10号", text(changes.getChildAt(0), R.id.first_num));
        changes.getChildAt(0).findViewById(R.id.ty_cp).performClick();
        confirm();
        app.settle();
        // Approving the first change puts number 11 into the away side's first slot.
        assertEquals("11", text(lineUp, R.id.team2_zq1_1));
        // The approved change leaves the list, so the second change is now at index 0.
        changes.getChildAt(0).findViewById(R.id.jj_cp).performClick();
        confirm();
        app.settle();
        assertEquals(0, changes.getChildCount());
        // Change 1460 is marked approved ("1") and change 1461 refused ("2").
        assertEquals("1", app.record("cast_changes", "1460").getString("status"));
        assertEquals("2", app.record("cast_changes", "1461").getString("status"));

        fragment(console, ScheduleRefereeMainControlFragment.class).getView().findViewById(R.id.team2_foul).performClick();
        app.settle();
        // One tap on the away foul button raises both the header's text and team2_foul_count to 1.
        assertEquals("犯规：1", text(console.findViewById(R.id.time_status).getRootView(), R.id.team2_foul));
        assertEquals("1", app.record("schedules", "1411").getString("team2_foul_count"));
    }

    /**
     * When the referee approves a change that has already been removed, the approval makes no
     * change. Returning from the edit screen then reloads the list with the one change that
     * remains.
     */
    @Test
    public void aLineUpChangeTakenBackLeavesTheListOnReturnFromTheEditScreen() {
        ScheduleRefereeActivity console = openConsole("1411");
        ((ViewPager) console.findViewById(R.id.viewpager)).setCurrentItem(1);
        app.settle();
        View lineUp = fragment(console, ScheduleRefereeTeamSetFragment.class).getView();
        ViewGroup changes = lineUp.findViewById(R.id.linear_change);
        // The record is removed from the collection after the list is on screen, so the row for
        // 1460 is still shown and can be tapped.
        app.server.collection("cast_changes").remove(app.record("cast_changes", "1460")); // taken back before the referee agrees
        changes.getChildAt(0).findViewById(R.id.ty_cp).performClick();
        confirm();
        app.settle();
        lineUp.findViewById(R.id.linare_zd).performClick();
        // The edit screen's intent is consumed and answered with RESULT_CANCELED. Even a cancelled
        // return makes the fragment reload its list.
        shadowOf(console).receiveResult(shadowOf(console).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        app.settle();
        assertEquals(1, changes.getChildCount());
        // Only change 1461, for number 11, is left.
        assertEquals("11号", text(changes.getChildAt(0), R.id.first_num));
    }

    @Test
    public void resumeAPausedMatch() throws Exception {
        // a match of its own (screens of earlier tests may still reload theirs), and the header neither reloaded nor polled: a running half's clock thread sleeps on Robolectric's fake clock
        ScheduleRefereeActivity console = openConsole("1412");
        // The console is taken off RxBus so that events from other screens do not reload it.
        RxBus.getDefault().unregister(console);
        // refreshTimer is private, so reflection is used to cancel the header's poll. Renaming the
        // field breaks this with NoSuchFieldException.
        Field poll = ScheduleRefereeActivity.class.getDeclaredField("refreshTimer");
        poll.setAccessible(true);
        ((CountDownTimer) poll.get(console)).cancel();
        View control = fragment(console, ScheduleRefereeMainControlFragment.class).getView();
        // Resuming needs a confirmation. Afterwards, the button offers 暂停 and time_slot is back at
        // 1, the running first half.
        control.findViewById(R.id.timer).performClick();
        confirm();
        app.settle();
        assertEquals("暂停", text(control, R.id.timer_tv));
        assertEquals("1", app.record("schedules", "1412").getString("time_slot"));
    }

    /** Robolectric's sleep only moves its fake clock, so a running half's clock thread would tick without pause; here it sleeps for real. */
    @Implements(SystemClock.class)
    public static class RealSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                // The interrupt flag is set again, so a thread stopped during its sleep still sees
                // that it was interrupted.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * This parses an mm:ss clock into seconds. For example, "45:07" gives 45 × 60 + 7 = 2707.
     */
    private static long seconds(String clock) {
        // Anything other than exactly two digits, a colon and two digits fails with the header
        // text as the message.
        assertTrue(clock, clock.matches("\\d\\d:\\d\\d"));
        return Long.parseLong(clock.substring(0, 2)) * 60 + Long.parseLong(clock.substring(3));
    }

    @Test
    @Config(shadows = RealSleep.class)
    public void playBothHalvesIntoTheShootOut() throws Exception {
        ScheduleRefereeActivity console = openConsole("1413");
        View head = console.findViewById(R.id.time_status).getRootView();
        View control = fragment(console, ScheduleRefereeMainControlFragment.class).getView();
        assertEquals("未开始", text(head, R.id.time_status));
        // Each step is the label shown before the tap, the time_slot stored after it, and the
        // header text for states without a running clock. Null marks a running half whose header
        // shows mm:ss.
        String[][] steps = {{"开始比赛", "1", null}, {"中场休息", "2", "中场休息 "}, {"开始下半场", "3", null}, {"进入点球大战", "9", "点球中"}};
        // played is the least number of seconds a half's clock may start from: 0 for the first
        // half, and 3 for the second after the first half ran for 3 seconds.
        long played = 0;
        for (String[] step : steps) {
            assertEquals(step[0], text(control, R.id.status));
            control.findViewById(R.id.status_change).performClick();
            // Every status change asks for confirmation before it is stored.
            confirm();
            app.settle();
            assertEquals(step[1], app.record("schedules", "1413").getString("time_slot"));
            if (step[2] != null) {
                assertEquals(step[2], text(head, R.id.time_status));
                continue;
            }
            long at = seconds(text(head, R.id.time_status)); // a half's clock counts on from the match's time the stand-in keeps (the second half's from the first's)
            assertTrue(at + "s, played " + played, at >= played);
            // Waiting 3 real seconds lets the clock thread advance, and the next reading must be
            // greater than the one taken when the half began.
            Thread.sleep(3000);
            app.settle();
            assertTrue(seconds(text(head, R.id.time_status)) > at);
            played = 3;
        }
        // After the shoot-out begins, the control offers 结束比赛, and the home shooter list opens
        // with 张伟 first.
        assertEquals("结束比赛", text(control, R.id.status));
        control.findViewById(R.id.team1_shoot).performClick();
        ScheduleRefereeShootActivity shoot = app.follow(console, ScheduleRefereeShootActivity.class);
        assertEquals("张伟", text(row(shoot.findViewById(R.id.recyclerView), 0), R.id.nick));
    }

    /** The leader's match-day screen for team 1400 (home) as the race's schedule tab opens it for the team's leader. */
    private ScheduleLeaderActivity openLeader(String scheduleId) {
        // The leader's uid 1440 leads 东宝一队, so the match opens on the leader's screen rather than
        // the console.
        return tapMatch(LEADER, scheduleId, ScheduleLeaderActivity.class);
    }

    /**
     * The referee edits the home line-up of match 1411: pick the first squad member, tap slot
     * zq1_1 and confirm.
     */
    @Test
    public void swapAPlayerFromTheRefereesLineUp() {
        ScheduleRefereeActivity console = openConsole("1411");
        ((ViewPager) console.findViewById(R.id.viewpager)).setCurrentItem(1);
        app.settle();
        fragment(console, ScheduleRefereeTeamSetFragment.class).getView().findViewById(R.id.linare_zd).performClick();
        ScheduleMemberSetChangeActivity lineUp = app.follow(console, ScheduleMemberSetChangeActivity.class);
        // find locates the RecyclerView inside tbmd, and its first row's member view selects that
        // player.
        row(find(lineUp.findViewById(R.id.tbmd), RecyclerView.class), 0).findViewById(R.id.member).performClick();
        lineUp.findViewById(R.id.line_up_half).findViewById(R.id.zq1_1).performClick();
        confirm();
        app.settle();
        // The team's stored line-up then has position 6 for its first entry and 1 for its second,
        // and the edit screen closes.
        JSONArray cast = ofMatch("lineups", "1411", "team_id", "1400").getJSONArray("team_cast");
        assertEquals("6", cast.getJSONObject(0).getString("position"));
        assertEquals("1", cast.getJSONObject(1).getString("position"));
        assertTrue(lineUp.isFinishing());
    }

    @Test
    public void aLeaderFollowsTheShootOut() {
        ScheduleLeaderActivity leader = openLeader("1410");
        View head = leader.findViewById(R.id.time_status).getRootView();
        // In match 1410's shoot-out, the leader's header shows one kick for each side.
        assertEquals("1", text(head, R.id.team1_shoot_num));
        assertEquals("1", text(head, R.id.team2_shoot_num));
    }

    @Test
    public void leadATeamOnMatchDay() {
        // Match 1420 has not started, so the leader sets a starting line-up.
        ScheduleLeaderActivity leader = openLeader("1420");
        assertEquals("东宝一队", text(leader.findViewById(R.id.time_status).getRootView(), R.id.team1_name));
        RecyclerView members = leader.findViewById(R.id.recyclerview);
        // A member without a shirt number cannot be selected, and a toast says so.
        row(members, 2).performClick();
        assertEquals("该队员没有设置球衣号码", ShadowToast.getTextOfLatestToast());
        row(members, 0).performClick();
        View pitch = leader.findViewById(R.id.line_up_half);
        pitch.findViewById(R.id.zq1_1).performClick();
        // After picking the first member and tapping slot zq1_1, the slot shows that member's
        // number 9.
        assertEquals("9", text(pitch, R.id.zq1_1));
        // The title bar's right button saves the line-up and closes the screen.
        leader.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        app.settle();
        JSONObject lineUp = ofMatch("lineups", "1420", "team_id", "1400");
        // The stored line-up has the first member at position 1, the second at 5, and team_up_num
        // 1.
        assertEquals("1", lineUp.getJSONArray("team_cast").getJSONObject(0).getString("position"));
        assertEquals("5", lineUp.getJSONArray("team_cast").getJSONObject(1).getString("position"));
        assertEquals(1, lineUp.getIntValue("team_up_num"));
        assertTrue(leader.isFinishing());
    }

    @Test
    public void substituteAPlayerDuringTheMatch() {
        // During match 1411, a leader's swap is stored as a change request rather than written
        // into the line-up.
        ScheduleLeaderActivity leader = openLeader("1411");
        row(find(leader.findViewById(R.id.tbmd), RecyclerView.class), 0).findViewById(R.id.member).performClick();
        leader.findViewById(R.id.line_up_half).findViewById(R.id.zq1_1).performClick();
        confirm();
        app.settle();
        // The filter on team_id picks this team's new request from a collection that already holds
        // other changes.
        JSONObject change = (JSONObject) app.server.collection("cast_changes").stream().filter(c -> "1400".equals(((JSONObject) c).getString("team_id"))).findFirst().get();
        assertEquals("1400", change.getString("mid_first"));
        assertEquals("1402", change.getString("mid_second"));
        // The request replaces player 1400 with 1402 at position 1, and the leader's screen
        // closes.
        assertEquals("1", change.getString("position"));
        assertTrue(leader.isFinishing());
    }

    /** The anchor of match 1400, as the organiser reaches it: the race's setting, 直播管理, the match in its round. */
    private AnchorInfoActivity openAnchor() {
        // Only the organiser sees the race's setting button, which opens RaceManagerDialog.
        RaceInfoActivity race = openRace(ORGANISER);
        assertEquals(View.VISIBLE, race.findViewById(R.id.setting).getVisibility());
        race.findViewById(R.id.setting).performClick();
        app.settle();
        // The dialog is found by its tag, and 直播管理 is clicked inside its window.
        clickText(((RaceManagerDialog) race.getSupportFragmentManager().findFragmentByTag("RaceManagerDialog")).getDialog().getWindow().getDecorView(), "直播管理");
        AnchorManagerActivity races = app.follow(race, AnchorManagerActivity.class);
        RecyclerView rounds = races.findViewById(R.id.recyclerview);
        // Row 0 is the round. Tapping it brings the match to position 1, whose tap opens its
        // anchor.
        row(rounds, 0).performClick();
        row(rounds, 1).performClick();
        return app.follow(races, AnchorInfoActivity.class);
    }

    @Test
    public void manageTheAnchorsOfARace() {
        AnchorInfoActivity anchor = openAnchor();
        assertEquals("解说小王", text(anchor.findViewById(R.id.cp_name).getRootView(), R.id.cp_name));
        // Each switch shares a parent with its label, so the test checks that the anchor switch
        // sits beside 主播状态 and the recording switch beside 录像状态.
        assertEquals(anchor.findViewById(R.id.anchor_status_sb).getParent(), withText(anchor.getWindow().getDecorView(), "主播状态").getParent());
        assertEquals(anchor.findViewById(R.id.record_status_sb).getParent(), withText(anchor.getWindow().getDecorView(), "录像状态").getParent());
        // Each switch saves at once. The first shows 操作成功, and both end as "1" on the stored
        // anchor.
        anchor.findViewById(R.id.anchor_status_sb).performClick();
        app.settle();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        anchor.findViewById(R.id.record_status_sb).performClick();
        app.settle();
        JSONObject stored = app.server.collection("anchors").getJSONObject(0);
        assertEquals("1", stored.getString("status"));
        assertEquals("1", stored.getString("videotape_status"));
    }

    @Test
    public void reviewTheAnchorApplications() {
        AnchorInfoActivity anchor = openAnchor();
        // The applications list opens from the view whose text is 主播申请列表.
        withText(anchor.getWindow().getDecorView(), "主播申请列表").performClick();
        AnchorApplyActivity applies = app.follow(anchor, AnchorApplyActivity.class);
        RecyclerView list = applies.findViewById(R.id.recyclerview);
        // Row 0 first shows 2, then its tap shows the applicants beneath it, with 林晓 at position
        // 1.
        assertEquals("2", text(row(list, 0), R.id.num));
        row(list, 0).performClick();
        assertEquals("林晓", text(row(list, 1), R.id.tv_name));
        row(list, 1).findViewById(R.id.tv_passe).performClick();
        app.settle();
        // Before the second decision, row 0 is tapped again, and the next applicant is then at
        // position 1.
        row(list, 0).performClick();
        row(list, 1).findViewById(R.id.tv_refuse).performClick();
        app.settle();
        // Application 1460 is passed ("1") and 1461 refused ("2"), and the numbers shown in the
        // rows change to 0, 1 and 1.
        assertEquals("1", app.record("anchor_applies", "1460").getString("status"));
        assertEquals("2", app.record("anchor_applies", "1461").getString("status"));
        assertEquals("0", text(row(list, 0), R.id.num));
        assertEquals("1", text(row(list, 1), R.id.num));
        assertEquals("1", text(row(list, 2), R.id.num));
    }

    @Test
    public void watchARecordedVideo() {
        app.signIn("1");
        NewMainActivity main = app.start();
        // TeamNavigator.playVideo starts the player screen from main, and its VideoView is given
        // the same path as the URL passed in.
        TeamNavigator.playVideo("http://video.example/race/1400.mp4", 1, main);
        PlayerActivity player = app.follow(main, PlayerActivity.class);
        assertEquals("http://video.example/race/1400.mp4", shadowOf((android.widget.VideoView) player.findViewById(R.id.videoview)).getVideoPath());
    }
}
