/*
 * Runs the user centre and the screens reached from it end to end under Robolectric, starting from
 * NewMainActivity through the AppRun rule. The rule's userTab, signIn, start, settle and follow
 * set up a signed-in session, let pending requests finish and pick up the activity a click
 * started. Its server and record give the StubServer's stored data. Tests click through screens,
 * then check what the views show and what the server stored; some change the seed data first so
 * that the answers differ. The small helpers find text, select a pager page, click by label, lay
 * out a list and build a web request.
 */
package com.pelranex.dongbaofb.user;

import static com.pelranex.dongbaofb.AppRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.user.fragment.UserCenterFragment;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;

import com.luck.picture.lib.PictureSelectorActivity;
import com.pelranex.dongbaofb.ui.user.activity.UserInfoEditActivity;
import com.pelranex.dongbaofb.utils.DateUtil;

import java.io.File;
import java.io.FileOutputStream;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;

import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.MyApplication;
import com.pelranex.dongbaofb.ui.base.activity.BaseViewActivity;
import com.pelranex.dongbaofb.ui.login.activity.ForgetPswActivity;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.system.activity.AboutMeActivity;
import com.pelranex.dongbaofb.ui.system.activity.SystemSetting;
import com.pelranex.dongbaofb.utils.NetRequestUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;

import android.content.Intent;

import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.ui.user.activity.MyMessageActivity;
import com.pelranex.dongbaofb.ui.webmix.activity.UrlWebActivity;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.robolectric.shadows.ShadowWebView;

