/*
 * Static helpers that build an Intent for a screen, add the extras that screen reads and start it.
 * Where the caller needs an answer they use startActivityForResult with a fixed request code.
 * Extra keys are either the target's ARG_ constants or plain strings, and the plain strings must
 * match the target's reads exactly.
 */
package com.pelranex.dongbaofb.common;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.pelranex.dongbaofb.bean.MTeamBean;
import com.pelranex.dongbaofb.ui.institution.activity.InstitutionTeamManageActivity;
import com.pelranex.dongbaofb.ui.login.activity.AuthenticActivity;
import com.pelranex.dongbaofb.ui.login.activity.LoginActivity;
import com.pelranex.dongbaofb.ui.login.activity.RegisterActivity;
import com.pelranex.dongbaofb.ui.player.activity.PlayerActivity;
import com.pelranex.dongbaofb.ui.system.activity.SystemSetting;
import com.pelranex.dongbaofb.ui.team.activity.TeamChooseActivity;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;
import com.pelranex.dongbaofb.ui.user.activity.UserDataActivity;
import com.pelranex.dongbaofb.ui.user.activity.UserInfoEditActivity;
import com.pelranex.dongbaofb.ui.webmix.activity.UrlWebActivity;
import com.pelranex.dongbaofb.ui.zbhd.activity.ScheduleViewerActivity;

/** Opens the app's screens from anywhere, with the extras each screen reads and the request codes its caller awaits. */
public class TeamNavigator {

    /**
     * Starts login with request code 7 only when UserSession has no login flag; when the flag is
     * set nothing happens, so this cannot open login unconditionally.
     */
    public static void navigate(Activity activity) {
        if (!UserSession.INSTANCE.isLogin()) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), 7);
        }
    }

    /**
     * Opens registration even when a user is logged in; the result returns under request code 13.
     */
    public static void startRegister(Activity activity) {
        activity.startActivityForResult(new Intent(activity, RegisterActivity.class), 13);
    }

    public static void navigate(String institutionId, Activity activity) {
        activity.startActivity(new Intent(activity, InstitutionTeamManageActivity.class)
                .putExtra(InstitutionTeamManageActivity.ARG_INSTITUTION_ID, institutionId));
    }

    public static void openUrl(String url, int type, Activity activity) {
        activity.startActivity(new Intent(activity, UrlWebActivity.class).putExtra(UrlWebActivity.ARG_URL, url).putExtra(UrlWebActivity.ARG_URL_TYPE, type));
    }

    public static void openTeamDetail(MTeamBean team, Activity activity) {
        // The whole MTeamBean travels in the Intent, so it must stay Serializable or Parcelable;
        // the String overload sends only an id under "id".
        activity.startActivity(new Intent(activity, TeamInfoActivity.class).putExtra("ARG_TEAM_BEAN", team));
    }

    public static void openTeamDetail(String teamId, Activity activity) {
        activity.startActivity(new Intent(activity, TeamInfoActivity.class).putExtra("id", teamId));
    }

    public static void openMatch(Activity activity, String scheduleId) {
        activity.startActivity(new Intent(activity, ScheduleViewerActivity.class).putExtra("schedule_id", scheduleId));
    }

    public static void openAvatar(Fragment fragment) {
        // Started through the fragment, so request code 12 comes back to the fragment's
        // onActivityResult; the fragment must be attached, since a null getActivity() makes the
        // Intent constructor throw.
        fragment.startActivityForResult(new Intent(fragment.getActivity(), UserInfoEditActivity.class), 12);
    }

    public static void openSettings(Activity activity, int authLevel) {
        // authLevel goes under the key "auth_status", and the result returns under request code 8.
        activity.startActivityForResult(new Intent(activity, SystemSetting.class).putExtra("auth_status", authLevel), 8);
    }

    public static void openAuthPage(Activity activity, String status) {
        activity.startActivityForResult(new Intent(activity, AuthenticActivity.class)
                .putExtra("ARG_TYPE_NO_AUTHENTIC", status), 18);
    }

    public static void openUserProfile(String userId, Activity activity) {
        activity.startActivity(new Intent(activity, UserDataActivity.class).putExtra(UserDataActivity.ARG_USER_ID, userId));
    }

    /**
     * All four values are always put, null Strings included, so TeamChooseActivity must allow
     * absent ids; the result returns under request code 10.
     */
    public static void chooseTeam(int chooseType, String cateNameId, String raceId, String institutionId, Activity activity) {
        activity.startActivityForResult(new Intent(activity, TeamChooseActivity.class)
                .putExtra(TeamChooseActivity.ARG_CHOOSE_TYPE, chooseType)
                .putExtra(TeamChooseActivity.ARG_CATE_NAME_ID, cateNameId)
                .putExtra(TeamChooseActivity.ARG_RACE_ID, raceId)
                .putExtra(TeamChooseActivity.ARG_INSTITUTION_ID, institutionId), 10);
    }

    public static void playVideo(String url, int type, Activity activity) {
        activity.startActivity(new Intent(activity, PlayerActivity.class).putExtra("url", url));
    }
}
