package com.pelranex.dongbaofb.race;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.main.fragment.NewHomeFragment;
import com.pelranex.dongbaofb.ui.race.activity.NewRaceEntryActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceTeamMemberChooseActivity;
import com.pelranex.dongbaofb.ui.team.activity.TeamChooseActivity;
import com.pelranex.dongbaofb.ui.race.fragment.RaceListFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Races: browse, view, enter, update, create, manage. */
@RunWith(RobolectricTestRunner.class)
public class RacesTest {
    @Rule public AppRun app = new AppRun();

    private static List<String> texts(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    private RaceListFragment raceList(NewMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof NewHomeFragment)
                for (Fragment c : f.getChildFragmentManager().getFragments())
                    if (c instanceof RaceListFragment) return (RaceListFragment) c;
        throw new AssertionError("no race list");
    }

    private RaceInfoActivity openRace(int row) {
        NewMainActivity main = app.start();
        RecyclerView list = raceList(main).getView().findViewById(R.id.recycler);
        texts(list, R.id.name);
        list.getChildAt(row).performClick();
        return app.follow(main, RaceInfoActivity.class);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void viewARaceAndShareIt() {
        RaceInfoActivity race = openRace(0);
        assertEquals("动宝杯五人制足球赛", text(race, R.id.name));
        assertEquals("浙江省杭州市西湖区", text(race, R.id.address));
        assertEquals("报名开始", text(race, R.id.ggc));
        ViewPager pages = race.findViewById(R.id.viewpager);
        pages.setCurrentItem(1);
        app.settle();
        assertEquals("比赛采用五人制，每队报名12人。", text(race, R.id.content_qw));
        pages.setCurrentItem(2);
        app.settle();
        RecyclerView matches = race.findViewById(R.id.re_list);
        assertEquals("[3 - 1]", texts(matches, R.id.race_score_tv).toString());
        pages.setCurrentItem(3);
        app.settle();
        RecyclerView table = race.findViewById(R.id.group);
        assertEquals("[A组]", texts(table, R.id.jfb_group_name).toString());

        race.findViewById(R.id.share).performClick();
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) ((ViewGroup) share.getContentView()).getChildAt(0)).getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) race.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://wap.sportsapp.example/index.php/Home/Index/race_all/race_id/1000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A tap on a row, for lists whose clicks come through a touch listener. */
    private static void tap(RecyclerView list, int row) {
        texts(list, 0);
        View child = list.getChildAt(row);
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Hands the result of the finished screen {@code from} back to the screen that started it. */
    private void back(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        app.settle();
    }

    @Test
    public void enterATeamInARaceAndPayTheFee() {
        app.signIn("1000");
        RaceInfoActivity race = openRace(0);
        race.findViewById(R.id.textbm).performClick();
        NewRaceEntryActivity entry = app.follow(race, NewRaceEntryActivity.class);
        assertEquals("￥300", text(entry, R.id.allpay));
        entry.findViewById(R.id.choose_team_layout).performClick();
        TeamChooseActivity teams = app.follow(entry, TeamChooseActivity.class);
        tap(teams.findViewById(R.id.second_recyclerView), 0);
        back(teams, entry);
        assertEquals("飞虎队", text(entry, R.id.name));
        entry.findViewById(R.id.jia).performClick();
        RaceTeamMemberChooseActivity members = app.follow(entry, RaceTeamMemberChooseActivity.class);
        RecyclerView rows = members.findViewById(R.id.recycler_view);
        texts(rows, 0);
        rows.getChildAt(0).performClick();
        rows.getChildAt(2).performClick();
        assertEquals("2/12", text(members, R.id.num));
        members.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        back(members, entry);
        assertEquals("2", text(entry, R.id.team_now));
        ((TextView) entry.findViewById(R.id.link_name)).setText("王经理");
        ((TextView) entry.findViewById(R.id.link_phone)).setText("13800001000");
        ((CheckBox) entry.findViewById(R.id.dbqb)).setChecked(true);
        entry.findViewById(R.id.qrbm).performClick();
        app.settle();

        assertEquals("200.00", app.server.collection("wallets").getJSONObject(0).getString("balance"));
        JSONObject stored = app.server.collection("race_entries").getJSONObject(0);
        assertEquals("1000", stored.getString("race_id"));
        assertEquals("1000", stored.getString("tid"));
        assertEquals("1", stored.getString("pay_type"));
        assertEquals("2", stored.getString("member_num"));
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(android.R.id.message)).getText().toString().startsWith("请保持电话畅通"));
        done.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
    }

    @Test
    public void browseAndFilterRaces() {
        NewMainActivity main = app.start();
        RaceListFragment races = raceList(main);
        RecyclerView list = races.getView().findViewById(R.id.recycler);
        assertEquals("[动宝杯五人制足球赛, 西湖七人制联赛, 宁波城市足球赛, 浙江足球专场]", texts(list, R.id.name).toString());

        races.getView().findViewById(R.id.center).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView choices = popup.getContentView().findViewById(R.id.recyclerview);
        assertEquals("报名中", texts(choices, R.id.text_item).get(1));
        choices.getChildAt(1).performClick();
        app.settle();
        assertEquals("报名中", ((TextView) races.getView().findViewById(R.id.center)).getText().toString());
        assertEquals("[动宝杯五人制足球赛, 浙江足球专场]", texts(list, R.id.name).toString());
    }
}
