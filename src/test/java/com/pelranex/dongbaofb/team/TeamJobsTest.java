/*
 * Walks the team features from the app's start through every screen they open, and after each
 * action checks both the views and the server's collections. The helpers lay out lists so rows can
 * be read by index, read texts, tap views by label, confirm the latest dialog and follow a started
 * activity. manage and openLineUp chain these helpers to reach the team menu. The signIn id picks
 * the role: 1 belongs to no team, 1101 is a member and 1100 reaches the manage menu of team 1100,
 * which is row 0 of the team list. Results between screens are handed back by hand with
 * receiveResult, as Robolectric does not deliver them between activities itself.
 */
package com.pelranex.dongbaofb.team;

import static com.pelranex.dongbaofb.AppRun.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.base.activity.BaseLoadFragmentActivity;
import com.pelranex.dongbaofb.ui.main.activity.MainInfoActivity;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.race.activity.SsjsglTwoActivity;
import com.pelranex.dongbaofb.ui.team.activity.NewTeamInfoEditActivity;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;
import com.pelranex.dongbaofb.ui.team.activity.TeamManageActivity;
import com.pelranex.dongbaofb.ui.team.activity.TeamMemberEntryApplyActivity;
import com.pelranex.dongbaofb.ui.team.activity.TeamMemberManageActivity;
import com.pelranex.dongbaofb.ui.team.activity.YZCActivity;
import com.pelranex.dongbaofb.ui.team.activity.YdzdSettingEightActivity;
import com.pelranex.dongbaofb.ui.team.activity.YdzdSettingEightChangeActivity;
import com.pelranex.dongbaofb.ui.team.activity.YdzdSettingFiveAddNumberActivity;
import com.pelranex.dongbaofb.ui.team.activity.YdzdSettingFiveAuthorizeActivity;
import com.pelranex.dongbaofb.ui.team.activity.YdzdSettingFourActivity;
import com.pelranex.dongbaofb.ui.team.activity.YdzdSettingIntroductionActivity;
import com.pelranex.dongbaofb.ui.team.activity.YdzdSettingSevenActivity;
import com.pelranex.dongbaofb.ui.team.activity.YdzdSettingSevenAddActivity;
import com.pelranex.dongbaofb.ui.team.activity.YdzdSettingSixActivity;
import com.pelranex.dongbaofb.ui.team.activity.YdzdSettingSixAddActivity;
import com.pelranex.dongbaofb.ui.team.activity.YdzdSettingTwoActivity;
import com.pelranex.dongbaofb.ui.team.fragment.YdzdItemFourFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The teams' jobs, each from the program's start through the screens it joins. */
@RunWith(RobolectricTestRunner.class)
public class TeamJobsTest {
    @Rule
    public AppRun app = new AppRun();

    /** The home page's teams tab, its list laid out. */
    private RecyclerView teamList(NewMainActivity main) {
        // Page 2 of the main screen's pager is the teams tab. Its list is taken from the pager's
        // third child, which relies on the children being attached in page order after settling.
        ViewPager tabs = main.findViewById(R.id.viewpager);
        tabs.setCurrentItem(2);
        app.settle();
        return laidOut(tabs.getChildAt(2).findViewById(R.id.recycler));
    }

    /**
     * Measuring with 0,0 and laying out at a fixed 1080 by 4000 makes a list create and bind its
     * rows without a real window, so rows can be read with getChildAt. Only rows that fit within
     * those 4000 px exist.
     */
    private static RecyclerView laidOut(View list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return (RecyclerView) list;
    }

    /**
     * The id must name a TextView under root; a missing id fails with a null pointer, and a view
     * of another type fails the cast.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of view {@code id} in row {@code row} of a list, laid out. */
    private static String text(View list, int id, int row) {
        // The list is laid out again before reading, so rows added since the last layout are
        // present.
        return text(laidOut(list).getChildAt(row), id);
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Taps the positive button of the dialog on screen. */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling after the tap lets whatever the confirmation starts finish before the caller
        // checks the server.
        app.settle();
    }

