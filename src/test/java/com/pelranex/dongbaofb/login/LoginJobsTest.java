/*
 * Robolectric tests that walk the login, password reset, registration, identity verification and
 * face verification screens against the fake server held by the AppRun rule. Each test starts the
 * main activity and follows the activities the app launches. It types into views by id, clicks,
 * and calls app.settle after each click. It then checks the latest toast, the UserSession
 * singleton and records in the server's collections. Robolectric does not deliver activity results
 * by itself, so back hands each finished screen's result to the screen that started it.
 */
package com.pelranex.dongbaofb.login;

import static com.pelranex.dongbaofb.AppRun.clickText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelranex.dongbaofb.AppRun;
import com.pelranex.dongbaofb.R;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.login.activity.AuthenticActivity;
import com.pelranex.dongbaofb.ui.login.activity.AuthenticForLeaderActivity;
import com.pelranex.dongbaofb.ui.login.activity.ForgetPswActivity;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.login.activity.RegisterActivity;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.system.activity.SystemSetting;
import com.pelranex.dongbaofb.ui.user.fragment.UserCenterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Log in, reset a password, register, identity verification, face verification. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Every test reaches the app, its fake server and helpers such as follow, signIn, userTab and
     * pickAPicture through this rule.
     */
    @Rule
    public AppRun app = new AppRun();

    /** The start, then the "我的" tab, which sends a guest to the login screen. */
    private LoginActivity openLogin(NewMainActivity main) {
        // A guest tapping the user tab is expected to launch LoginActivity, which follow then
        // picks up from main.
        main.findViewById(R.id.i_user).performClick();
        return app.follow(main, LoginActivity.class);
    }

    /**
     * Sets the text directly, with no focus or key events; the view must be a TextView or the cast
     * throws.
     */
    private void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * Settles the app after every click, so the caller's assertions see what the click led to.
     */
    private void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        app.settle();
    }

    /** Hands the result {@code from} finished with to the screen that started it. */
    private void back(Activity from, Activity to) {
        // Fails here if the screen never finished, rather than delivering a result it did not set;
        // receiveResult passes the original intent, result code and result data to the target's
        // onActivityResult.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        app.settle();
    }

    /**
     * The first code whose phone matches wins, and null is returned if none was sent to that
     * phone.
     */
    private String sentCode(String phone) {
        for (Object o : app.server.collection("codes"))
            if (phone.equals(((JSONObject) o).getString("phone"))) return ((JSONObject) o).getString("code");
        return null;
    }

    /**
     * Linear scan returning the first match; value must be non-null, and entries lacking the field
     * never match.
     */
    private JSONObject record(String collection, String field, String value) {
        for (Object o : app.server.collection(collection))
            if (value.equals(((JSONObject) o).getString(field))) return (JSONObject) o;
        return null;
    }

    /**
     * Only the most recent toast is returned, so each assertion checks the last message shown.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void logIn() {
        NewMainActivity main = app.start();
        LoginActivity login = openLogin(main);
        type(login, R.id.login_account, "13800000001");
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_sure);
        // The login screen finishes with result code 4, which back later delivers to main.
        assertEquals(4, shadowOf(login).getResultCode());
        assertEquals("1", UserSession.INSTANCE.getUid());
        // The session token must equal the token the server stores for user 1.
        assertEquals(record("users", "id", "1").getString("token"), UserSession.INSTANCE.getToken());
        back(login, main);
        // Once the result arrives, main shows the user center fragment, looked up by its
        // class-name tag.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(UserCenterFragment.class.getName()).isVisible());
    }

    @Test
    public void logInRefusesBadInput() {
        LoginActivity login = openLogin(app.start());
        // The first attempt has no account, so the empty-phone message shows; the second uses a
        // wrong password for a real account.
        type(login, R.id.login_password, "123456");
        click(login, R.id.login_sure);
        assertEquals(login.getString(R.string.telnotnull), toast());
        type(login, R.id.login_account, "13800000001");
        type(login, R.id.login_password, "654321");
        click(login, R.id.login_sure);
        assertEquals("账号或密码错误", toast());
        // A failed login keeps the screen open and leaves the session signed out.
        assertFalse(login.isFinishing());
        assertFalse(UserSession.INSTANCE.isLogin());
    }

    @Test
    public void resetForgottenPassword() {
        LoginActivity login = openLogin(app.start());
        // clickText searches the container for the view showing the forget-password text and
        // clicks it.
        clickText(login.findViewById(R.id.linear_login_wj), login.getString(R.string.wjmm));
        ForgetPswActivity reset = app.follow(login, ForgetPswActivity.class);
        type(reset, R.id.login_account, "13800000001");
        click(reset, R.id.txt_login_fsyzm);
        assertEquals("验证码已发送！", toast());
        type(reset, R.id.login_password, "abcdef");
        // Always types a code that differs from the one sent: if the sent code is 000000, 111111
        // is typed, otherwise 000000.
        type(reset, R.id.login_code, "000000".equals(sentCode("13800000001")) ? "111111" : "000000");
        click(reset, R.id.login_sure);
        assertEquals("验证码错误", toast());
        // The rejected code must leave the stored password untouched.
        assertEquals("123456", record("users", "id", "1").getString("password"));
        type(reset, R.id.login_code, sentCode("13800000001"));
        click(reset, R.id.login_sure);
        assertEquals("修改成功", toast());
        assertTrue(reset.isFinishing());
        assertEquals("abcdef", record("users", "id", "1").getString("password"));
    }

    @Test
    public void registerAccount() {
        NewMainActivity main = app.start();
        LoginActivity login = openLogin(main);
        clickText(login.findViewById(R.id.linear_login_wj), login.getString(R.string.register));
        RegisterActivity register = app.follow(login, RegisterActivity.class);
        type(register, R.id.register_phone, "13800000888");
        click(register, R.id.txt_login_fsyzm);
        type(register, R.id.register_nick, "新队员");
        // A three-character password fails the length check with the psdl message; secret1 then
        // passes.
        type(register, R.id.register_psd, "123");
        type(register, R.id.register_code, sentCode("13800000888"));
        click(register, R.id.register_sure);
        assertEquals(register.getString(R.string.psdl), toast());
        type(register, R.id.register_psd, "secret1");
        click(register, R.id.register_sure);
        JSONObject user = record("users", "account", "13800000888");
        assertEquals("新队员", user.getString("nickname"));
        assertEquals(user.getString("id"), UserSession.INSTANCE.getUid());
        // Results go back in order: register to login, then login to main.
        back(register, login);
        back(login, main);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(UserCenterFragment.class.getName()).isVisible());
    }

    @Test
    public void registerAnAthleteShowsTheFaceVerificationAnswer() {
        LoginActivity login = openLogin(app.start());
        clickText(login.findViewById(R.id.linear_login_wj), login.getString(R.string.register));
        RegisterActivity register = app.follow(login, RegisterActivity.class);
        // This phone already belongs to user 1, so registration is refused; the new phone then
        // needs its own code, since codes are matched by phone.
        type(register, R.id.register_phone, "13800000001");
        click(register, R.id.txt_login_fsyzm);
        type(register, R.id.register_nick, "重名");
        type(register, R.id.register_psd, "secret1");
        type(register, R.id.register_code, sentCode("13800000001"));
        click(register, R.id.register_sure);
        assertEquals("该账号已注册", toast());
        type(register, R.id.register_phone, "13800000889");
        click(register, R.id.txt_login_fsyzm);
        type(register, R.id.register_code, sentCode("13800000889"));
        // Choosing athlete sends registration to face verification, which reports itself
        // unavailable here; the screen stays open, yet the session already reports an athlete.
        click(register, R.id.style_athlete);
        click(register, R.id.register_sure);
        assertEquals("人脸识别服务不可用", toast());
        assertFalse(register.isFinishing());
        assertTrue(UserSession.INSTANCE.isAthlete());
    }

    @Test
    public void verifyIdentity() {
        // User 801's request was rejected, so the title, error reason and 重新认证 button reflect
        // that, and the button leads to face verification.
        AuthenticActivity form = openAuthForm("801");
        TextView again = form.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt);
        assertEquals("被拒绝", ((TextView) form.findViewById(R.id.base_title_bar).findViewById(R.id.title)).getText().toString());
        assertEquals("身份证照片不清晰", ((TextView) form.findViewById(R.id.tv_error)).getText().toString());
        assertEquals("重新认证", again.getText().toString());
        again.performClick();
        app.settle();
        assertEquals("人脸识别服务不可用", toast());
        form = openAuthForm("802"); // 申请中 keeps the title bar's 提交
        TextView submit = form.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt);
        assertEquals(form.getString(R.string.tj), submit.getText().toString());
        // Five digits fail the phone check; no settle is needed because that toast appears at
        // once.
        type(form, R.id.auth_phone, "12345");
        submit.performClick();
        assertEquals(form.getString(R.string.phone_error), toast());
        type(form, R.id.auth_phone, "13900000803");
        submit.performClick();
        app.settle();
        assertTrue(form.isFinishing());
        // The typed contact phone is saved, while the birthday comes from the existing record for
        // 802.
        assertEquals("13900000803", record("user_auths", "uid", "802").getString("contact_phone"));
        assertEquals("1996-05-20", record("user_auths", "uid", "802").getString("birthday"));
    }

    private AuthenticActivity openAuthForm(String uid) {
        // Signing in before start makes main open with a user already present.
        app.signIn(uid);
        NewMainActivity main = app.start();
        main.findViewById(R.id.i_user).performClick();
        app.settle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        click(main, R.id.auth);
        return app.follow(main, AuthenticActivity.class);
    }

    @Test
    public void identityRequestsNamingNoUserChangeNothing() throws Exception {
        NewMainActivity main = app.userTab("801");
        main.findViewById(R.id.my_xt_setting).performClick();
        SystemSetting settings = app.follow(main, SystemSetting.class);
        // The settings entry is found by its text anywhere in the window.
        clickText(settings.getWindow().getDecorView(), "实名认证");
        AuthenticForLeaderActivity form = app.follow(settings, AuthenticForLeaderActivity.class);
        assertFalse(form.isFinishing()); // its identity_status names no user: no one's status, not the first user's
        type(form, R.id.auth_realname, "王芳");
        type(form, R.id.auth_phone, "13900000802");
        type(form, R.id.auth_idcard, "11010519491231002X");
        type(form, R.id.auth_birthday, "1995-03-08");
        // Each picture view is clicked, then pickAPicture supplies a chosen picture for it.
        for (int picture : new int[]{R.id.big_head_img, R.id.auth_card_pic_1, R.id.auth_card_pic_2}) {
            form.findViewById(picture).performClick();
            app.pickAPicture(form);
        }
        form.findViewById(R.id.base_title_bar).findViewById(R.id.right_txt).performClick();
        app.settle();
        assertEquals("用户不存在", toast()); // LEADER_AUTH naming no user is refused
        assertFalse(form.isFinishing());
        // The refused request must leave record 800 for user 801 intact, keep two auth records,
        // and leave 801's is_identity at 3.
        JSONObject kept = record("user_auths", "id", "800");
        assertEquals("801", kept.getString("uid"));
        assertEquals("Public/Uploads/800b.jpg", kept.getString("card_pic_1"));
        assertEquals(2, app.server.collection("user_auths").size());
        assertEquals("3", record("users", "id", "801").getString("is_identity"));
    }

    @Test
    public void faceVerification() {
        // User 800 starts with is_identity 0; the auth click tries face verification, which is
        // unavailable, so nothing starts and the status stays 0.
        app.signIn("800");
        NewMainActivity main = app.start();
        main.findViewById(R.id.i_user).performClick();
        app.settle();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        click(main, R.id.auth);
        assertEquals("人脸识别服务不可用", toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals("0", record("users", "id", "800").getString("is_identity"));
    }
}
