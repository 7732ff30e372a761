/*
 * Drives the institution screens from the app's start with Robolectric: the list and search, an
 * institution's home and member cards, its manage dialog entries, team, coach and referee
 * registration, transfers, member and application management, and photos. Tests reach screens
 * through clicks and AppRun.follow. A screen opened for a result returns it through handBack.
 * Lists are forced through layout with laidOut before their rows are read. The shared helpers find
 * views by text, tap rows with real touch events, pick list-dialog entries and put a picture in
 * the gallery. Assertions read on-screen text, toasts, adapter counts, and records in app.server's
 * collections or fetched with app.record.
 */
package com.pelranex.dongbaofb.institution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.BottomNavigationView;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.institution.activity.InstitutionChangeActivity;
import com.pelranex.dongbaofb.ui.institution.activity.InstitutionChangeTeamChooseActivity;
import com.pelranex.dongbaofb.ui.institution.activity.InstitutionChangeTeamMemberChooseActivity;
import com.pelranex.dongbaofb.ui.institution.activity.InstitutionChooseActivity;
import com.pelranex.dongbaofb.ui.institution.activity.InstitutionManageActivity;
import com.pelranex.dongbaofb.ui.institution.activity.InstitutionRegisterMainActivity;
import com.pelranex.dongbaofb.ui.institution.activity.InstitutionTeamApplyActivity;
import com.pelranex.dongbaofb.ui.institution.activity.InstitutionTeamChooseActivity;
import com.pelranex.dongbaofb.ui.institution.activity.InstitutionTeamMemberChooseActivity;
import com.pelranex.dongbaofb.ui.institution.activity.InstitutionTeamManageActivity;
import com.pelranex.dongbaofb.ui.institution.activity.JgHdglActivity;
import com.pelranex.dongbaofb.ui.institution.activity.NewInstitutionInfoEditActivity;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgActivity;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgLeaderEditActivity;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgRefereeEditActivity;
import com.pelranex.dongbaofb.ui.institution.activity.YdjgLeaderActivity;
import com.pelranex.dongbaofb.ui.institution.activity.YdjgRefereeActivity;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.team.activity.YdzdSettingTwoActivity;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgListActivity;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgMemberManageActivity;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgMemberPersonActivity;
import com.pelranex.dongbaofb.ui.institution.fragment.TyjgMemberFragment;
import com.pelranex.dongbaofb.ui.institution.fragment.TyjgMemberGroupFragment;
import com.pelranex.dongbaofb.ui.institution.fragment.TyjgMemberLeaderFragment;
import com.pelranex.dongbaofb.ui.institution.fragment.TyjgMemberRefereeFragment;
import com.pelranex.dongbaofb.ui.institution.fragment.TyjgMemberPlayerFragment;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.main.activity.MainInfoActivity;
import com.pelranex.dongbaofb.ui.race.activity.SsjsglTwoActivity;
import com.pelranex.dongbaofb.ui.race.activity.SsjsglTwoAddActivity;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.rxbus2.RxBus;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.GridView;
import java.io.File;
import java.io.FileOutputStream;
import com.pelranex.dongbaofb.ui.team.activity.TeamMemberEntryApplyActivity;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgMemberPlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Institutions: each job from the program's start, through the screens the app joins. */
@RunWith(RobolectricTestRunner.class)
public class InstitutionJobsTest {
    @Rule
    public AppRun app = new AppRun();