    /** Taps the view showing {@code label} under {@code root}. */
    private void tap(View root, String label) {
        View view = withText(root, label);
        // performClick returns false when the view has no click listener, so a label that is
        // missing or not clickable fails with its name in the message.
        assertTrue("no " + label, view != null && view.performClick());
        app.settle();
    }

    /**
     * The text is set directly with no key events, so only code that reads the field when saving
     * sees the change.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Clicks a row of the teams list and follows the team page it starts. Row 0 is team 1100, and
     * row 1 is the team with no matches yet.
     */
    private TeamInfoActivity openTeam(NewMainActivity main, int row) {
        teamList(main).getChildAt(row).performClick();
        return app.follow(main, TeamInfoActivity.class);
    }

    /**
     * Returns the first record whose field, read as a string, equals value, or null when none
     * does. value is compared first, so it must not be null.
     */
    private static JSONObject record(JSONArray records, String field, String value) {
        for (Object o : records) if (value.equals(((JSONObject) o).getString(field))) return (JSONObject) o;
        return null;
    }

    @Test
    public void browseTeamsAndTheRanking() {
        NewMainActivity main = app.start();
        RecyclerView list = teamList(main);
        // The fixture holds two teams, so the list has exactly two rows.
        assertEquals(2, list.getChildCount());
        assertEquals("杭州飞鹰足球俱乐部", text(list.getChildAt(0), R.id.name_tv));
        assertEquals("地点：江苏", text(list.getChildAt(1), R.id.addr_tv));
        TeamInfoActivity team = openTeam(main, 1); // 雷霆: no matches yet
        ((ViewPager) team.findViewById(R.id.viewpager)).setCurrentItem(3);
        app.settle();
        // Page 3 of the team page is the results tab; for a team without matches, that tab's
        // fragment shows the no-data text.
        for (android.support.v4.app.Fragment tab : team.getSupportFragmentManager().getFragments())
            if (tab instanceof YdzdItemFourFragment) assertTrue(withText(tab.getView(), "暂无数据").isShown());

        // The ranking button is on the discover tab, so that tab is opened first.
        main.findViewById(R.id.i_discover).performClick();
        app.settle();
        main.findViewById(R.id.btn_zdph).performClick();
        // The ranking opens in a generic fragment-hosting activity, which is followed by its base
        // class.
        BaseLoadFragmentActivity rank = app.follow(main, BaseLoadFragmentActivity.class);
        RecyclerView ranked = laidOut(rank.findViewById(R.id.recycler_view));
        // Row 0 shows rank 1, and row 1 holds the second team's short name.
        assertEquals("1", text(ranked.getChildAt(0), R.id.id));
        assertEquals("雷霆", text(ranked.getChildAt(1), R.id.shortname));
    }

    @Test
    public void viewATeamLikeItAndAskToJoin() {
        // User 1 is signed in but belongs to no team, so the team page offers the join button.
        app.signIn("1");
        NewMainActivity main = app.start();
        TeamInfoActivity team = openTeam(main, 0);
        assertEquals("杭州飞鹰足球俱乐部", text(team, R.id.tv_name));
        assertEquals("飞鹰", text(team, R.id.ydzd_item_name));
        assertEquals("战队公告：周六下午三点训练", text(team, R.id.ydzd_ssgg));
        assertEquals("加入战队", text(team, R.id.apply));

        // One like adds a team_supports record, making two with the fixture's one, and the count
        // on screen becomes 2.
        team.findViewById(R.id.zan).performClick();
        app.settle();
        assertEquals("2", text(team, R.id.zan_num));
        assertEquals(2, app.server.collection("team_supports").size());

        // Applying needs a confirmation. The stored application carries team 1100, the user's id
        // as mid and the user's nickname.
        team.findViewById(R.id.apply).performClick();
        confirm();
        JSONObject application = record(app.server.collection("team_applies"), "mid", "1");
        assertEquals("1100", application.getString("team_id"));
        assertEquals("动宝测试", application.getString("nickname"));
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());

        // Taking part adds user 1 to the apply list of schedule 1100, and the button shows the
        // count in brackets.
        team.findViewById(R.id.ydzd_cj).performClick();
        app.settle();
        assertEquals("参加(1)", text(team, R.id.ydzd_cj));
        assertTrue(record(app.server.collection("schedules"), "id", "1100").getJSONArray("apply").contains("1"));