import com.pelranex.dongbaofb.ui.shop.activity.ShopWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** User centre, profile, settings, messages and shop, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {
    /**
     * JUnit requires a rule field to be public; each test gets a fresh AppRun and with it fresh
     * server data.
     */
    @Rule
    public AppRun app = new AppRun();

    /**
     * Throws ClassCastException if the id is not a TextView; fails with a NullPointerException if
     * the id is missing.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The view of the user centre's page, after selecting it. */
    private View page(NewMainActivity main, int position) {
        // The user centre fragment is found by its class name as tag, so this only works while the
        // user tab is showing.
        ViewPager pager = main.getSupportFragmentManager().findFragmentByTag(UserCenterFragment.class.getName()).getView().findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        // Lets the selected page's requests answer before its view is read.
        app.settle();
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
        // An exact 1080 by 4000 size gives lists room to create their rows, so getChildAt works on
        // them.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 4000);
        return page;
    }

    @Test
    public void myProfilePage() {
        NewMainActivity main = app.userTab("1500");
        View header = main.findViewById(R.id.user_info_view);
        assertEquals("钱包用户", text(header, R.id.tv_name));
        assertEquals("杭州", text(header, R.id.tv_address));
        assertEquals("Lv 3", text(header, R.id.rtv_lv));
        assertEquals("粉丝  5", text(header, R.id.follower_tv));
        // Page 2 shows the balance with two decimals; the pages used here are 0 for races, 1 for
        // teams, 2 for the wallet and 3 for body data.
        assertEquals("88.50", text(page(main, 2), R.id.balance_num_tv));

        RecyclerView races = page(main, 0).findViewById(R.id.recycler_view);
        assertEquals(1, races.getAdapter().getItemCount());
        assertEquals("西湖杯五人制足球赛", text(races.getChildAt(0), R.id.name));
        RecyclerView teams = page(main, 1).findViewById(R.id.recycler_view);
        assertEquals(1, teams.getAdapter().getItemCount());
        assertEquals("西湖联队", text(teams.getChildAt(0), R.id.name_tv));
        assertEquals("168", text(page(main, 3), R.id.height));
    }

    /** Clicks the view showing {@code label}, as a finger on it would. */
    private static void tap(View root, String label) {
        // findViewsWithText matches views whose text contains the label, ignoring case; requiring
        // exactly one match stops a repeated label from clicking the wrong view.
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(label, 1, found.size());
        found.get(0).performClick();
    }

    @Test
    public void settings() throws Exception {
        NewMainActivity main = app.userTab("1500");
        UserSession.INSTANCE.setAccount("13800001500"); // as the login screen leaves it
        main.findViewById(R.id.my_xt_setting).performClick();
        SystemSetting settings = app.follow(main, SystemSetting.class);
        View screen = settings.getWindow().getDecorView();
        // Each toggle writes to UserSession; turning help off also hides the help view in the main
        // screen's header, since both read the same session.
        settings.findViewById(R.id.switchbutton).performClick();
        assertFalse(UserSession.INSTANCE.isPushEnabled());
        settings.findViewById(R.id.helpswitchbutton).performClick();
        assertFalse(UserSession.INSTANCE.isHelpEnabled());
        assertEquals(View.GONE, main.findViewById(R.id.user_info_view).findViewById(R.id.help).getVisibility());

        tap(screen, "修改密码");
        ForgetPswActivity password = app.follow(settings, ForgetPswActivity.class);
        assertEquals("13800001500", text(password.getWindow().getDecorView(), R.id.login_account));
        // Asks for a code, then settle lets the server store it, so the first entry in its codes
        // collection is the code just sent.
        password.findViewById(R.id.txt_login_fsyzm).performClick();
        app.settle();
        ((EditText) password.findViewById(R.id.login_password)).setText("654321");
        ((EditText) password.findViewById(R.id.login_code)).setText(app.server.collection("codes").getJSONObject(0).getString("code"));
        password.findViewById(R.id.login_sure).performClick();
        app.settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(password.isFinishing());
        // The new password must be in the server's user record, not only confirmed by the toast.
        assertEquals("654321", app.record("users", "1500").getString("password"));

        tap(screen, "关于我们");
        AboutMeActivity about = app.follow(settings, AboutMeActivity.class);
        TextView version = about.findViewById(R.id.curVersionName);
        assertEquals("version: 1.0.0", version.getText().toString());
        try {
            // Ten clicks on the version line switch on debug mode; the finally block resets the
            // static flag because it lives for the whole process and would leak into later tests.
            for (int i = 0; i < 10; i++) version.performClick();
            assertTrue(MyApplication.initialized);
            assertEquals(View.VISIBLE, about.findViewById(R.id.exit_debug).getVisibility());
            tap(screen, "检查更新");
            app.settle();
            assertEquals("已经为最新版本", ShadowToast.getTextOfLatestToast());
            // netOption is private in BaseViewActivity, so reflection reads the last request of
            // the settings screen to see that debug mode chose the debug update address.
            Field option = BaseViewActivity.class.getDeclaredField("netOption");
            option.setAccessible(true);
            assertEquals(ApiUrls.CHECK_UPDATE_DEBUG, ((NetRequestUtils.NetRequestUtilsOption) option.get(settings)).mUrl);
            about.findViewById(R.id.exit_debug).performClick();
            assertFalse(MyApplication.initialized);
        } finally {
            MyApplication.initialized = false;
        }

        // Logging out finishes settings; Robolectric does not hand the result back, so
        // receiveResult passes it to the main screen by hand.
        tap(screen, "退出登录");
        assertTrue(settings.isFinishing());
        shadowOf(main).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), null);
        assertFalse(UserSession.INSTANCE.isLogin());
        assertEquals("", UserSession.INSTANCE.getUid());
        ((BottomNavigationViewEx) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.i_user);
        app.follow(main, LoginActivity.class);
    }

    @Test
    public void settingsRules() throws Exception {
        NewMainActivity main = app.userTab("1500");
        // Raises the version stored on the server under its own key, so the update check finds a
        // newer version and shows the prompt dialog.
        app.server.collection("app").getJSONObject(0).getJSONObject("app").getJSONObject("android").getJSONArray("data").getJSONObject(0).put("vesion", "1.0.1");
        main.findViewById(R.id.my_xt_setting).performClick();
        SystemSetting settings = app.follow(main, SystemSetting.class);
        View screen = settings.getWindow().getDecorView();
        // Two clicks turn push off and back on, so the session ends enabled; the same holds for
        // help below.
        settings.findViewById(R.id.switchbutton).performClick();
        settings.findViewById(R.id.switchbutton).performClick();
        assertTrue(UserSession.INSTANCE.isPushEnabled());
        settings.findViewById(R.id.helpswitchbutton).performClick();
        settings.findViewById(R.id.helpswitchbutton).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.user_info_view).findViewById(R.id.help).getVisibility());
        tap(screen, "检查更新");
        app.settle();
        Field option = BaseViewActivity.class.getDeclaredField("netOption");
        option.setAccessible(true);
        // Outside debug mode the plain update address is used.
        assertEquals(ApiUrls.CHECK_UPDATE, ((NetRequestUtils.NetRequestUtilsOption) option.get(settings)).mUrl);
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, "存在更新,是否更新?", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }

    @Test
    public void messageCentre() {
        app.signIn("1500");
        NewMainActivity main = app.start();
        main.findViewById(R.id.fab).performClick();
        MyMessageActivity messages = app.follow(main, MyMessageActivity.class);
        RecyclerView list = laidOut(messages.findViewById(R.id.recyclerview));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("报名审核通过", text(list.getChildAt(0), R.id.msg_title));
        // Only the first message shows the checked mark; the second has it hidden.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.msg_has_check).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.msg_has_check).getVisibility());

        // Counts requests served so far; the click must add exactly three, as the assertion's
        // message lists.
        int served = app.server.served;
        list.getChildAt(0).performClick();
        Intent race = shadowOf(messages).getNextStartedActivity();
        assertEquals(RaceInfoActivity.class.getName(), race.getComponent().getClassName());
        assertEquals("1500", race.getStringExtra("id"));
        app.settle();
        assertEquals("the delete, the list's reload and the main screen's unread count on the bus's event", served + 3, app.server.served);
        // The opened message is deleted on the server, and the list must be laid out again to
        // rebuild its rows from the reloaded data.
        assertEquals(1, app.server.collection("messages").size());
        list = laidOut(list);
        assertEquals(1, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(UrlWebActivity.class.getName(), page.getComponent().getClassName());
        // The remaining message opens a web page whose address is built from the message id.
        assertEquals(ApiUrls.newsDetailUrl("1500"), page.getStringExtra("ARG_URL"));
    }

    @Test
    public void aMessageOfAnUnknownTypeOpensNoScreen() {
        // Changing the first message's type before the screen opens makes its row one with no
        // known screen.
        app.server.collection("messages").getJSONObject(0).put("msg_type", "HD_NOTICE");
        app.signIn("1500");
        NewMainActivity main = app.start();
        main.findViewById(R.id.fab).performClick();
        MyMessageActivity messages = app.follow(main, MyMessageActivity.class);
        RecyclerView list = laidOut(messages.findViewById(R.id.recyclerview));
        // Empties the queue of started intents first, so a null after the click shows the click
        // itself started nothing.
        while (shadowOf(messages).getNextStartedActivity() != null) {
            // what the screen asked for on opening, such as a permission request
        }
        list.getChildAt(0).performClick();
        app.settle();
        assertNull(shadowOf(messages).getNextStartedActivity());
    }

    /**
     * Callers pass a RecyclerView; the cast comes after layout so any view can be measured first.
     */
    private static RecyclerView laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return (RecyclerView) list;
    }

    @Test
    public void sportsShop() throws Exception {
        // Started without signing in; the shop button only shows a message, so the shop screen is
        // built directly afterwards.
        NewMainActivity main = app.start();
        ((BottomNavigationViewEx) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.i_discover);
        app.settle();
        main.findViewById(R.id.btn_tysc).performClick();
        assertEquals("功能暂未开发~~", ShadowToast.getTextOfLatestToast());

        ShopWebActivity shop = Robolectric.buildActivity(ShopWebActivity.class).setup().get();
        assertEquals("体育商城", text(shop.getWindow().getDecorView(), R.id.title));
        WebView web = find(shop.getWindow().getDecorView(), WebView.class);
        ShadowWebView page = shadowOf(web);
        assertEquals("http://mobile.sportshop.example", page.getLastLoadedUrl());
        // The page's client serves the shop script locally, with its JavaScript type and content,
        // and the stylesheet with text/css; any other request gets null, so the WebView loads it
        // normally.
        WebResourceResponse script = page.getWebViewClient().shouldInterceptRequest(web, request("http://mobile.sportshop.example/static/shop.js"));
        assertEquals("application/x-javascript", script.getMimeType());
        assertTrue(new java.util.Scanner(script.getData(), "UTF-8").useDelimiter("\\A").next().contains("shop-offline"));
        assertEquals("text/css", page.getWebViewClient().shouldInterceptRequest(web, request("http://mobile.sportshop.example/shop.css")).getMimeType());
        assertNull(page.getWebViewClient().shouldInterceptRequest(web, request("http://mobile.sportshop.example/goods.js")));
    }

    /**
     * Only the url varies; every other answer is fixed, so each request looks like a plain GET
     * sub-resource without gesture or redirect.
     */
    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return new java.util.HashMap<>(); }
        };
    }

    @Test
    public void editMyProfile() throws Exception {
        // Writes a 40 by 30 PNG into the public pictures folder so the picture picker has one
        // image to list and choose.
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        NewMainActivity main = app.userTab("1500");
        main.findViewById(R.id.civ_avatar).performClick();
        UserInfoEditActivity edit = app.follow(main, UserInfoEditActivity.class);
        assertEquals("钱包用户", text(edit.getWindow().getDecorView(), R.id.register_nick));
        assertEquals("2000-01-01", text(edit.getWindow().getDecorView(), R.id.register_birthday));
        assertEquals("浙江杭州", text(edit.getWindow().getDecorView(), R.id.register_city));
        assertTrue(((CheckBox) edit.findViewById(R.id.check2)).isChecked());
        assertTrue(((RadioButton) edit.findViewById(R.id.girl)).isChecked());

        edit.findViewById(R.id.register_avator).performClick();
        PictureSelectorActivity picker = app.follow(edit, PictureSelectorActivity.class);
        // The picker's list is the first child of the first child of its content view; this breaks
        // if that layout changes.
        ListView pictures = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        // The picker's result is passed back to the edit screen by hand, as Robolectric does not
        // deliver it.
        shadowOf(edit).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ((EditText) edit.findViewById(R.id.register_nick)).setText("西湖小王");
        ((EditText) edit.findViewById(R.id.register_shengao)).setText("170");
        edit.findViewById(R.id.register_city).performClick();
        // In the city dialog, the second group holds the list that is clicked, and the third child
        // of the first group is then clicked.
        ViewGroup places = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) ((ViewGroup) places.getChildAt(1)).getChildAt(0)).performItemClick(null, 3, 3);
        ((ViewGroup) places.getChildAt(0)).getChildAt(2).performClick();
        // Ticking check8 next to the interests already ticked gives the three stored interests,
        // joined by commas.
        edit.findViewById(R.id.check8).performClick();
        edit.findViewById(R.id.right_txt).performClick();
        app.settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        JSONObject me = app.record("users", "1500");
        assertEquals("西湖小王", me.getString("nickname"));
        assertEquals("170", me.getString("shengao"));
        assertEquals("足球,篮球,游泳", me.getString("xinqu"));
        assertEquals("女", me.getString("sex"));
        // The birthday is stored in seconds, so it is multiplied by 1000 before formatting; it
        // must come out unchanged.
        assertEquals("2000-01-01", DateUtil.fromDate("yyyy-MM-dd", me.getLongValue("birthday") * 1000));
        // The avatar must have been uploaded, giving one file on the server and a stored path
        // under the uploads folder.
        assertTrue(me.getString("avator").startsWith("Public/Uploads/"));
        assertEquals(1, app.server.collection("files").size());
        // Handing back RESULT_OK makes the main screen reload the header, which then shows the new
        // name and the full address.
        shadowOf(main).receiveResult(edit.getIntent(), Activity.RESULT_OK, null);
        app.settle();
        assertEquals("西湖小王", text(main.findViewById(R.id.user_info_view), R.id.tv_name));
        assertEquals("浙江省杭州市上城区", text(main.findViewById(R.id.user_info_view), R.id.tv_address));
    }

    @Test
    public void editAProfileWithoutSex() {
        // With no sex in the record the form must default to the boy button.
        app.record("users", "1500").remove("sex");
        NewMainActivity main = app.userTab("1500");
        main.findViewById(R.id.civ_avatar).performClick();
        UserInfoEditActivity edit = app.follow(main, UserInfoEditActivity.class);
        assertEquals("钱包用户", text(edit.getWindow().getDecorView(), R.id.register_nick));
        assertTrue(((RadioButton) edit.findViewById(R.id.boy)).isChecked());
    }

    @Test
    public void editRefusesAnOverTallHeight() {
        NewMainActivity main = app.userTab("1500");
        main.findViewById(R.id.civ_avatar).performClick();
        UserInfoEditActivity edit = app.follow(main, UserInfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.register_shengao)).setText("301");
        edit.findViewById(R.id.right_txt).performClick();
        app.settle();
        assertEquals("身高不能大于300cm", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals("168", app.record("users", "1500").getString("shengao"));
    }

    @Test
    public void noMessagesAndARefusedProfile() {
        // User 1 has no messages in the seed data, so the message screen shows the empty view.
        app.signIn("1");
        NewMainActivity main = app.start();
        main.findViewById(R.id.fab).performClick();
        assertEquals(View.VISIBLE, app.follow(main, MyMessageActivity.class).findViewById(R.id.base_empty).getVisibility());

        // With the server stopped, opening the user tab fails: a message toast appears and the
        // name stays empty.
        app.server.stop();
        ((BottomNavigationViewEx) main.findViewById(R.id.bottom_nav)).setSelectedItemId(R.id.i_user);
        app.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertEquals("", text(main.findViewById(R.id.user_info_view), R.id.tv_name));
    }
}