    /** Discover tab, the institutions tile: the list of institutions. */
    private NewTyjgListActivity openList() {
        // Opens the discover tab on the bottom navigation and, once settled, clicks the
        // institutions tile.
        NewMainActivity main = app.start();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.i_discover);
        // Settling lets the discover page build its views before btn_tyjg is looked up.
        app.settle();
        main.findViewById(R.id.btn_tyjg).performClick();
        return app.follow(main, NewTyjgListActivity.class);
    }

    static RecyclerView laidOut(View list) {
        // A RecyclerView only creates rows during layout. A measure spec of 0 means UNSPECIFIED,
        // and the 1080 by 5000 pixel layout is tall enough for a page of rows, so getChildAt can
        // return them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return (RecyclerView) list;
    }

    static String text(View row, int id) {
        // Casts to TextView, so it fails if the id names another kind of view or is absent.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void browseInstitutions() {
        app.signIn("1100"); // no member of 杭州市足球协会
        NewTyjgListActivity list = openList();
        View screen = list.getWindow().getDecorView();
        // The three chooser labels of the list's header, joined with spaces.
        assertEquals("级别 类别 排序", text(screen, R.id.left) + " " + text(screen, R.id.center) + " " + text(screen, R.id.right)); // the level, type and sort choosers
        RecyclerView rows = laidOut(list.findViewById(R.id.recyclerview));
        // User 1100 is not a member of the first institution, so its home hides the tyjg_gl manage
        // button.
        assertEquals(4, rows.getAdapter().getItemCount());
        assertEquals("杭州市足球协会", text(rows.getChildAt(0), R.id.tyjg_name));
        assertEquals("浙江省杭州市", text(rows.getChildAt(0), R.id.tyjg_address_name));
        rows.getChildAt(0).performClick();
        NewTyjgActivity home = app.follow(list, NewTyjgActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.tyjg_gl).getVisibility()); // no 新闻管理/活动管理/机构管理 for a non-member

        ((EditText) list.findViewById(R.id.search)).setText("宁波");
        // Searching for 宁波 leaves one row. laidOut is called again because the adapter's rows are
        // rebuilt only at the next layout.
        list.findViewById(R.id.search_btn).performClick();
        app.settle();
        assertEquals(1, laidOut(rows).getAdapter().getItemCount());
        assertEquals("甬篮协", text(rows.getChildAt(0), R.id.tyjg_shortname));
    }

    /** The first institution of the list, opened by its admin. */
    private NewTyjgActivity openInstitution() {
        app.signIn("1");
        // Signs in as user 1, who administers the first institution in the list.
        return openInstitution(0);
    }

    private NewTyjgActivity openInstitution(int row) {
        NewTyjgListActivity list = openList();
        // Row positions follow the server's list order. Row 4 exists only after createInstitution
        // adds a fifth institution.
        laidOut(list.findViewById(R.id.recyclerview)).getChildAt(row).performClick();
        return app.follow(list, NewTyjgActivity.class);
    }

    static <T extends Fragment> T fragment(FragmentManager fm, Class<T> type) {
        // Returns the first fragment of the type, cast to it; otherwise it fails the test with the
        // type's name.
        for (Fragment f : fm.getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void viewInstitutionAndShareMemberCard() {
        // As its admin, user 1 sees the manage button, and row 0 of the news list shows the first
        // news title.
        NewTyjgActivity home = openInstitution();
        View screen = home.getWindow().getDecorView();
        assertEquals("杭州市足球协会", text(screen, R.id.tv_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tyjg_gl).getVisibility());
        assertEquals("杭州市业余足球联赛开幕", text(laidOut(screen.findViewById(R.id.rv_list)).getChildAt(0), R.id.news_name));
        ViewPager tabs = home.findViewById(R.id.viewpager);
        // Page 1 of the home pager holds the intro text, compared after trimming surrounding
        // whitespace.
        tabs.setCurrentItem(1);
        app.settle();
        assertEquals("杭州业余足球的组织者", text(screen, R.id.jj_content).trim());

        // Page 2 holds the members fragment. Clicking the first admin shows a card dialog with
        // that member's position.
        tabs.setCurrentItem(2);
        app.settle();
        TyjgMemberFragment members = fragment(home.getSupportFragmentManager(), TyjgMemberFragment.class);
        RecyclerView grid = laidOut(members.getView().findViewById(R.id.recycler_admin));
        assertEquals("张伟", text(grid.getChildAt(0), R.id.member_nickname));
        grid.getChildAt(0).performClick();
        app.settle();
        Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("协会职务:会长", text(card.getWindow().getDecorView(), R.id.position));
        // Tapping the card's foot switches it to its share layout, renders a QR code bitmap and
        // opens the share popup with its targets in the first child of the content view.
        card.findViewById(R.id.foot_layout).performClick();
        assertTrue(((ImageView) card.findViewById(R.id.qrcode)).getDrawable() instanceof BitmapDrawable);
        PopupWindow targets = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        LinearLayout sheet = (LinearLayout) ((ViewGroup) targets.getContentView()).getChildAt(0);
        assertEquals(1, sheet.getChildCount()); // an image has no link to copy: the chooser only
        sheet.getChildAt(0).performClick();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, card.findViewById(R.id.foot_layout).getVisibility()); // shared: the card is back
        assertEquals(View.GONE, card.findViewById(R.id.share_foot_layout).getVisibility());
    }

    /** The manage dialog of the institution's home, one of its entries. */
    private <T extends Activity> T manage(NewTyjgActivity home, int entry, Class<T> screen) {
        // tyjg_gl opens a dialog. The entry id is looked up in the dialog shown last, and the
        // screen that entry starts is followed from home.
        home.findViewById(R.id.tyjg_gl).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
        return app.follow(home, screen);
    }

    /** A finger's tap on a view of a list row (the list's touch listeners see it). */
    static void tap(RecyclerView list, View target) {
        // Finds the target's centre relative to the list's own window position. Example: a target
        // at (100, 400) of size 200 by 80 inside a list at (0, 300) gives x = 100 + 100 = 200 and
        // y = 100 + 40 = 140.
        int[] at = new int[2], base = new int[2];
        target.getLocationInWindow(at);
        list.getLocationInWindow(base);
        float x = at[0] - base[0] + target.getWidth() / 2f, y = at[1] - base[1] + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Dispatches a down and then an up event 50 ms later at the same point, so touch listeners
        // on the list, not just click listeners on the row, see a complete tap.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void clickText(Activity screen, String text) {
        // Searches the whole window, dialogs excluded.
        clickText(screen.getWindow().getDecorView(), text);
    }

    static void clickText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the string, ignoring case. Only
        // the first match is clicked, and get(0) throws if nothing matches.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /** An entry of the list dialog shown last, picked. */
    static void pickItem(int position) {
        // The list dialog's content is expected to hold a container whose second child is a
        // ListView. performItemClick with a null view calls the item listener for that position.
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ListView) ((ViewGroup) content.getChildAt(0)).getChildAt(1)).performItemClick(null, position, 0);
    }

    @Test
    public void editInstitution() {
        // Saving without an organization code is rejected with a toast. Once the code is filled
        // and the short name changed, both are stored on the first institution record and the form
        // finishes.
        InstitutionManageActivity manage = manage(openInstitution(), R.id.jggl, InstitutionManageActivity.class);
        clickText(manage, "机构信息");
        NewInstitutionInfoEditActivity edit = app.follow(manage, NewInstitutionInfoEditActivity.class);
        EditText shortName = edit.findViewById(R.id.shortname);
        assertEquals("杭足协", shortName.getText().toString());
        edit.findViewById(R.id.right_txt).performClick();
        assertEquals("请填写机构代码证", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.jgdmz)).setText("330100000001");
        shortName.setText("杭州足协");
        edit.findViewById(R.id.right_txt).performClick();
        app.settle();
        assertTrue(edit.isFinishing());
        JSONObject stored = app.server.collection("institutions").getJSONObject(0);
        assertEquals("杭州足协", stored.getString("shortname"));
        assertEquals("330100000001", stored.getString("code"));
    }

    @Test
    public void manageIntroAndRaces() {
        NewTyjgActivity home = openInstitution();
        InstitutionManageActivity manage = manage(home, R.id.jggl, InstitutionManageActivity.class);
        clickText(manage, "机构公告");
        YdzdSettingTwoActivity intro = app.follow(manage, YdzdSettingTwoActivity.class);
        EditText input = intro.findViewById(R.id.ydzd_setting_two_notify);
        // The intro shows the stored text with its HTML tags. An empty intro is rejected with a
        // toast before any request is made.
        assertEquals("<p>杭州业余足球的组织者</p>", input.getText().toString());
        input.setText("");
        intro.findViewById(R.id.right_txt).performClick();
        assertEquals("简介内容不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("杭州业余足球的组织者，欢迎加入");
        intro.findViewById(R.id.right_txt).performClick();
        app.settle();
        assertTrue(intro.isFinishing());
        assertEquals("杭州业余足球的组织者，欢迎加入", app.server.collection("institutions").getJSONObject(0).getString("content"));

        JSONObject race = app.record("races", "1200"); // the institution's race
        // Ten clones of race 1200 with ids "1291" to "12910" make eleven races, one page of ten
        // and one more. Laying out the first page reaches its footer, and the list then holds all
        // eleven.
        for (int i = 1; i <= 10; i++) app.server.collection("races").add(((JSONObject) race.clone()).fluentPut("id", "129" + i)); // two pages of races
        JgHdglActivity races = manage(home, R.id.hdgl, JgHdglActivity.class);
        RecyclerView list = laidOut(races.findViewById(R.id.recycler)); // the first page laid out to its end, where the footer asks for the next
        app.settle();
        assertEquals(11, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void manageInstitutionTeams() {
        NewTyjgMemberManageActivity members = manage(openInstitution(), R.id.bmgl, NewTyjgMemberManageActivity.class);
        members.findViewById(R.id.jgzd_manager).performClick();
        InstitutionTeamManageActivity teams = app.follow(members, InstitutionTeamManageActivity.class);
        // The delete control is reached through tap because the list reacts to touch events, not
        // to a performClick on the control.
        RecyclerView rows = laidOut(teams.findViewById(R.id.recycler));
        assertEquals("西湖联", text(rows.getChildAt(0), R.id.jg_item_title));
        tap(rows, rows.getChildAt(0).findViewById(R.id.delete));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes the team. One institution_teams record remains, which belongs to
        // another institution.
        app.settle();
        assertEquals(0, laidOut(rows).getAdapter().getItemCount());
        assertEquals(1, app.server.collection("institution_teams").size()); // the other institution's team

        // 邀请战队 opens the share popup. Its first target copies the institution's invite link to the
        // clipboard.
        clickText(teams, "邀请战队");
        ViewGroup targets = (ViewGroup) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        targets.getChildAt(0).performClick(); // 复制链接
        ClipboardManager clipboard = (ClipboardManager) teams.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://wap.sports-app.example/index.php/Home/Index/institution_all/institution_id/1200", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** A screen started for a result, finished: its result handed back to the screen that started it. */
    static void handBack(Activity from, Activity done) {
        // Fails first if the screen was not finished, so the result is only handed back after the
        // screen has set it and closed.
        assertTrue(done.isFinishing());
        shadowOf(from).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
    }

    @Test
    public void registerTeamWithInstitution() {
        app.signIn("1");
        NewTyjgActivity home = openInstitution();
        home.findViewById(R.id.tyjg_sqjr).performClick();
        // Entry 0 of the apply dialog opens the team application, with the county field filled
        // from the institution preset.
        pickItem(0);
        InstitutionTeamApplyActivity apply = app.follow(home, InstitutionTeamApplyActivity.class);
        assertEquals("西湖区足协", text(apply.getWindow().getDecorView(), R.id.choose_institution_county));
        // Submitting with no team chosen is rejected with a toast.
        apply.findViewById(R.id.right_txt).performClick();
        assertEquals("请选择球队", ShadowToast.getTextOfLatestToast());

        apply.findViewById(R.id.choose_team_tv).performClick();
        InstitutionTeamChooseActivity teams = app.follow(apply, InstitutionTeamChooseActivity.class);
        laidOut(teams.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        handBack(apply, teams);
        assertEquals("西湖联", text(apply.getWindow().getDecorView(), R.id.name));
        apply.findViewById(R.id.choose_member).performClick();
        InstitutionTeamMemberChooseActivity players = app.follow(apply, InstitutionTeamMemberChooseActivity.class);
        // The first member of the chosen team is checked and confirmed with right_txt.
        laidOut(players.findViewById(R.id.recycler)).getChildAt(0).performClick();
        players.findViewById(R.id.right_txt).performClick();
        handBack(apply, players);
        apply.findViewById(R.id.choose_team_tv).performClick(); // the team chosen again: its members are to be picked anew
        teams = app.follow(apply, InstitutionTeamChooseActivity.class);
        laidOut(teams.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        handBack(apply, teams);
        apply.findViewById(R.id.right_txt).performClick();
        // Choosing the team again cleared the chosen members, so submitting now asks for players.
        assertEquals("请选择球队球员", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.choose_member).performClick();
        players = app.follow(apply, InstitutionTeamMemberChooseActivity.class);
        laidOut(players.findViewById(R.id.recycler)).getChildAt(0).performClick();
        players.findViewById(R.id.right_txt).performClick();
        handBack(apply, players);
        apply.findViewById(R.id.right_txt).performClick();
        app.settle();
        // The stored application names team 1200, the level-3 institution 1203 and the member list
        // "1200,", which has one member id followed by a comma.
        assertTrue(apply.isFinishing());
        JSONObject stored = app.server.collection("institution_team_applies").getJSONObject(0);
        assertEquals("1200", stored.getString("team_id"));
        assertEquals("1203", stored.getString("institution_id_3"));
        assertEquals("1200,", stored.getString("team_member"));
    }

    @Test
    public void registerTeamWithAPresetWithoutProvince() {
        JSONObject preset = app.server.collection("institution_apply_infos").getJSONObject(0);
        preset.remove("insitution_1"); // no level-1 institution preset: the province is picked by hand
        preset.put("level", "0");
        NewTyjgActivity home = openInstitution();
        home.findViewById(R.id.tyjg_sqjr).performClick();
        pickItem(0);
        InstitutionTeamApplyActivity apply = app.follow(home, InstitutionTeamApplyActivity.class);
        // With no province preset, each level is picked in its chooser, and the city chooser lists
        // the cities of the province just picked.
        choose(apply, R.id.choose_institution_province, "浙足协");
        choose(apply, R.id.choose_institution_city, "杭足协"); // the cities of the province just picked
    }

    /** The chooser a registration form opens from one of its institution fields: the row named shortName picked. */
    private void choose(Activity form, int field, String shortName) {
        // Every row whose short name matches is clicked, because the loop does not stop at the
        // first match. The chooser must have finished before handBack passes its result.
        form.findViewById(field).performClick();
        InstitutionChooseActivity chooser = app.follow(form, InstitutionChooseActivity.class);
        RecyclerView rows = laidOut(chooser.findViewById(R.id.recyclerView));
        for (int i = 0; i < rows.getChildCount(); i++) if (shortName.equals(text(rows.getChildAt(i), R.id.tyjg_shortname))) rows.getChildAt(i).performClick();
        handBack(form, chooser);
        // The form's field must then show the chosen short name.
        assertEquals(shortName, text(form.getWindow().getDecorView(), field));
    }

    /** A coach's or referee's form ({@code role} names its fields) filled in, two pictures picked, and sent. */
    private void fillAndSend(BaseViewActivity form, String role) throws Exception {
        ((EditText) form.findViewById(R.id.realname)).setText("王强");
        ((EditText) form.findViewById(id(role + "_code"))).setText("A1100");
        // The field ids are built from the role. Example: role "leader" gives leader_code,
        // leader_lv, leader_head_img and leader_img. The level is the first entry of its list
        // dialog.
        form.findViewById(id(role + "_lv")).performClick();
        pickItem(0);
        for (String picture : new String[]{role + "_head_img", role + "_img"}) {
            form.findViewById(id(picture)).performClick();
            // Each of the two picture fields is clicked and then gets a picture through the rule's
            // picker.
            app.pickAPicture(form);
        }
        form.findViewById(R.id.right_txt).performClick();
        app.settle();
        // Sending with all fields set must finish the form.
        assertTrue(form.isFinishing());
    }

    private static int id(String name) {
        // Resolves an id resource by name in the app's package. getIdentifier returns 0 for an
        // unknown name, and findViewById(0) then finds nothing.
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(name, "id", RuntimeEnvironment.getApplication().getPackageName());
    }

    /** The stand-in's record of a collection not in the seed. */
    private JSONObject added(String collection) {
        // Returns the first record whose id is longer than four characters. A four-character id
        // such as "1201" is skipped. get() throws when no such record exists.
        return (JSONObject) app.server.collection(collection).stream().filter(r -> ((JSONObject) r).getString("id").length() > 4).findFirst().get();
    }

    @Test
    public void registerAsCoachThroughTheInstitutionChoosers() throws Exception {
        // The user tab is opened for user 1100, and its register_institution entry leads to the
        // registration menu.
        NewMainActivity main = app.userTab("1100");
        main.findViewById(R.id.register_institution).performClick();
        InstitutionRegisterMainActivity register = app.follow(main, InstitutionRegisterMainActivity.class);
        clickText(register, "教练注册");
        NewTyjgLeaderEditActivity form = app.follow(register, NewTyjgLeaderEditActivity.class);
        choose(form, R.id.choose_institution_province, "浙足协");
        choose(form, R.id.choose_institution_city, "杭足协");
        // Province, then city, then county. Each chooser lists the children of the level picked
        // before it.
        choose(form, R.id.choose_institution_county, "西湖区足协");
        fillAndSend(form, "leader");
        JSONObject stored = added("institution_leaders");
        assertEquals("1203", stored.getString("institution_id"));
        assertEquals("王强", stored.getString("real_name"));
        // The level stored is the first entry of the level dialog. The new application waits with
        // status "0", its photo path is under Public/Uploads/, and it has a positive creation
        // time.
        assertEquals("五人制L1级", stored.getString("leader_level"));
        assertEquals("0", stored.getString("status"));
        assertTrue(stored.getString("leader_pic").startsWith("Public/Uploads/"));
        assertTrue(stored.getLongValue("ctime") > 0);
    }

    @Test
    public void registerAsRefereeOrCoachFromTheInstitution() throws Exception {
        app.signIn("801"); // her identity on record: the forms fill in her real name
        app.server.collection("institution_apply_infos").getJSONObject(0).put("level", "3"); // a county's institution: its province, city and county stay as given
        NewTyjgActivity home = openInstitution(0);
        home.findViewById(R.id.tyjg_sqjr).performClick();
        pickItem(2); // 申请注册教练: the institution's levels filled in
        NewTyjgLeaderEditActivity coach = app.follow(home, NewTyjgLeaderEditActivity.class);
        // The institution preset, set to level 3, fills the county field. The signed-in user's
        // recorded name fills realname.
        assertEquals("西湖区足协", text(coach.getWindow().getDecorView(), R.id.choose_institution_county));
        assertEquals("王芳", text(coach.getWindow().getDecorView(), R.id.realname));
        home.findViewById(R.id.tyjg_sqjr).performClick();
        pickItem(1); // 申请注册裁判
        NewTyjgRefereeEditActivity referee = app.follow(home, NewTyjgRefereeEditActivity.class);
        assertEquals("王芳", text(referee.getWindow().getDecorView(), R.id.realname));
        // Because the preset fixes the levels, the province field cannot be clicked.
        assertFalse(referee.findViewById(R.id.choose_institution_province).isClickable());
        fillAndSend(referee, "referee");
        // The referee application is stored for institution 1203 with the code typed in
        // fillAndSend and status "0".
        JSONObject stored = added("institution_referees");
        assertEquals("1203", stored.getString("institution_id"));
        assertEquals("A1100", stored.getString("referee_code"));
        assertEquals("0", stored.getString("status"));
        assertTrue(stored.getLongValue("ctime") > 0);
    }

    @Test
    public void transferPlayer() {
        app.signIn("1");
        NewMainActivity main = app.start();
        ((BottomNavigationView) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.i_user);
        app.settle();
        main.findViewById(R.id.register_institution).performClick();
        InstitutionRegisterMainActivity register = app.follow(main, InstitutionRegisterMainActivity.class);
        register.findViewById(R.id.institution_change).performClick();
        InstitutionChangeActivity change = app.follow(register, InstitutionChangeActivity.class);
        // Confirming before any choice is rejected with a toast naming the missing out-team.
        change.findViewById(R.id.confirm_to_change).performClick();
        assertEquals("请选择转出队伍", ShadowToast.getTextOfLatestToast());

        change.findViewById(R.id.change_out_team_layout).performClick();
        InstitutionChangeTeamChooseActivity out = app.follow(change, InstitutionChangeTeamChooseActivity.class);
        laidOut(out.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        handBack(change, out);
        change.findViewById(R.id.select_member_layout).performClick();
        InstitutionChangeTeamMemberChooseActivity player = app.follow(change, InstitutionChangeTeamMemberChooseActivity.class);
        // Row 1 is the second member of the team left. Once settled, that member's height, 165,
        // shows on the form.
        laidOut(player.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        handBack(change, player);
        app.settle();
        assertEquals("165", text(change.getWindow().getDecorView(), R.id.height_num));
        change.findViewById(R.id.change_into_team_layout).performClick();
        InstitutionChangeTeamChooseActivity into = app.follow(change, InstitutionChangeTeamChooseActivity.class);
        // Row 1 of the second chooser is the team to join. The stored change records member 2 and
        // team 1201, and takes after_institution_id_2 from that team's institution.
        laidOut(into.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        handBack(change, into);
        change.findViewById(R.id.confirm_to_change).performClick();
        app.settle();
        assertTrue(change.isFinishing());
        JSONObject stored = app.server.collection("institution_changes").getJSONObject(0);
        assertEquals("2", stored.getString("member_id"));
        assertEquals("1201", stored.getString("after_team_id"));
        assertEquals("1201", stored.getString("after_institution_id_2"));
    }

    @Test
    public void manageMembersSwitchesAndOwnership() {
        NewTyjgMemberManageActivity members = manage(openInstitution(), R.id.bmgl, NewTyjgMemberManageActivity.class);
        CompoundButton referees = members.findViewById(R.id.referee_sb);
        // Unchecking the referee switch stores open_referee "0" on the first institution.
        assertTrue(referees.isChecked());
        referees.setChecked(false);
        app.settle();
        assertEquals("0", app.server.collection("institutions").getJSONObject(0).getString("open_referee"));
        members.findViewById(R.id.jgcy_manager).performClick();
        NewTyjgMemberPersonActivity people = app.follow(members, NewTyjgMemberPersonActivity.class);
        RecyclerView rows = laidOut(people.findViewById(R.id.single_rv));
        assertEquals("李娜", text(rows.getChildAt(0), R.id.authorize_nick));
        // sq hands ownership to the first normal member. After confirming, that member's
        // is_creator is 1 and the first admin's is 0.
        rows.getChildAt(0).findViewById(R.id.sq).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Ownership is confirmed after settling. Record index 1 of institution_members is read, as
        // the comment below says.
        app.settle();
        JSONObject stored = app.server.collection("institution_members").getJSONObject(1); // 1200, after the shared record
        assertEquals(1, stored.getJSONArray("normal_member").getJSONObject(0).getIntValue("is_creator"));
        assertEquals(0, stored.getJSONArray("admin_member").getJSONObject(0).getIntValue("is_creator"));

        app.signIn("1"); // referees off, coaches on: the apply dialog's second entry is 申请注册教练
        NewTyjgActivity home = openInstitution();
        home.findViewById(R.id.tyjg_sqjr).performClick();
        pickItem(1);
        // With referees off, entry 1 of the apply dialog starts the coach form, so the dialog's
        // entries depend on the institution's switches.
        assertEquals(NewTyjgLeaderEditActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ownershipGoesToTheMemberTappedThoughTheListReloads() {
        NewTyjgMemberManageActivity members = manage(openInstitution(), R.id.bmgl, NewTyjgMemberManageActivity.class);
        members.findViewById(R.id.jgcy_manager).performClick();
        NewTyjgMemberPersonActivity people = app.follow(members, NewTyjgMemberPersonActivity.class);
        RecyclerView rows = laidOut(people.findViewById(R.id.single_rv));
        // The dialog is left open while the list changes under it.
        rows.getChildAt(0).findViewById(R.id.sq).performClick(); // 李娜
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        JSONArray normal = app.record("institution_members", "1200").getJSONArray("normal_member");
        // A clone of the first normal member, with new id, mid and realname, is put at index 0.
        // After the reload it is the list's row 0.
        normal.add(0, ((JSONObject) normal.getJSONObject(0).clone()).fluentPut("id", "1262").fluentPut("mid", "1262").fluentPut("realname", "赵敏"));
        RxBus.getDefault().post("EVENT_INSTITUTION_MANAGER_BM_REFRESH"); // the list reloads while the dialog is open
        app.settle();
        // Confirming must still transfer ownership to member 2, the one tapped, and not to the new
        // first row 1262.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals(1, member("2").getIntValue("is_creator"));
        assertEquals(0, member("1262").getIntValue("is_creator"));
    }

    /** A row's control of one of a manage screen's three lists, tapped and confirmed; the screen reloads. */
    private void confirmOnRow(Activity screen, int list, int control) {
        // AppRun.row returns the first row of the list found by id. The dialog's positive button
        // is then confirmed and the screen settled.
        AppRun.row(screen.findViewById(list), 0).findViewById(control).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
    }

    /** The same, the control tapped by the word it shows (通过 / 拒绝). */
    private void confirmOnRow(Activity screen, int list, String word) {
        // AppRun.withText finds, inside the first row, the view showing the word, and its id is
        // passed on. That view must therefore have an id.
        confirmOnRow(screen, list, AppRun.withText(AppRun.row(screen.findViewById(list), 0), word).getId());
    }

    /** The screen's counts of pending, passed and refused applications, each after the word beside it. */
    private static String counts(Activity screen) {
        // The label is read from the first child of each count's parent. Example: labels 待审核, 已通过,
        // 已拒绝 with counts 1, 1, 0 give " 待审核 1 已通过 1 已拒绝 0", and trim removes the leading space.
        String shown = "";
        for (int id : new int[]{R.id.tv_wait_verify_num, R.id.tv_passed_verify_num, R.id.tv_refuse_verify_num}) {
            View count = screen.findViewById(id);
            shown += " " + ((TextView) ((ViewGroup) count.getParent()).getChildAt(0)).getText() + " " + ((TextView) count).getText();
        }
        return shown.trim();
    }

    @Test
    public void manageLeaderAndRefereeApplications() {
        NewTyjgMemberManageActivity manage = manage(openInstitution(), R.id.bmgl, NewTyjgMemberManageActivity.class);
        manage.findViewById(R.id.leader_manager).performClick();
        YdjgLeaderActivity leaders = app.follow(manage, YdjgLeaderActivity.class);
        // One pending and one passed coach at first. Refusing the pending one moves it to refused
        // and stores status "2".
        assertEquals("待审核 1 已通过 1 已拒绝 0", counts(leaders));
        confirmOnRow(leaders, R.id.ll_wait_verify, "拒绝"); // 王强 refused
        assertEquals("待审核 0 已通过 1 已拒绝 1", counts(leaders));
        assertEquals("2", app.record("institution_leaders", "1201").getString("status"));
        // Deleting the passed coach empties that count, and app.record then finds no record 1200.
        confirmOnRow(leaders, R.id.ll_passed_verify, R.id.iv_delete); // 张伟 deleted
        assertEquals("待审核 0 已通过 0 已拒绝 1", counts(leaders));
        assertEquals(null, app.record("institution_leaders", "1200"));

        manage.findViewById(R.id.referee_manager).performClick();
        YdjgRefereeActivity referees = app.follow(manage, YdjgRefereeActivity.class);
        // Passing the pending referee stores status "1", and the passed count rises to 2.
        confirmOnRow(referees, R.id.ll_wait_verify, "通过"); // 钱伟 passed
        assertEquals("待审核 0 已通过 2 已拒绝 0", counts(referees));
        assertEquals("1", app.record("institution_referees", "1201").getString("status"));
    }

    /** A member of the institution's seed lists, as the stand-in keeps it. */
    private JSONObject member(String mid) {
        // Looks in normal_member first and then admin_member, by mid. It returns null when neither
        // list has the member, for example after a delete.
        JSONObject lists = app.record("institution_members", "1200");
        for (String list : new String[]{"normal_member", "admin_member"})
            for (Object m : lists.getJSONArray(list)) if (mid.equals(((JSONObject) m).getString("mid"))) return (JSONObject) m;
        return null;
    }

    @Test
    public void manageMembersAdminsBansAndApplications() {
        NewTyjgMemberManageActivity manage = manage(openInstitution(), R.id.bmgl, NewTyjgMemberManageActivity.class);
        manage.findViewById(R.id.jgqy_manager).performClick();
        NewTyjgMemberPlayerActivity players = app.follow(manage, NewTyjgMemberPlayerActivity.class);
        clickText(players, "入会申请");
        TeamMemberEntryApplyActivity applies = app.follow(players, TeamMemberEntryApplyActivity.class);
        assertEquals("赵敏", text(applies.getWindow().getDecorView(), R.id.ydzd_setting_five_apply_nick));
        // Agreeing to the application and handing the result back to the players screen leaves no
        // institution_applies records.
        applies.findViewById(R.id.apply_agree).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        handBack(players, applies);
        app.settle();
        assertEquals(0, app.server.collection("institution_applies").size());

        RecyclerView rows = laidOut(players.findViewById(R.id.single_rv));
        // The accepted applicant appears as row 2.
        assertEquals("赵敏", text(rows.getChildAt(2), R.id.nick));
        View cy = rows.getChildAt(0).findViewById(R.id.cy); // 李娜 made an admin
        // Row 0's cy control is pressed and clicked, and the member's type becomes "1". The hy
        // control of the row, read again after relayout, sets it back to "0".
        cy.setPressed(true);
        cy.performClick();
        app.settle();
        assertEquals("1", member("2").getString("type"));
        View hy = laidOut(rows).getChildAt(0).findViewById(R.id.hy);
        hy.setPressed(true);
        hy.performClick();
        app.settle();
        assertEquals("0", member("2").getString("type"));
        CompoundButton ban = laidOut(rows).getChildAt(1).findViewById(R.id.ban); // 王芳's ban lifted
        assertTrue(ban.isChecked());
        ban.setChecked(false);
        app.settle();
        // Unchecking row 1's ban switch stores is_ban 0 for member 1260.
        assertEquals(0, member("1260").getIntValue("is_ban"));
        laidOut(rows).getChildAt(2).findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the delete of row 2 removes member 1261, and the list goes from three rows to
        // two.
        app.settle();
        assertEquals(null, member("1261"));
        assertEquals(2, laidOut(rows).getAdapter().getItemCount());
    }

    @Test
    public void banConfirmedWithoutDatesIsNotSent() {
        NewTyjgMemberManageActivity manage = manage(openInstitution(), R.id.bmgl, NewTyjgMemberManageActivity.class);
        manage.findViewById(R.id.jgqy_manager).performClick();
        NewTyjgMemberPlayerActivity players = app.follow(manage, NewTyjgMemberPlayerActivity.class);
        CompoundButton ban = laidOut(players.findViewById(R.id.single_rv)).getChildAt(0).findViewById(R.id.ban); // 李娜, not banned
        ban.setChecked(true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // no dates picked
        // Confirming the ban dialog with no dates sends nothing: the member stays, is_ban stays 0,
        // and the switch is turned back off.
        app.settle();
        assertTrue("李娜 is still a member", member("2") != null);
        assertEquals(0, member("2").getIntValue("is_ban"));
        assertEquals(false, ban.isChecked());
    }

    @Test
    public void viewPlayerAndTeamCards() {
        NewTyjgActivity home = openInstitution();
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Page 2 of the home pager holds the members fragment. Its own pager is indexed 1 teams, 2
        // referees, 3 coaches, 4 players.
        app.settle();
        TyjgMemberFragment members = fragment(home.getSupportFragmentManager(), TyjgMemberFragment.class);
        ViewPager tabs = members.getView().findViewById(R.id.viewpager);
        tabs.setCurrentItem(4); // 球员
        app.settle();
        TyjgMemberPlayerFragment players = fragment(members.getChildFragmentManager(), TyjgMemberPlayerFragment.class);
        // Clicking the first player opens a card dialog with name, team and values.
        laidOut(players.getView().findViewById(R.id.recycler_normal)).getChildAt(0).performClick();
        app.settle();
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("李娜", text(card, R.id.name));
        assertEquals("所属球队:西湖联队", text(card, R.id.belong_team));
        assertEquals("120", text(card, R.id.tv_worth)); // the player's values (USER_DETAIL_URL)

        tabs.setCurrentItem(2); // 裁判, then 教练: the agreed one each, the card with its registration date
        app.settle();
        // Each of these lists holds one agreed entry. Its card's register_time starts with the
        // registration date prefix checked below.
        RecyclerView referees = laidOut(fragment(members.getChildFragmentManager(), TyjgMemberRefereeFragment.class).getView().findViewById(R.id.recycler_view));
        assertEquals(1, referees.getAdapter().getItemCount());
        referees.getChildAt(0).performClick();
        app.settle();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.register_time).startsWith("注册时间:2023/11/1"));
        tabs.setCurrentItem(3);
        app.settle();
        RecyclerView coaches = laidOut(fragment(members.getChildFragmentManager(), TyjgMemberLeaderFragment.class).getView().findViewById(R.id.recycler_view));
        assertEquals(1, coaches.getAdapter().getItemCount());
        coaches.getChildAt(0).performClick();
        app.settle();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.register_time).startsWith("注册时间:2023/11/1"));

        tabs.setCurrentItem(1); // 球队
        app.settle();
        TyjgMemberGroupFragment teams = fragment(members.getChildFragmentManager(), TyjgMemberGroupFragment.class);
        // The team card opens a second dialog with the team's members. Row 1 of that list is the
        // member checked.
        laidOut(teams.getView().findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        app.settle();
        Dialog team = ShadowDialog.getLatestDialog();
        assertEquals("西湖联", text(team.getWindow().getDecorView(), R.id.shortname));
        team.findViewById(R.id.team_member_layout).performClick();
        app.settle();
        RecyclerView list = laidOut(ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)); // its members (TEAM_MEMBER)
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("李娜", text(list.getChildAt(1), R.id.member_nickname));
    }

    /** A picture in the phone's gallery, picked in the picker stand-in the screen started, handed back to it. */
    static void pickPicture(Activity screen, PictureSelectorActivity picker) {
        // The picker's content root is expected to hold a ListView of pictures as its first child
        // and a confirm control as its second.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView pictures = (ListView) root.getChildAt(0);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        // Picking the first picture may finish the picker at once. Confirm is clicked only when it
        // has not.
        if (!picker.isFinishing()) root.getChildAt(1).performClick();
        // RESULT_OK is passed explicitly, with the picker's result intent.
        shadowOf(screen).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    static void galleryPicture() throws Exception {
        // Writes a 40 by 30 pixel PNG named jg.png into the public pictures folder, creating the
        // folder first, so the picker has one picture to list. try-with-resources closes the
        // stream.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "jg.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void manageInstitutionPhotos() throws Exception {
        // The photo grid starts with one seeded image. Sending without a picture is rejected with
        // a toast.
        galleryPicture();
        InstitutionManageActivity manage = manage(openInstitution(), R.id.jggl, InstitutionManageActivity.class);
        clickText(manage, "机构图片");
        SsjsglTwoActivity photos = app.follow(manage, SsjsglTwoActivity.class);
        GridView grid = photos.findViewById(R.id.activity_ssjsgl_two_gridView);
        assertEquals(1, grid.getAdapter().getCount());
        clickText(photos, "添加");
        SsjsglTwoAddActivity add = app.follow(photos, SsjsglTwoAddActivity.class);
        add.findViewById(R.id.right_txt).performClick();
        assertEquals("您未选择图片", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.linear).performClick();
        pickPicture(add, app.follow(add, PictureSelectorActivity.class));
        // After the picked picture is sent and handed back, the grid shows two images. The new
        // record is the one whose id is not 1260.
        add.findViewById(R.id.right_txt).performClick();
        app.settle();
        handBack(photos, add);
        app.settle();
        assertEquals(2, grid.getAdapter().getCount());
        JSONObject added = (JSONObject) app.server.collection("institution_images").stream().filter(r -> !"1260".equals(((JSONObject) r).getString("id"))).findFirst().get();
        assertEquals("1200", added.getString("institution_id"));
        assertTrue(added.getString("img_url").length() > 0);

        // A long press on item 0 is triggered through its listener with a null view. Confirming it
        // deletes image 1260.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.settle();
        assertEquals(null, app.record("institution_images", "1260"));
    }

    @Test
    public void createInstitution() throws Exception {
        galleryPicture();
        app.signIn("1");
        NewMainActivity main = app.start();
        // i_empty opens the main menu, where 创建机构 starts a blank institution form.
        main.findViewById(R.id.i_empty).performClick();
        MainInfoActivity menu = app.follow(main, MainInfoActivity.class);
        clickText(menu, "创建机构");
        NewInstitutionInfoEditActivity form = app.follow(menu, NewInstitutionInfoEditActivity.class);
        ((TextView) form.findViewById(R.id.name)).setText("西湖区篮球协会");
        ((TextView) form.findViewById(R.id.shortname)).setText("西湖篮协");
        ((TextView) form.findViewById(R.id.fuzeren)).setText("王强");
        ((TextView) form.findViewById(R.id.telphone)).setText("13800001260");
        // The address dialog is accepted with its default pick. Entry 0 of the type list and entry
        // 1 of the project list are stored as 社会 and 篮球.
        form.findViewById(R.id.address).performClick();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        form.findViewById(R.id.jglx).performClick();
        pickItem(0);
        form.findViewById(R.id.znxm).performClick();
        pickItem(1);
        ((TextView) form.findViewById(R.id.jgdmz)).setText("330106000001");
        // Without a certificate picture the form refuses with 证件未传 and stays open.
        form.findViewById(R.id.right_txt).performClick();
        assertEquals("证件未传", ShadowToast.getTextOfLatestToast());

        form.findViewById(R.id.zjzp).performClick();
        pickPicture(form, app.follow(form, PictureSelectorActivity.class));
        form.findViewById(R.id.right_txt).performClick();
        app.settle();
        // The created record is found by its full name. The form finishes only after the
        // certificate upload succeeds.
        assertTrue(form.isFinishing());
        JSONObject made = (JSONObject) app.server.collection("institutions").stream().filter(r -> "西湖区篮球协会".equals(((JSONObject) r).getString("name"))).findFirst().get();
        assertEquals("社会", made.getString("institution_type"));
        assertEquals("篮球", made.getString("project"));
        assertTrue(made.getString("certificates_image").length() > 0);
        // The list now has a fifth row, the new institution, whose creator sees its manage button.
        NewTyjgActivity home = openInstitution(4); // the creator opens it: its admin
        assertEquals("西湖区篮球协会", text(home.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(View.VISIBLE, home.findViewById(R.id.tyjg_gl).getVisibility());
    }

    @Test
    public void institutionWithoutIntroOrNews() {
        // No one is signed in. Row 1's home hides the manage button, shows no news, and shows 暂无
        // as its intro.
        NewTyjgActivity home = openInstitution(1);
        View screen = home.getWindow().getDecorView();
        assertEquals(View.GONE, screen.findViewById(R.id.tyjg_gl).getVisibility()); // not its admin
        assertEquals(0, laidOut(screen.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
        app.settle();
        assertEquals("暂无", text(screen, R.id.jj_content));
    }
}