        // Page 2 of the team page lists the members, and page 4 shows the team's averages such as
        // weight.
        ViewPager tabs = team.findViewById(R.id.viewpager);
        tabs.setCurrentItem(2);
        app.settle();
        assertEquals("李明", text(tabs.getChildAt(2).findViewById(R.id.recyclerview), R.id.member_nickname, 1));
        tabs.setCurrentItem(4);
        app.settle();
        assertEquals("70kg", text(team, R.id.average_tizong));
    }

    @Test
    public void aMemberTakesPartAfterTheTeamsEventIsGone() {
        app.signIn("1100");
        TeamInfoActivity team = openTeam(app.start(), 0);
        android.support.v4.app.Fragment events = null;
        // The events page sits in a pager nested inside one of the team page's tab fragments, so
        // the child fragment managers of every tab are searched. Page 1 of that nested pager shows
        // it.
        for (android.support.v4.app.Fragment tab : team.getSupportFragmentManager().getFragments())
            for (android.support.v4.app.Fragment page : tab.getChildFragmentManager().getFragments())
                if (page instanceof com.pelranex.dongbaofb.ui.team.fragment.YdzdItemOneZdhdFragment) events = page;
        ((ViewPager) events.getView().getParent()).setCurrentItem(1);
        app.settle();
        assertEquals("周末训练赛", text(events.getView(), R.id.ydzd_fragment_item_index_name));
        // Clearing team_events after the page loaded leaves the event on screen while the server
        // no longer has it.
        app.server.collection("team_events").clear();
        shadowOf(team).receiveResult(manage(team).getIntent(), 0, null); // back from the team menu: the team reloaded
        app.settle();
        // Taking part in the event that is gone from the server gives the no-events toast.
        events.getView().findViewById(R.id.ydzd_cj).performClick();
        app.settle();
        assertEquals("暂无活动", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMemberLeavesTheTeam() {
        app.signIn("1101");
        // Member 1101 sees the leave button. Confirming removes its team_members record, and the
        // button turns back to join.
        TeamInfoActivity team = openTeam(app.start(), 0);
        assertEquals("退出战队", text(team, R.id.apply));
        team.findViewById(R.id.apply).performClick();
        confirm();
        assertEquals("加入战队", text(team, R.id.apply));
        assertEquals(null, record(app.server.collection("team_members"), "mid", "1101"));
    }

    @Test
    public void createATeam() {
        app.signIn("1");
        NewMainActivity main = app.start();
        // Signed in, the centre nav item opens the menu screen, where team creation starts.
        main.findViewById(R.id.i_empty).performClick();
        MainInfoActivity menu = app.follow(main, MainInfoActivity.class);
        tap(menu.getWindow().getDecorView(), "创建战队");
        NewTeamInfoEditActivity form = app.follow(menu, NewTeamInfoEditActivity.class);
        type(form, R.id.ydzd_setting_lname, "西溪野狼足球队");
        type(form, R.id.ydzd_setting_sname, "野狼");
        // The address field opens a picker dialog. Confirming it unchanged keeps its preset
        // choice, which is saved as team_area.
        form.findViewById(R.id.ydzd_setting_address).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        type(form, R.id.ydzd_setting_phone, "13800000001");
        type(form, R.id.ydzd_setting_jj, "周末踢球");
        // right_txt is the save action in the title bar; a successful save finishes the form.
        form.findViewById(R.id.right_txt).performClick();
        app.settle();

        assertTrue(form.isFinishing());
        JSONObject created = record(app.server.collection("teams"), "shortname", "野狼");
        assertEquals("北京市东城区", created.getString("team_area"));
        assertEquals("周末踢球", created.getString("content"));
        // The creator is added to team_members for the new team with mid 1 and status 4.
        JSONObject leader = record(app.server.collection("team_members"), "team_id", created.getString("id"));
        assertEquals("1", leader.getString("mid"));
        assertEquals("4", leader.getString("status"));
    }

    /** The leader's way from the team page to its management menu. */
    private TeamManageActivity manage(TeamInfoActivity team) {
        // The setting button must be visible before it is clicked, so a sign-in that cannot manage
        // the team fails here rather than at the follow.
        assertEquals(View.VISIBLE, team.findViewById(R.id.setting).getVisibility());
        team.findViewById(R.id.setting).performClick();
        return app.follow(team, TeamManageActivity.class);
    }

    @Test
    public void theLeaderEditsThenDisbandsTheTeam() {
        app.signIn("1100");
        TeamInfoActivity team = openTeam(app.start(), 0);
        TeamManageActivity menu = manage(team);
        tap(menu.getWindow().getDecorView(), "基本信息");
        NewTeamInfoEditActivity form = app.follow(menu, NewTeamInfoEditActivity.class);
        assertEquals("杭州飞鹰足球俱乐部", text(form, R.id.ydzd_setting_lname));
        // Only the short name is edited; the long name read above stays as it was.
        type(form, R.id.ydzd_setting_sname, "飞鹰队");
        form.findViewById(R.id.right_txt).performClick();
        app.settle();
        assertEquals("飞鹰队", record(app.server.collection("teams"), "id", "1100").getString("shortname"));
        shadowOf(team).receiveResult(menu.getIntent(), 0, null); // back on the team page: the team reloaded
        app.settle();
        // Both names are read after the reload: the long name unchanged and the short one edited.
        assertEquals("杭州飞鹰足球俱乐部 飞鹰队", text(team, R.id.tv_name) + " " + text(team, R.id.ydzd_item_name));

        // The same menu opens the form again, and the disband button sits on that form.
        tap(menu.getWindow().getDecorView(), "基本信息");
        form = app.follow(menu, NewTeamInfoEditActivity.class);
        form.findViewById(R.id.disbandTeam).performClick();
        confirm();
        assertEquals(null, record(app.server.collection("teams"), "id", "1100"));
        // Each screen's result code is handed up by hand, first from the form to the menu and then
        // from the menu to the team page. The team page then finishes because its team is gone.
        shadowOf(menu).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
        shadowOf(team).receiveResult(menu.getIntent(), shadowOf(menu).getResultCode(), null);
        assertTrue(team.isFinishing());
    }

    @Test
    public void manageTheRosterAndApproveAnApplication() {
        app.signIn("1100");
        TeamManageActivity menu = manage(openTeam(app.start(), 0));
        tap(menu.getWindow().getDecorView(), "队员管理");
        TeamMemberManageActivity roster = app.follow(menu, TeamMemberManageActivity.class);
        // The roster shows the leader, then the admin slot, then the ordinary members and the
        // count of pending applications. The admin slot shows the add-admin label while there is
        // no admin.
        assertEquals("老王", text(roster, R.id.member_nickname1));
        assertEquals("添加管理员", text(roster, R.id.member_nickname2));
        assertEquals("李明", text(roster, R.id.nick));
        assertEquals("1", text(roster, R.id.apply_num));

        tap(roster.getWindow().getDecorView(), "入队申请");
        TeamMemberEntryApplyActivity applications = app.follow(roster, TeamMemberEntryApplyActivity.class);
        assertEquals("阿杰", text(applications, R.id.ydzd_setting_five_apply_nick));
        // Agreeing and confirming finishes the applications screen. Its result goes to the roster
        // by hand so the roster reloads.
        applications.findViewById(R.id.apply_agree).performClick();
        confirm();
        assertTrue(applications.isFinishing());
        shadowOf(roster).receiveResult(applications.getIntent(), 0, null);
        app.settle();
        ViewGroup normal = roster.findViewById(R.id.linear_normal);
        // Row 1 of the ordinary members is the new member. Their record is the last in
        // team_members, with mid 1102, team 1100 and status 1, and team_applies is left empty.
        assertEquals("陈杰", text(normal.getChildAt(1), R.id.nick));
        JSONArray members = app.server.collection("team_members");
        JSONObject joined = members.getJSONObject(members.size() - 1);
        assertEquals("1102 1100 1", joined.getString("mid") + " " + joined.getString("team_id") + " " + joined.getString("status"));
        assertTrue(app.server.collection("team_applies").isEmpty());
    }

    @Test
    public void postANoticeAndPlanAnEvent() {
        app.signIn("1100");
        TeamManageActivity menu = manage(openTeam(app.start(), 0));
        tap(menu.getWindow().getDecorView(), "战队公告");
        YdzdSettingTwoActivity notice = app.follow(menu, YdzdSettingTwoActivity.class);
        // The notice form opens with the stored notify text. Saving the edit finishes the form and
        // writes teams.notify.
        assertEquals("周六下午三点训练", text(notice, R.id.ydzd_setting_two_notify));
        type(notice, R.id.ydzd_setting_two_notify, "周日上午九点集合");
        notice.findViewById(R.id.right_txt).performClick();
        app.settle();
        assertTrue(notice.isFinishing());
        assertEquals("周日上午九点集合", record(app.server.collection("teams"), "id", "1100").getString("notify"));

        tap(menu.getWindow().getDecorView(), "战队活动");
        YdzdSettingFourActivity event = app.follow(menu, YdzdSettingFourActivity.class);
        assertEquals("周末训练赛", text(event, R.id.ydzd_add_name));
        type(event, R.id.ydzd_add_name, "周日友谊赛");
        // The time picker dialog is confirmed unchanged, and start_time is checked against the
        // value that preset gives.
        event.findViewById(R.id.ydzd_add_time).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // Here the save is a button found by its label rather than right_txt, and a successful
        // save finishes the event form.
        tap(event.getWindow().getDecorView(), "保存");
        assertTrue(event.isFinishing());
        JSONObject saved = record(app.server.collection("team_events"), "tid", "1100");
        assertEquals("周日友谊赛", saved.getString("name"));
        assertEquals("1893456000", saved.getString("start_time"));

        tap(menu.getWindow().getDecorView(), "战队简介");
        YdzdSettingIntroductionActivity intro = app.follow(menu, YdzdSettingIntroductionActivity.class);
        // The introduction form opens with the stored content, and saving writes the edit back to
        // teams.content.
        assertEquals("成立于2015年的业余足球队", text(intro, R.id.ydzd_setting_two_introduce));
        type(intro, R.id.ydzd_setting_two_introduce, "西湖边的业余球队");
        intro.findViewById(R.id.right_txt).performClick();
        app.settle();
        assertEquals("西湖边的业余球队", record(app.server.collection("teams"), "id", "1100").getString("content"));

        tap(menu.getWindow().getDecorView(), "战队赛程");
        YdzdSettingSixActivity games = app.follow(menu, YdzdSettingSixActivity.class);
        View list = games.findViewById(R.id.recycler_view);
        // Row 0 of the games list is the fixture game.
        assertEquals("老友队", text(list, R.id.ke_name, 0));
        // a friendly match added, then edited (venue and time set on the layout's plain text views)
        games.findViewById(R.id.ydzd_setting_six_add).performClick();
        // The add form has no start time yet, so the first save is refused with the missing-time
        // toast and team_games keeps its one record.
        YdzdSettingSixAddActivity game = app.follow(games, YdzdSettingSixAddActivity.class);
        type(game, R.id.title_td2, "湖滨队");
        type(game, R.id.bscd, "黄龙体育中心");
        tap(game.getWindow().getDecorView(), "保存");
        assertEquals("开赛时间未填", ShadowToast.getTextOfLatestToast());
        assertEquals(1, app.server.collection("team_games").size());
        // The venue and time views take set text directly. Once the time is filled, the second
        // save succeeds and finishes the form.
        type(game, R.id.time, "2030-01-01 15:00");
        tap(game.getWindow().getDecorView(), "保存");
        assertTrue(game.isFinishing());
        // The form's own result code is delivered so the list reloads with the new game in row 1,
        // with the team as the home side.
        shadowOf(games).receiveResult(game.getIntent(), shadowOf(game).getResultCode(), null);
        app.settle();
        assertEquals("飞鹰", text(list, R.id.zhu_name, 1));
        assertEquals("湖滨队", text(list, R.id.ke_name, 1));
        // Clicking the new row opens the same form for editing. Only the venue changes, and the
        // time typed earlier is kept.
        laidOut(list).getChildAt(1).performClick();
        game = app.follow(games, YdzdSettingSixAddActivity.class);
        type(game, R.id.bscd, "西湖文体中心");
        tap(game.getWindow().getDecorView(), "保存");
        assertTrue(game.isFinishing());
        shadowOf(games).receiveResult(game.getIntent(), shadowOf(game).getResultCode(), null);
        app.settle();
        assertEquals("西湖文体中心", text(list, R.id.address, 1));
        assertEquals("2030-01-01 15:00", text(list, R.id.start_time, 1));
        // Editing replaced the row rather than adding one, so the list still has two games.
        assertEquals(2, ((RecyclerView) list).getAdapter().getItemCount());
        // the first game ticked in delete mode and deleted; the added one stays
        games.findViewById(R.id.ydzd_setting_six_delete).performClick();
        // In delete mode every row has a check box. Ticking row 0 and confirming deletes the
        // fixture game with id 1100 and leaves the added one.
        laidOut(list).getChildAt(0).findViewById(R.id.check).performClick();
        games.findViewById(R.id.delete).performClick();
        confirm();
        assertEquals(1, ((RecyclerView) list).getAdapter().getItemCount());
        assertEquals("湖滨队", text(list, R.id.ke_name, 0));
        assertNull(record(app.server.collection("team_games"), "id", "1100"));
        assertEquals(1, app.server.collection("team_games").size());
    }

    @Test
    public void anEmptyNoticeOrEventIsNotSent() {
        app.signIn("1100");
        TeamManageActivity menu = manage(openTeam(app.start(), 0));
        tap(menu.getWindow().getDecorView(), "战队公告");
        YdzdSettingTwoActivity notice = app.follow(menu, YdzdSettingTwoActivity.class);
        // A notice of only spaces counts as empty. The save is refused with a toast, and
        // teams.notify keeps the fixture text.
        type(notice, R.id.ydzd_setting_two_notify, "  ");
        notice.findViewById(R.id.right_txt).performClick();
        app.settle();
        assertEquals("公告内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("周六下午三点训练", record(app.server.collection("teams"), "id", "1100").getString("notify"));

        tap(menu.getWindow().getDecorView(), "战队活动");
        YdzdSettingFourActivity event = app.follow(menu, YdzdSettingFourActivity.class);
        // An empty address blocks the event save, and the stored event keeps its address.
        type(event, R.id.ydzd_add_address, "");
        tap(event.getWindow().getDecorView(), "保存");
        assertEquals("活动地点不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("黄龙体育中心", record(app.server.collection("team_events"), "tid", "1100").getString("address"));
    }

    @Test
    public void aWithdrawnApplicationIsRefused() {
        app.signIn("1100");
        TeamManageActivity menu = manage(openTeam(app.start(), 0));
        tap(menu.getWindow().getDecorView(), "队员管理");
        TeamMemberManageActivity roster = app.follow(menu, TeamMemberManageActivity.class);
        tap(roster.getWindow().getDecorView(), "入队申请");
        TeamMemberEntryApplyActivity applications = app.follow(roster, TeamMemberEntryApplyActivity.class);
        // The applications are cleared after the screen loaded, so the screen still shows one
        // while the server has none. Agreeing then gets the not-found toast, the screen stays open
        // and team_members keeps its size.
        app.server.collection("team_applies").clear();
        int members = app.server.collection("team_members").size();
        applications.findViewById(R.id.apply_agree).performClick();
        confirm();
        assertEquals("申请不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(!applications.isFinishing());
        assertEquals(members, app.server.collection("team_members").size());
    }

    /** User 1100's line-up of the first listed team's first match, through the team's 排布阵容. */
    private YdzdSettingSevenAddActivity openLineUp() {
        app.signIn("1100");
        TeamManageActivity menu = manage(openTeam(app.start(), 0));
        tap(menu.getWindow().getDecorView(), "排布阵容");
        YdzdSettingSevenActivity matches = app.follow(menu, YdzdSettingSevenActivity.class);
        // Row 0 of the match list opens the line-up for that match.
        laidOut(matches.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        return app.follow(matches, YdzdSettingSevenAddActivity.class);
    }

    @Test
    public void theLeaderLinesUpAMatch() {
        YdzdSettingSevenAddActivity lineUp = openLineUp();
        assertEquals("10", text(lineUp, R.id.zq1_1));
        ViewGroup players = lineUp.findViewById(R.id.ydzd_seven_gridView);
        // The player grid is laid out by hand so its rows and their check boxes exist.
        players.measure(0, 0);
        players.layout(0, 0, 1080, 4000);
        ((CheckBox) players.getChildAt(1).findViewById(R.id.img)).setChecked(true);
        // With the second grid player ticked, clicking slot zq2_1 puts that player there and shows
        // their number 7. Saving stores position 2 for member 1101.
        lineUp.findViewById(R.id.zq2_1).performClick();
        assertEquals("7", text(lineUp, R.id.zq2_1));
        lineUp.findViewById(R.id.right_txt).performClick();
        app.settle();
        assertTrue(lineUp.isFinishing());
        assertEquals("2", record(app.server.collection("lineups"), "mid", "1101").getString("position"));
    }

    @Test
    public void aLineUpWithAPlayerWithoutAPositionOpens() {
        // With the position removed from member 1101's line-up record, the screen still opens and
        // counts that player on tibu_num as 1.
        record(app.server.collection("lineups"), "mid", "1101").remove("position");
        YdzdSettingSevenAddActivity lineUp = openLineUp();
        assertEquals("10", text(lineUp, R.id.zq1_1));
        assertEquals("1", text(lineUp, R.id.tibu_num));
    }

    @Test
    public void theLeaderAsksForASubstitution() {
        app.signIn("1100");
        TeamManageActivity menu = manage(openTeam(app.start(), 0));
        tap(menu.getWindow().getDecorView(), "换人管理");
        YdzdSettingEightActivity matches = app.follow(menu, YdzdSettingEightActivity.class);
        laidOut(matches.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        YdzdSettingEightChangeActivity change = app.follow(matches, YdzdSettingEightChangeActivity.class);
        assertEquals("10", text(change, R.id.zq1_1));
        ViewGroup bench = change.findViewById(R.id.ydzd_seven_gridView);
        bench.measure(0, 0);
        bench.layout(0, 0, 1080, 4000);
        ((CheckBox) bench.getChildAt(0).findViewById(R.id.img)).setChecked(true);
        // With the first bench player ticked, clicking the occupied slot asks for a swap. After
        // confirming, the status reads pending review, and cast_changes holds mid_first 1100 and
        // mid_second 1101.
        change.findViewById(R.id.zq1_1).performClick();
        confirm();
        assertEquals("待审核", text(change, R.id.status));
        JSONObject asked = record(app.server.collection("cast_changes"), "mid_first", "1100");
        assertEquals("1100 1101", asked.getString("mid_first") + " " + asked.getString("mid_second"));
    }

    @Test
    public void theLeaderGivesAMemberANumber() {
        app.signIn("1100");
        TeamManageActivity menu = manage(openTeam(app.start(), 0));
        tap(menu.getWindow().getDecorView(), "队员管理");
        TeamMemberManageActivity roster = app.follow(menu, TeamMemberManageActivity.class);
        roster.findViewById(R.id.number).performClick();
        YdzdSettingFiveAddNumberActivity numbers = app.follow(roster, YdzdSettingFiveAddNumberActivity.class);
        // Row 7 of the number list shows 8, so the numbers run up from 1. Clicking that row and
        // confirming gives member record 1101 number 8.
        assertEquals("8", text(numbers.findViewById(R.id.recycler_view), R.id.num, 7));
        laidOut(numbers.findViewById(R.id.recycler_view)).getChildAt(7).performClick();
        confirm();
        assertEquals("8", record(app.server.collection("team_members"), "id", "1101").getString("number"));
        // Handing the result back makes the roster reload and show the new number.
        shadowOf(roster).receiveResult(numbers.getIntent(), 0, null);
        app.settle();
        assertEquals("8", text(roster, R.id.number));

        roster.findViewById(R.id.delete).performClick(); // the only ordinary member removed: no row left
        confirm();
        assertEquals(null, record(app.server.collection("team_members"), "id", "1101"));
        assertEquals(0, ((ViewGroup) roster.findViewById(R.id.linear_normal)).getChildCount());
    }

    @Test
    public void theLeaderMakesAMemberAnAdmin() {
        app.signIn("1100");
        TeamManageActivity menu = manage(openTeam(app.start(), 0));
        tap(menu.getWindow().getDecorView(), "队员管理");
        TeamMemberManageActivity roster = app.follow(menu, TeamMemberManageActivity.class);
        // linear_two opens the admin picker. Granting row 1 sets member 1101's status to 2, and
        // after the result the roster shows that member in the admin slot.
        roster.findViewById(R.id.linear_two).performClick();
        YdzdSettingFiveAuthorizeActivity admins = app.follow(roster, YdzdSettingFiveAuthorizeActivity.class);
        ViewGroup rows = admins.findViewById(R.id.linear_authorize);
        assertEquals("小李", text(rows.getChildAt(1), R.id.authorize_nick));
        rows.getChildAt(1).findViewById(R.id.sq).performClick();
        confirm();
        assertEquals("2", record(app.server.collection("team_members"), "id", "1101").getString("status"));
        shadowOf(roster).receiveResult(admins.getIntent(), 0, null);
        app.settle();
        assertEquals("小李", text(roster, R.id.member_nickname2));
    }

    @Test
    public void theLeaderPreRegistersATemporaryPlayer() {
        app.signIn("1100");
        TeamManageActivity menu = manage(openTeam(app.start(), 0));
        tap(menu.getWindow().getDecorView(), "队员管理");
        TeamMemberManageActivity roster = app.follow(menu, TeamMemberManageActivity.class);
        roster.findViewById(R.id.yzc).performClick();
        YZCActivity temporaries = app.follow(roster, YZCActivity.class);
        assertEquals("外援小张", text(temporaries.findViewById(R.id.recycler), R.id.name, 0));
        // right_img opens the add dialog. A ten-digit phone is refused with a toast, and the same
        // fields are then filled again with an eleven-digit one.
        temporaries.findViewById(R.id.right_img).performClick();
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) form.findViewById(R.id.nickname)).setText("外援小赵");
        ((TextView) form.findViewById(R.id.phone)).setText("1390000110");
        ((TextView) form.findViewById(R.id.num)).setText("30");
        tap(form, "添加");
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        temporaries.findViewById(R.id.right_img).performClick();
        ((TextView) form.findViewById(R.id.nickname)).setText("外援小赵");
        ((TextView) form.findViewById(R.id.phone)).setText("13900001101");
        ((TextView) form.findViewById(R.id.num)).setText("30");
        tap(form, "添加");
        // The record is checked before settling: it holds team 1100, the phone as username and the
        // number.
        JSONObject added = record(app.server.collection("team_temporaries"), "nickname", "外援小赵");
        assertEquals("1100 13900001101 30", added.getString("team_id") + " " + added.getString("username") + " " + added.getString("number"));
        // The list is read only after settling, when it has reloaded with the new player as row 1.
        app.settle();
        assertEquals("外援小赵", text(temporaries.findViewById(R.id.recycler), R.id.name, 1));
    }

    @Test
    public void theLeaderDeletesAPhoto() {
        app.signIn("1100");
        TeamManageActivity menu = manage(openTeam(app.start(), 0));
        tap(menu.getWindow().getDecorView(), "图片管理");
        SsjsglTwoActivity photos = app.follow(menu, SsjsglTwoActivity.class);
        GridView grid = photos.findViewById(R.id.activity_ssjsgl_two_gridView);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 4000);
        assertEquals(1, grid.getChildCount());
        // The grid's long-click listener is called directly for item 0. Confirming deletes the one
        // photo, so team_images ends up empty.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        confirm();
        assertTrue(app.server.collection("team_images").isEmpty());
    }
}
