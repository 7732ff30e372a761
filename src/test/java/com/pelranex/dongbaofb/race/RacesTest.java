/*
 * Robolectric tests that drive the app's race screens from the user's side and check two things:
 * the text the screens show and the records that end up in the fake server behind the AppRun rule.
 * Most tests follow the same path. They sign in, start the main screen, open a race from the home
 * race list, and tap through each following screen, using follow to get the screen of the expected
 * class. They then call settle so queued work runs before the assertions, and read the stored JSON
 * through app.server.collection or app.record. Screens that return a result are joined back to
 * their caller through back. The tests depend on fixed seed data: race 1000 first in the list,
 * users 1 and 1000, teams 飞虎队 and 猎豹队, and one pending application.
 */
package com.pelranex.dongbaofb.race;

import static com.pelranex.dongbaofb.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.bean.MRaceBean;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.main.fragment.NewHomeFragment;
import com.pelranex.dongbaofb.ui.race.activity.NewRaceEntryActivity;
import com.pelranex.dongbaofb.ui.race.activity.NewRaceEntryUpdateActivity;
import com.pelranex.dongbaofb.ui.race.activity.NewRaceInfoEditActivity;
import com.pelranex.dongbaofb.ui.main.activity.MainInfoActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceManageActivity;
import com.pelranex.dongbaofb.ui.race.activity.AddSCActivity;
import com.pelranex.dongbaofb.ui.race.activity.ScglActivity;
import com.pelranex.dongbaofb.ui.race.activity.XZFLActivity;
import com.pelranex.dongbaofb.ui.team.activity.GetTeamActivity;
import com.pelranex.dongbaofb.ui.team.activity.GetGroupTeamActivity;
import com.pelranex.dongbaofb.ui.race.activity.SsggActivity;
import com.pelranex.dongbaofb.ui.race.activity.SsglbjActivity;
import com.pelranex.dongbaofb.ui.race.activity.SscpglActivity;
import com.pelranex.dongbaofb.ui.race.activity.SscpglAddActivity;
import com.pelranex.dongbaofb.ui.race.activity.SsjsglActivity;
import com.pelranex.dongbaofb.ui.race.activity.SsjsglTwoActivity;
import com.pelranex.dongbaofb.ui.race.activity.SsjsglTwoAddActivity;
import com.pelranex.dongbaofb.ui.race.activity.HdssAddSpActivity;
import com.pelranex.dongbaofb.ui.race.activity.HdssggActivity;
import com.pelranex.dongbaofb.ui.race.activity.SsjsglOneActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceTeamApplyManageActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceTeamApplyDetailActivity;
import com.pelranex.dongbaofb.ui.race.dialog.RaceManagerDialog;
import com.pelranex.dongbaofb.ui.race.activity.RaceTeamMemberUpdateChooseActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceTeamMemberChooseActivity;
import com.pelranex.dongbaofb.ui.team.activity.TeamChooseActivity;
import com.pelranex.dongbaofb.ui.race.fragment.RaceListFragment;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleViewerActivity;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Races: browse, view, enter, update, create, manage. */
@RunWith(RobolectricTestRunner.class)
public class RacesTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own AppRun
     * with its own start, sign-in, navigation and server helpers.
     */
    @Rule public AppRun app = new AppRun();

    /**
     * Returns the text of the TextView with the given id in each row that is laid out, in row
     * order. Calling it is also how tests make a RecyclerView create its rows. Many callers pass 0
     * and ignore the list just to get children that getChildAt can reach.
     */
    private static List<String> texts(RecyclerView list, int id) {
        // A measure spec of 0 means UNSPECIFIED with size 0. The fixed layout bounds on the next
        // line are what decide how many rows get attached.
        list.measure(0, 0);
        // Only rows that fit in the 1080 by 5000 box become children, so a list longer than that
        // would be read only up to the box's bottom.
        list.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // Rows without a view of that id are skipped. The result can therefore be shorter than
            // the child count, for example when headers and items share one list.
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /**
     * The race list is a child fragment of the home fragment, so the search goes two levels down:
     * the activity's fragments first, then the home fragment's children.
     */
    private RaceListFragment raceList(NewMainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof NewHomeFragment)
                for (Fragment c : f.getChildFragmentManager().getFragments())
                    if (c instanceof RaceListFragment) return (RaceListFragment) c;
        // Failing with an AssertionError instead of returning null makes a missing list show up as
        // a test failure at this point, not as a NullPointerException later.
        throw new AssertionError("no race list");
    }

    /**
     * Row indices follow the order checked in browseAndFilterRaces: 0 is 动宝杯五人制足球赛, 1 is 西湖七人制联赛,
     * 4 is 动宝杯分类赛.
     */
    private RaceInfoActivity openRace(int row) {
        NewMainActivity main = app.start();
        RecyclerView list = raceList(main).getView().findViewById(R.id.recycler);
        // Lays out the list so that the row at the given index exists before it is clicked.
        // Without this, getChildAt would return null.
        texts(list, R.id.name);
        list.getChildAt(row).performClick();
        return app.follow(main, RaceInfoActivity.class);
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the
     * screen has no view with that id.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Opens race 0 as a guest and reads every page of its pager. It then copies the share link and
     * opens a match from the schedule page.
     */
    @Test
    public void viewARaceAndShareIt() {
        RaceInfoActivity race = openRace(0);
        assertEquals("动宝杯五人制足球赛", text(race, R.id.name));
        assertEquals("浙江省杭州市西湖区", text(race, R.id.address));
        assertEquals("报名开始", text(race, R.id.ggc));
        ViewPager pages = race.findViewById(R.id.viewpager);
        // Page 1 holds the rules text, page 2 the match list and page 3 the group table. Each page
        // change is followed by settle so that the page's content is loaded before it is read.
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
        // Clicking share shows a PopupWindow. Its first row's first child is the action that puts
        // the race link on the clipboard, which is what the next assertion reads.
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) ((ViewGroup) share.getContentView()).getChildAt(0)).getChildAt(0).performClick();
        ClipboardManager clipboard = (ClipboardManager) race.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends in the race id, 1000 for row 0.
        assertEquals("http://wap.sportsapp.example/index.php/Home/Index/race_all/race_id/1000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The match list was already laid out on page 2 above, so its row 0 can be clicked
        // straight away.
        pages.setCurrentItem(2);
        matches.getChildAt(0).performClick();
        assertEquals("结束", text(app.follow(race, ScheduleViewerActivity.class), R.id.time_status));
    }

    /** A tap on a row, for lists whose clicks come through a touch listener. */
    private static void tap(RecyclerView list, int row) {
        // Lays out the list first so that the child exists and has real bounds for the touch
        // point.
        texts(list, 0);
        View child = list.getChildAt(row);
        // Aims at the centre of the row. A row with top 0 and height 200 gives y = 100.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP land on the same point 50 ms apart, well inside the long-press timeout, so a
        // touch listener sees a tap and not a drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Hands the result of the finished screen {@code from} back to the screen that started it. */
    private void back(Activity from, Activity to) {
        // A screen that did not call finish fails here, before any result is handed on.
        assertTrue(from.isFinishing());
        // Sends the result code and data that the finished screen set into the caller's
        // onActivityResult, the way the system would on return. Settle then lets the caller apply
        // the result.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        app.settle();
    }

    /**
     * User 1000 enters a team in race 0 and pays from the wallet. The test checks the stored
     * entry, the balance and the closing dialog.
     */
    @Test
    public void enterATeamInARaceAndPayTheFee() {
        app.signIn("1000");
        RaceInfoActivity race = openRace(0);
        race.findViewById(R.id.textbm).performClick();
        NewRaceEntryActivity entry = app.follow(race, NewRaceEntryActivity.class);
        // The entry screen shows the fee for race 0, ￥300.
        assertEquals("￥300", text(entry, R.id.allpay));
        entry.findViewById(R.id.choose_team_layout).performClick();
        TeamChooseActivity teams = app.follow(entry, TeamChooseActivity.class);
        // The team chooser's list reacts to touch events, not performClick, so the row is picked
        // with tap.
        tap(teams.findViewById(R.id.second_recyclerView), 0);
        back(teams, entry);
        assertEquals("飞虎队", text(entry, R.id.name));
        entry.findViewById(R.id.jia).performClick();
        RaceTeamMemberChooseActivity members = app.follow(entry, RaceTeamMemberChooseActivity.class);
        RecyclerView rows = members.findViewById(R.id.recycler_view);
        texts(rows, 0);
        rows.getChildAt(0).performClick();
        rows.getChildAt(2).performClick();
        // The counter reads picked over allowed: two rows chosen out of 12 per team.
        assertEquals("2/12", text(members, R.id.num));
        members.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        back(members, entry);
        // The contact fields and the checkbox are set directly before the entry is confirmed; the
        // confirmation must carry them through.
        assertEquals("2", text(entry, R.id.team_now));
        ((TextView) entry.findViewById(R.id.link_name)).setText("王经理");
        ((TextView) entry.findViewById(R.id.link_phone)).setText("13800001000");
        ((CheckBox) entry.findViewById(R.id.dbqb)).setChecked(true);
        entry.findViewById(R.id.qrbm).performClick();
        app.settle();

        // After the confirm, the first wallet holds 200.00 and the new entry is stored at index 1,
        // after the entry already seeded at index 0.
        assertEquals("200.00", app.server.collection("wallets").getJSONObject(0).getString("balance"));
        JSONObject stored = app.server.collection("race_entries").getJSONObject(1);
        assertEquals("1000", stored.getString("race_id"));
        assertEquals("1000", stored.getString("tid"));
        assertEquals("1", stored.getString("pay_type"));
        assertEquals("2", stored.getString("member_num"));
        // On success a dialog asks the user to keep the phone reachable. Its negative button
        // closes the screen, and idle runs that step before isFinishing is checked.
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(android.R.id.message)).getText().toString().startsWith("请保持电话畅通"));
        done.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
    }

    /**
     * The home list shows seven races. The status filter narrows it to three, and a date then
     * narrows it to two.
     */
    @Test
    public void browseAndFilterRaces() {
        NewMainActivity main = app.start();
        RaceListFragment races = raceList(main);
        RecyclerView list = races.getView().findViewById(R.id.recycler);
        assertEquals("[动宝杯五人制足球赛, 西湖七人制联赛, 宁波城市足球赛, 浙江足球专场, 动宝杯分类赛, 东宝杯足球赛, 杭州市业余足球联赛]", texts(list, R.id.name).toString());

        races.getView().findViewById(R.id.center).performClick();
        // Idling one second of looper time lets the delayed work that shows the filter popup run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView choices = popup.getContentView().findViewById(R.id.recyclerview);
        assertEquals("报名中", texts(choices, R.id.text_item).get(1));
        // Choice 1 is 报名中. After the click, the header shows that label and only the three
        // matching races stay.
        choices.getChildAt(1).performClick();
        app.settle();
        assertEquals("报名中", ((TextView) races.getView().findViewById(R.id.center)).getText().toString());
        assertEquals("[动宝杯五人制足球赛, 浙江足球专场, 杭州市业余足球联赛]", texts(list, R.id.name).toString());

        races.getView().findViewById(R.id.right).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so (2025, 1, 10) is 10 February 2025. That date leaves two
        // of the three races.
        day.updateDate(2025, 1, 10);
        day.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals("[动宝杯五人制足球赛, 浙江足球专场]", texts(list, R.id.name).toString());
    }

    /**
     * User 1000 already has an entry in race 1, so the button reads 修改名单 and leads to the update
     * screen with the current team and member count.
     */
    @Test
    public void changeAnExistingRaceEntry() {
        app.signIn("1000");
        RaceInfoActivity race = openRace(1);
        assertEquals("修改名单", text(race, R.id.textbm));
        race.findViewById(R.id.textbm).performClick();
        NewRaceEntryUpdateActivity update = app.follow(race, NewRaceEntryUpdateActivity.class);
        assertEquals("飞虎队", text(update, R.id.name));
        assertEquals("2", text(update, R.id.team_now));
        // Tapping the remarks header hides the remarks body.
        update.findViewById(R.id.remarks_layout).performClick();
        assertEquals(View.GONE, update.findViewById(R.id.remarks_info_layout).getVisibility());
        update.findViewById(R.id.jia).performClick();
        RaceTeamMemberUpdateChooseActivity members = app.follow(update, RaceTeamMemberUpdateChooseActivity.class);
        RecyclerView rows = members.findViewById(R.id.arg_recycler_view);
        assertEquals("[张伟, 李强, 王磊]", texts(rows, R.id.nick).toString());
        // Rows 0 and 1 start out selected from the stored entry. Tapping them again clears both,
        // so saving is refused with a toast and the screen stays open.
        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        members.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        assertEquals("您未选择队员", ShadowToast.getTextOfLatestToast()); // both picks taken back
        assertFalse(members.isFinishing());
        // The new picks are rows 0 and 2. They are stored as the member ids "1000,1002," with a
        // trailing comma, and 王磊 is the second member.
        rows.getChildAt(0).performClick();
        rows.getChildAt(2).performClick();
        members.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        back(members, update);
        assertEquals("2", text(update, R.id.team_now));
        ((TextView) update.findViewById(R.id.link_phone)).setText("13800001999");
        update.findViewById(R.id.qrbm).performClick();
        app.settle();

        assertTrue(update.isFinishing());
        JSONObject stored = app.server.collection("race_entries").getJSONObject(0);
        assertEquals("1000,1002,", stored.getString("team_member"));
        assertEquals("13800001999", stored.getString("telphone"));
        assertEquals("王磊", stored.getJSONArray("member_normal").getJSONObject(1).getString("realname"));
    }

    /**
     * Sets the text directly, with no key events, so only listeners that react to text changes see
     * it.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Takes a month from 1 to 12 and turns it into DatePicker's 0-based month. For example, (2027,
     * 3, 1) becomes updateDate(2027, 2, 1), which is 1 March 2027.
     */
    private static void pickDate(Activity screen, int id, int year, int month, int day) {
        screen.findViewById(id).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month - 1, day);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        // Idle runs anything the date callback posted before the next field is set.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * User 1000 builds a new race through the main menu. The test checks the stored record and the
     * dates shown once the race opens from the refreshed list.
     */
    @Test
    public void createARace() {
        app.signIn("1000");
        NewMainActivity main = app.start();
        // The i_empty view on the main screen opens the menu screen, which lists 创建赛事.
        main.findViewById(R.id.i_empty).performClick();
        MainInfoActivity menu = app.follow(main, MainInfoActivity.class);
        withText(menu.getWindow().getDecorView(), "创建赛事").performClick();
        NewRaceInfoEditActivity edit = app.follow(menu, NewRaceInfoEditActivity.class);
        type(edit, R.id.race_edit_fullname, "钱塘江足球邀请赛");
        type(edit, R.id.race_edit_shortname, "钱塘江杯");
        type(edit, R.id.race_edit_zbf, "杭州市足球协会");
        type(edit, R.id.race_edit_cbf, "动宝体育");
        type(edit, R.id.race_edit_lxr, "王经理");
        type(edit, R.id.race_edit_lxfs, "13800001000");
        edit.findViewById(R.id.race_edit_address).performClick();
        ViewGroup picker = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The address dialog's root has the title row first, holding the confirm view at child 2,
        // and the column lists second. Item 3 of the first column and item 1 of the third give
        // 浙江省杭州市西湖区.
        ViewGroup root = (ViewGroup) picker.getChildAt(0), lists = (ViewGroup) root.getChildAt(1);
        ((ListView) lists.getChildAt(0)).performItemClick(null, 3, 3);
        ((ListView) lists.getChildAt(2)).performItemClick(null, 1, 1);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        // The format dialog's list is the sibling after the 取消 button. Item 1 is stored as format
        // "5", the value whose label is 五人制 in the edit test.
        edit.findViewById(R.id.race_edit_sz).performClick();
        ((ListView) ((ViewGroup) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消").getParent()).getChildAt(1)).performItemClick(null, 1, 1);
        type(edit, R.id.race_edit_xbds, "8");
        type(edit, R.id.race_edit_mdrs, "10");
        type(edit, R.id.race_edit_bzj, "100");
        type(edit, R.id.race_edit_bmf, "200");
        // Signup runs from 1 to 20 March and play from 1 April to 1 May 2027. The play dates
        // reappear as 2027-04-01至2027-05-01 on the race screen.
        pickDate(edit, R.id.race_edit_bmks, 2027, 3, 1);
        pickDate(edit, R.id.race_edit_bmjs, 2027, 3, 20);
        pickDate(edit, R.id.race_edit_bsks, 2027, 4, 1);
        pickDate(edit, R.id.race_edit_bsjs, 2027, 5, 1);
        // Half lengths are typed in minutes and stored in seconds: 25 × 60 = 1500.
        type(edit, R.id.race_edit_sbcsjmin, "25");
        type(edit, R.id.race_edit_xbcsjmin, "25");
        edit.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        app.settle();

        // The latest toast is the failure message, so a refused save reports its reason.
        assertTrue(ShadowToast.getTextOfLatestToast(), edit.isFinishing());
        // The new race is read as the last record in the races collection.
        JSONObject stored = app.server.collection("races").getJSONObject(app.server.collection("races").size() - 1);
        assertEquals("钱塘江足球邀请赛", stored.getString("name"));
        assertEquals("浙江省杭州市西湖区", stored.getString("address"));
        assertEquals("5", stored.getJSONObject("football_rule").getString("format"));
        assertEquals("1500", stored.getJSONObject("football_rule").getString("frist_half_time"));

        RaceListFragment races = raceList(main);
        // onRefresh reloads the list so the new race appears. indexOf finds its row; if the race
        // is missing, it returns -1 and getChildAt gives null.
        races.onRefresh();
        app.settle();
        RecyclerView list = races.getView().findViewById(R.id.recycler);
        list.getChildAt(texts(list, R.id.name).indexOf("钱塘江足球邀请赛")).performClick();
        RaceInfoActivity race = app.follow(main, RaceInfoActivity.class);
        assertEquals("2027-04-01至2027-05-01", text(race, R.id.race_start));
    }

    /** The organiser's menu of a race, opened from its setting button. */
    private static View manager(RaceInfoActivity race) {
        // Settings opens the organiser menu as a dialog fragment. Idle lets the fragment
        // transaction commit, so the tag lookup below finds it.
        race.findViewById(R.id.setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the dialog's decor view so callers can find the menu entries (ssgl, bmgl, cpgl)
        // by id.
        return ((RaceManagerDialog) race.getSupportFragmentManager().findFragmentByTag("RaceManagerDialog")).getDialog().getWindow().getDecorView();
    }

    /**
     * User 1 is the organiser of race 0. Editing the race updates its record in place and does not
     * add a second one.
     */
    @Test
    public void manageARaceAndEditItsInfo() {
        app.signIn("1");
        RaceInfoActivity race = openRace(0);
        manager(race).findViewById(R.id.ssgl).performClick();
        RaceManageActivity manage = app.follow(race, RaceManageActivity.class);
        withText(manage.getWindow().getDecorView(), "赛事信息").performClick();
        NewRaceInfoEditActivity edit = app.follow(manage, NewRaceInfoEditActivity.class);
        assertEquals("动宝杯五人制足球赛", text(edit, R.id.race_edit_fullname));
        // The form opens filled from the stored race. The first half shows as 25, which is the
        // stored 1500 seconds divided by 60.
        assertEquals("五人制", text(edit, R.id.race_edit_sz));
        assertEquals("25", text(edit, R.id.race_edit_sbcsjmin));
        type(edit, R.id.race_edit_fullname, "动宝杯五人制足球联赛");
        type(edit, R.id.race_edit_lxfs, "13800001000");
        // Moves the end of play to 15 March 2025. The stored race_end must then equal
        // race_expect_end.
        pickDate(edit, R.id.race_edit_bsjs, 2025, 3, 15);
        edit.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        app.settle();

        assertTrue(edit.isFinishing());
        JSONObject stored = app.server.collection("races").getJSONObject(0);
        assertEquals("动宝杯五人制足球联赛", stored.getString("name"));
        assertEquals(stored.getString("race_expect_end"), stored.getString("race_end"));
        assertEquals("13800001000", stored.getString("admin_mobile"));
        assertEquals("1500", stored.getJSONObject("football_rule").getString("frist_half_time"));
        // Exactly one race carries the new name, which shows the save changed the existing record
        // and did not insert a copy.
        assertEquals(1, app.server.collection("races").stream().filter(r -> "动宝杯五人制足球联赛".equals(((JSONObject) r).getString("name"))).count());
    }

    /**
     * The pending application from 猎豹队 is approved. The counters move from 1 pending to 0 and from
     * 1 passed to 2, and the stored status becomes 1.
     */
    @Test
    public void approveATeamsApplicationToARace() {
        app.signIn("1");
        RaceInfoActivity race = openRace(0);
        manager(race).findViewById(R.id.bmgl).performClick();
        RaceTeamApplyManageActivity applies = app.follow(race, RaceTeamApplyManageActivity.class);
        assertEquals("1", text(applies, R.id.tv_wait_verify_num));
        RecyclerView pending = applies.findViewById(R.id.ll_wait_verify);
        assertEquals("[猎豹队]", texts(pending, R.id.tv_name).toString());
        // The pass button asks for confirmation first; the positive button sends the approval.
        pending.getChildAt(0).findViewById(R.id.tv_passe).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();

        assertEquals("0", text(applies, R.id.tv_wait_verify_num));
        assertEquals("2", text(applies, R.id.tv_passed_verify_num));
        assertEquals("[猎豹队, 飞虎队]", texts(applies.findViewById(R.id.ll_passed_verify), R.id.tv_name).toString());
        assertEquals(1, app.server.collection("race_applies").getJSONObject(0).getIntValue("status"));
    }

    /**
     * The organiser adds a notice and edits one. The test also checks that a delete made during an
     * edit neither turns the edit into a new notice nor loses it.
     */
    @Test
    public void publishARaceNotice() {
        app.signIn("1");
        RaceInfoActivity race = openRace(0);
        SsggActivity notices = openNotices(race);
        RecyclerView list = notices.findViewById(R.id.recyclerview);
        assertEquals("[报名开始]", texts(list, R.id.ggitem_title).toString());
        type(notices, R.id.title, "赛程公布");
        type(notices, R.id.content, "第一轮周六开赛。");
        notices.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        app.settle();

        assertEquals("[报名开始, 赛程公布]", texts(list, R.id.ggitem_title).toString());
        // A publish clears the form, so the next save starts a new notice unless an edit is chosen
        // again.
        assertEquals("", text(notices, R.id.title));
        // The new notice is stored at index 1 with race id 1000 and the typed content.
        JSONObject stored = app.server.collection("notices").getJSONObject(1);
        assertEquals("1000", stored.getString("race_id"));
        assertEquals("第一轮周六开赛。", stored.getString("content"));

        list.getChildAt(0).findViewById(R.id.ggitem_edit).performClick(); // an edit, then a new notice: the edited one stays
        type(notices, R.id.title, "报名截止");
        notices.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        app.settle();
        type(notices, R.id.title, "决赛通知");
        type(notices, R.id.content, "决赛在西湖体育场。");
        notices.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        app.settle();
        assertEquals("[报名截止, 赛程公布, 决赛通知]", texts(list, R.id.ggitem_title).toString());

        list.getChildAt(0).findViewById(R.id.ggitem_edit).performClick(); // a delete during an edit: the edit stays an edit
        type(notices, R.id.title, "报名时间");
        // Row 2 is 决赛通知. It is deleted while the edit of row 0 is still pending, and the save that
        // follows still replaces row 0 with 报名时间.
        list.getChildAt(2).findViewById(R.id.ggitem_delete).performClick();
        app.settle();
        notices.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        app.settle();
        assertEquals("[报名时间, 赛程公布]", texts(list, R.id.ggitem_title).toString());
    }

    /**
     * Deletes the only notice, then opens the public notice board. The board must open and show an
     * empty title.
     */
    @Test
    public void theNoticeBoardOpensAfterEveryNoticeIsDeleted() {
        app.signIn("1");
        RaceInfoActivity race = openRace(0);
        SsggActivity notices = openNotices(race);
        RecyclerView list = notices.findViewById(R.id.recyclerview);
        texts(list, 0);
        list.getChildAt(0).findViewById(R.id.ggitem_delete).performClick();
        app.settle();
        // With the seeded notice deleted, the notices collection is empty.
        assertEquals(0, app.server.collection("notices").size());

        race.findViewById(R.id.rela_notify).performClick();
        HdssggActivity board = app.follow(race, HdssggActivity.class);
        // With no notice left, the board shows an empty title.
        assertEquals("", text(board, R.id.title));
    }

    /** The race's notices, through its setting → 赛事管理 → 赛事公告, as the organiser taps them. */
    private SsggActivity openNotices(RaceInfoActivity race) {
        // Goes to the race management screen from the menu the setting button opens, then selects
        // 赛事公告 there.
        manager(race).findViewById(R.id.ssgl).performClick();
        RaceManageActivity manage = app.follow(race, RaceManageActivity.class);
        withText(manage.getWindow().getDecorView(), "赛事公告").performClick();
        return app.follow(manage, SsggActivity.class);
    }

    /**
     * Signs in as organiser 1, opens race 0 and follows its management screen to the schedule
     * screen. The helper is shared by the schedule tests.
     */
    private ScglActivity openSchedule() {
        app.signIn("1");
        RaceInfoActivity race = openRace(0);
        manager(race).findViewById(R.id.ssgl).performClick();
        RaceManageActivity manage = app.follow(race, RaceManageActivity.class);
        manage.findViewById(R.id.scgl).performClick();
        return app.follow(manage, ScglActivity.class);
    }

    /**
     * Fills the home or away slot, chosen by the label in side, with row 0 of the team picker. The
     * choice is confirmed in a dialog, and the picker's result goes back to the form.
     */
    private void pickTeam(AddSCActivity add, String side) {
        withText(add.getWindow().getDecorView(), side).performClick();
        GetTeamActivity teams = app.follow(add, GetTeamActivity.class);
        RecyclerView rows = teams.findViewById(R.id.rv);
        texts(rows, 0);
        rows.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        back(teams, add);
    }

    /**
     * The organiser adds a round-2 match between the two teams, first checking that the form
     * rejects a missing away side.
     */
    @Test
    public void addAMatchToTheRaceSchedule() {
        ScglActivity schedule = openSchedule();
        RecyclerView rounds = schedule.findViewById(R.id.yundong_list);
        // Page 0 lists rounds and page 1 lists groups. Each page is its own fragment, found by
        // position.
        assertEquals("[第1轮]", texts(rounds, R.id.name).toString());
        ((ViewPager) schedule.findViewById(R.id.viewpager)).setCurrentItem(1);
        app.settle();
        assertEquals("[A组]", texts(schedule.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.yundong_list), R.id.name).toString());
        schedule.findViewById(R.id.scgl_add).performClick();
        AddSCActivity add = app.follow(schedule, AddSCActivity.class);
        // A team picked as away and then swapped ends up as home, which leaves away empty. The
        // save is then refused with the away toast.
        pickTeam(add, "选择客队");
        add.findViewById(R.id.team_exchange).performClick();
        submit(add);
        assertEquals("客场球队未选", ShadowToast.getTextOfLatestToast());
        // After both slots are picked, away holds 猎豹队. The swap makes 猎豹队 home and 飞虎队 away, and
        // that is how the match is stored.
        for (String side : new String[]{"选择主队", "选择客队"}) pickTeam(add, side);
        assertEquals("猎豹队", text(add, R.id.title_td2));
        add.findViewById(R.id.team_exchange).performClick();
        assertEquals("猎豹队 飞虎队", text(add, R.id.title_td1) + " " + text(add, R.id.title_td2));
        add.findViewById(R.id.time).performClick();
        // The time dialog is accepted with its preset value.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(add, R.id.lunci, "2");
        type(add, R.id.bscd, "西湖体育场");
        add.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        app.settle();
        back(add, schedule);

        // The new match adds a 第2轮 entry after the seeded 第1轮.
        assertEquals("[第1轮, 第2轮]", texts(rounds, R.id.name).toString());
        JSONObject stored = app.server.collection("schedules").getJSONObject(app.server.collection("schedules").size() - 1);
        assertEquals("猎豹队", stored.getString("team1_shortname"));
        assertEquals("飞虎队", stored.getString("team2_shortname"));
        assertEquals("西湖体育场", stored.getString("address"));
    }

    /**
     * Swapping the teams must keep the time and round that were already entered, and the stored
     * match must keep round 3.
     */
    @Test
    public void aTeamSwapKeepsTheTimeAndRoundAlreadyEntered() {
        ScglActivity schedule = openSchedule();
        schedule.findViewById(R.id.scgl_add).performClick();
        AddSCActivity add = app.follow(schedule, AddSCActivity.class);
        for (String side : new String[]{"选择主队", "选择客队"}) pickTeam(add, side);
        add.findViewById(R.id.time).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String picked = text(add, R.id.time);
        type(add, R.id.lunci, "3");
        add.findViewById(R.id.team_exchange).performClick();
        assertEquals(picked, text(add, R.id.time));
        submit(add);
        app.settle();

        assertTrue(ShadowToast.getTextOfLatestToast(), add.isFinishing());
        JSONObject stored = app.server.collection("schedules").getJSONObject(app.server.collection("schedules").size() - 1);
        assertEquals("猎豹队", stored.getString("team1_shortname"));
        assertEquals("3", stored.getString("round"));
    }

    /**
     * On these screens the save or submit action is the right-hand text in the title bar.
     */
    private static void submit(Activity screen) {
        screen.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
    }

    /**
     * Builds each form straight from an intent and saves with a required field empty. The race,
     * match and entry forms must each stop with their own toast and leave the server data
     * unchanged.
     */
    @Test
    public void theFormsStopAtAMissingFieldAndSendNothing() {
        app.signIn("1000");
        int races = app.server.collection("races").size();
        submit(Robolectric.buildActivity(NewRaceInfoEditActivity.class).setup().get());
        assertEquals("请输入赛事全称", ShadowToast.getTextOfLatestToast());
        // The add-match form gets race id 1000 and the add flag through its intent; with no team
        // picked, it stops at the home side.
        submit(Robolectric.buildActivity(AddSCActivity.class, new Intent().putExtra("id", "1000").putExtra("is_add", true)).setup().get());
        assertEquals("主场球队未选", ShadowToast.getTextOfLatestToast());

        // A hand-built race 1001, with applying team 1000 and 12 members allowed, is the only
        // input the update screen gets here.
        MRaceBean race = new MRaceBean();
        race.setId("1001");
        race.setIs_apply_team_id(1000);
        race.setPer_num("12");
        NewRaceEntryUpdateActivity update = Robolectric.buildActivity(NewRaceEntryUpdateActivity.class, new Intent().putExtra("ARG_RACE_BEAN", race)).setup().get();
        app.settle();
        // Blanks the contact name after settle has let the screen fill it, so the save stops at
        // the contact check.
        type(update, R.id.link_name, "");
        update.findViewById(R.id.qrbm).performClick();
        app.settle();
        assertEquals("联系人未填", ShadowToast.getTextOfLatestToast());
        // No write happened: the entry still has no team_member, the race count is unchanged, and
        // race 1000 still has its one match.
        assertEquals(null, app.server.collection("race_entries").getJSONObject(0).getString("team_member"));
        assertEquals(races, app.server.collection("races").size());
        assertEquals(1, schedulesOfRace1000());
    }

    /**
     * Adds a referee found by name, then rewrites the first paragraph of the race introduction.
     */
    @Test
    public void addARefereeAndRewriteTheRaceIntroduction() {
        app.signIn("1");
        RaceInfoActivity race = openRace(0);
        manager(race).findViewById(R.id.cpgl).performClick();
        SscpglActivity referees = app.follow(race, SscpglActivity.class);
        assertEquals("[赵裁判]", texts(referees.findViewById(R.id.recyclerview), R.id.nick).toString());
        referees.findViewById(R.id.sscpgl_add).performClick();
        SscpglAddActivity search = app.follow(referees, SscpglAddActivity.class);
        type(search, R.id.keyword, "钱伟");
        search.findViewById(R.id.sscpgl_submit).performClick();
        app.settle();
        // The search shows the found user's nick. The referee list then adds 钱裁判 after the seeded
        // 赵裁判.
        assertEquals("钱伟", text(search, R.id.nick));
        search.findViewById(R.id.tv_add).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();
        back(search, referees);
        assertEquals("[赵裁判, 钱裁判]", texts(referees.findViewById(R.id.recyclerview), R.id.nick).toString());
        manager(race).findViewById(R.id.ssgl).performClick();
        RaceManageActivity manage = app.follow(race, RaceManageActivity.class);
        withText(manage.getWindow().getDecorView(), "赛事介绍").performClick();
        SsjsglActivity intro = app.follow(manage, SsjsglActivity.class);
        withText(intro.getWindow().getDecorView(), "赛事介绍").performClick();
        // The editor's field is found by its current text, which starts with two full-width
        // spaces. The stored content is the text typed in, without them.
        SsjsglOneActivity editor = app.follow(intro, SsjsglOneActivity.class);
        ((TextView) withText(editor.getWindow().getDecorView(), "　　比赛采用五人制，每队报名12人。")).setText("比赛采用五人制，每队报名10人。");
        submit(editor);
        app.settle();

        assertTrue(editor.isFinishing());
        assertEquals("比赛采用五人制，每队报名10人。", app.server.collection("races").getJSONObject(0).getString("content"));
    }

    /**
     * Opens the pending application's detail and refuses it. The screen closes, and status 2 is
     * stored.
     */
    @Test
    public void refuseAnApplicationFromItsDetail() {
        app.signIn("1");
        RaceInfoActivity race = openRace(0);
        manager(race).findViewById(R.id.bmgl).performClick();
        RaceTeamApplyManageActivity applies = app.follow(race, RaceTeamApplyManageActivity.class);
        RecyclerView pending = applies.findViewById(R.id.ll_wait_verify);
        texts(pending, 0);
        pending.getChildAt(0).findViewById(R.id.linear_item).performClick();
        RaceTeamApplyDetailActivity detail = app.follow(applies, RaceTeamApplyDetailActivity.class);
        assertEquals("猎豹队", text(detail, R.id.team_name));
        assertEquals("李经理", text(detail, R.id.lxr_name));
        detail.findViewById(R.id.refuse).performClick();
        app.settle();

        assertTrue(detail.isFinishing());
        assertEquals(2, app.server.collection("race_applies").getJSONObject(0).getIntValue("status"));
    }

    /**
     * Deletes race 1000's only match through the schedule's delete mode. The round list ends up
     * empty, with no match left for the race.
     */
    @Test
    public void deleteAMatchFromTheRaceSchedule() {
        ScglActivity schedule = openSchedule();
        RecyclerView rounds = schedule.findViewById(R.id.yundong_list);
        texts(rounds, 0);
        // Row 0 is the round header. Clicking it lays out its match as row 1, which the checkbox
        // step below uses.
        rounds.getChildAt(0).performClick();
        schedule.findViewById(R.id.scgl_delete).performClick();
        // Pressing delete with nothing ticked leaves the select-all control hidden and opens no
        // confirm dialog. The mode is then entered again.
        schedule.findViewById(R.id.delete).performClick();
        assertEquals(View.GONE, schedule.findViewById(R.id.all_select).getVisibility());
        schedule.findViewById(R.id.scgl_delete).performClick();
        // Row 1 is the 飞虎队 match; ticking it and confirming removes the match.
        assertEquals("[飞虎队]", texts(rounds, R.id.zhu_name).toString());
        ((CheckBox) rounds.getChildAt(1).findViewById(R.id.check)).setChecked(true);
        // Delete with a ticked row asks for confirmation first; the positive button removes the
        // match.
        schedule.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle();

        assertEquals("[]", texts(rounds, R.id.name).toString());
        assertEquals(0, schedulesOfRace1000());
    }

    /**
     * Reads every child of a plain ViewGroup, with no layout step. Unlike texts, it throws if a
     * row lacks the view with that id.
     */
    private static List<String> rows(ViewGroup list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        return out;
    }

    /**
     * Presses the positive button of the latest AlertDialog. Callers settle afterwards so the
     * confirmed request completes.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * Reorders the race's two teams and raises the first team's prize. The test then checks the
     * stored award and the race's awards flag.
     */
    @Test
    public void rankTheRaceAwardsAndSetAReward() {
        app.signIn("1");
        RaceInfoActivity race = openRace(0);
        manager(race).findViewById(R.id.ssgl).performClick();
        RaceManageActivity manage = app.follow(race, RaceManageActivity.class);
        withText(manage.getWindow().getDecorView(), "参赛名单").performClick();
        SsglbjActivity awards = app.follow(manage, SsglbjActivity.class);
        ViewGroup list = awards.findViewById(R.id.linear_list);
        assertEquals("[飞虎队, 猎豹队]", rows(list, R.id.name).toString());
        // Moving 飞虎队 down and confirming swaps the two rows and renumbers the ranks to 1 and 2.
        list.getChildAt(0).findViewById(R.id.img_xia).performClick();
        confirm();
        app.settle();
        assertEquals("[猎豹队, 飞虎队]", rows(list, R.id.name).toString());
        assertEquals("[1, 2]", rows(list, R.id.id).toString());
        // The prize dialog's field is found by its current value, 3000, and changed to 4000.
        list.getChildAt(0).findViewById(R.id.jj).performClick();
        ((TextView) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "3000")).setText("4000");
        confirm();
        app.settle();
        assertEquals("4000", rows(list, R.id.jj).get(0));
        submit(awards);
        confirm();
        app.settle();

        assertTrue(awards.isFinishing());
        // Award 1061 now has rewards 4000 and level 1, and race 1000 has is_awards set to 1.
        assertEquals("4000", app.record("race_awards", "1061").getString("rewards"));
        assertEquals("1", app.record("race_awards", "1061").getString("level"));
        assertEquals("1", app.record("races", "1000").getString("is_awards"));
    }

    /**
     * Counts the adapter's items, not the laid-out children, so no layout is needed first.
     */
    private static int shown(SsjsglTwoActivity gallery) {
        return ((GridView) gallery.findViewById(R.id.activity_ssjsgl_two_gridView)).getAdapter().getCount();
    }

    /**
     * Adds a picture to race 1000's photos, long-presses position 0 to delete a photo, then adds a
     * video with a cover picture.
     */
    @Test
    public void addAndDeleteRacePhotosAndAddAVideo() throws Exception {
        app.signIn("1");
        RaceInfoActivity race = openRace(0);
        manager(race).findViewById(R.id.ssgl).performClick();
        RaceManageActivity manage = app.follow(race, RaceManageActivity.class);
        withText(manage.getWindow().getDecorView(), "赛事介绍").performClick();
        SsjsglActivity intro = app.follow(manage, SsjsglActivity.class);
        withText(intro.getWindow().getDecorView(), "赛事图片").performClick();
        SsjsglTwoActivity photos = app.follow(intro, SsjsglTwoActivity.class);
        // The gallery starts with one photo; adding one gives 2.
        assertEquals(1, shown(photos));
        withText(photos.getWindow().getDecorView(), "添加").performClick();
        SsjsglTwoAddActivity add = app.follow(photos, SsjsglTwoAddActivity.class);
        add.findViewById(R.id.linear).performClick();
        app.pickAPicture(add);
        submit(add);
        app.settle();
        back(add, photos);
        assertEquals(2, shown(photos));
        GridView grid = photos.findViewById(R.id.activity_ssjsgl_two_gridView);
        // The long press is raised through the grid's listener at position 0. The confirm deletes
        // a photo, leaving race 1000 with one image and no record 1062.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        confirm();
        app.settle();
        assertEquals(1, shown(photos));
        assertEquals(null, app.record("race_images", "1062"));
        assertEquals(1, app.server.collection("race_images").stream().filter(r -> "1000".equals(((JSONObject) r).getString("race_id"))).count());

        // Photos and videos use the same gallery screen class, opened from different entries of
        // the introduction screen.
        withText(intro.getWindow().getDecorView(), "赛事视频").performClick();
        SsjsglTwoActivity videos = app.follow(intro, SsjsglTwoActivity.class);
        assertEquals(1, shown(videos));
        withText(videos.getWindow().getDecorView(), "添加").performClick();
        HdssAddSpActivity video = app.follow(videos, HdssAddSpActivity.class);
        type(video, R.id.content, "http://video.example/final.mp4");
        video.findViewById(R.id.img).performClick();
        // The cover picture is chosen through the popup's photo entry before the picture is
        // picked.
        video.findViewById(R.id.item_popupwindows_Photo).performClick();
        app.pickAPicture(video);
        submit(video);
        app.settle();
        back(video, videos);
        assertEquals(2, shown(videos));
        // The video is found by its URL. It must belong to race 1000 and have a cover path under
        // Public/Uploads/.
        JSONObject stored = (JSONObject) app.server.collection("race_videos").stream().filter(r -> "http://video.example/final.mp4".equals(((JSONObject) r).getString("video_url"))).findFirst().get();
        assertEquals("1000", stored.getString("race_id"));
        assertTrue(stored.getString("img_url").startsWith("Public/Uploads/"));
    }

    /**
     * Reworks race 1000's groups, moves a team back into group A, then generates the schedule
     * again, which replaces the old match.
     */
    @Test
    public void regroupTheRaceTeamsAndGenerateTheSchedule() {
        ScglActivity schedule = openSchedule();
        ((ViewPager) schedule.findViewById(R.id.viewpager)).setCurrentItem(1);
        app.settle();
        View tab = schedule.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView groups = tab.findViewById(R.id.yundong_list);
        // Adding a group appends B after A. Deleting it after the confirm leaves A alone.
        tab.findViewById(R.id.add_group).performClick();
        app.settle();
        assertEquals("[A组, B组]", texts(groups, R.id.name).toString());
        groups.getChildAt(1).findViewById(R.id.delete).performClick();
        confirm();
        app.settle();
        assertEquals("[A组]", texts(groups, R.id.name).toString());
        groups.getChildAt(0).performClick();
        texts(groups, 0);
        // Row 2 is the second team under the expanded A. Removing it and confirming leaves A with
        // 飞虎队 and the add row, and 猎豹队 then shows as a free team.
        groups.getChildAt(2).performClick();
        confirm();
        app.settle();
        groups.getChildAt(0).performClick();
        assertEquals("[飞虎队, 添加球队]", texts(groups, R.id.team_name).toString());
        // The 添加球队 row opens the picker of free teams. Picking 猎豹队 returns it to A.
        groups.getChildAt(2).performClick();
        GetGroupTeamActivity teams = app.follow(schedule, GetGroupTeamActivity.class);
        RecyclerView free = teams.findViewById(R.id.rv);
        assertEquals("[猎豹队]", texts(free, R.id.team_shortname).toString());
        free.getChildAt(0).performClick();
        app.settle();
        back(teams, schedule);
        texts(groups, 0);
        groups.getChildAt(0).performClick();
        assertEquals("[飞虎队, 猎豹队, 添加球队]", texts(groups, R.id.team_name).toString());
        // rala generates the schedule. After the confirm, match 1000 is gone, race 1000 again has
        // one match, and the rounds list shows 第1轮.
        tab.findViewById(R.id.rala).performClick();
        confirm();
        app.settle();

        assertEquals(null, app.record("schedules", "1000"));
        assertEquals(1, schedulesOfRace1000());
        assertEquals("[第1轮]", texts(schedule.findViewById(R.id.yundong_list), R.id.name).toString());
    }

    /**
     * Race row 4 is divided into categories. Its management entries first open a category picker,
     * where 成年组 is chosen before the usual screen opens.
     */
    @Test
    public void manageAParticularRaceByItsCategory() {
        app.signIn("1");
        RaceInfoActivity race = openRace(4);
        assertEquals("动宝杯分类赛", text(race, R.id.name));
        manager(race).findViewById(R.id.ssgl).performClick();
        RaceManageActivity manage = app.follow(race, RaceManageActivity.class);
        withText(manage.getWindow().getDecorView(), "赛事介绍").performClick();
        XZFLActivity introCategories = app.follow(manage, XZFLActivity.class);
        withText(introCategories.getWindow().getDecorView(), "成年组").performClick();
        app.follow(introCategories, SsjsglActivity.class);
        // Referee management also goes through the category picker, then lists 赵裁判 for 成年组.
        manager(race).findViewById(R.id.cpgl).performClick();
        XZFLActivity refereeCategories = app.follow(race, XZFLActivity.class);
        withText(refereeCategories.getWindow().getDecorView(), "成年组").performClick();
        SscpglActivity referees = app.follow(refereeCategories, SscpglActivity.class);
        assertEquals("[赵裁判]", texts(referees.findViewById(R.id.recyclerview), R.id.nick).toString());
        // The management screen is still open under the race, so its schedule entry is used
        // directly and again asks for a category first.
        manage.findViewById(R.id.scgl).performClick();
        XZFLActivity categories = app.follow(manage, XZFLActivity.class);
        withText(categories.getWindow().getDecorView(), "成年组").performClick();
        ScglActivity schedule = app.follow(categories, ScglActivity.class);
        assertEquals("[第1轮]", texts(schedule.findViewById(R.id.yundong_list), R.id.name).toString());
    }

    /**
     * Counts stored matches whose race_id is "1000". Tests compare the count to 1 for no change
     * and to 0 after a delete.
     */
    private long schedulesOfRace1000() {
        return app.server.collection("schedules").stream().filter(s -> "1000".equals(((JSONObject) s).getString("race_id"))).count();
    }
}
