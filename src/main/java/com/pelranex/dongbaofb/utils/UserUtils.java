/*
 * Keeps the user session and JPush registration in step with login and logout. userLogin copies
 * the server's user record into UserSession and announces the login on RxBus. clearData wipes the
 * session, the device's notifications and its push alias and tags. The alias and tag helpers do
 * nothing while push is disabled in the session.
 */
package com.pelranex.dongbaofb.utils;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.bean.UserBean;
import com.pelranex.dongbaofb.common.UserSession;
import com.pelranex.dongbaofb.ui.MyApplication;

import java.util.HashSet;
import java.util.Set;

public class UserUtils {
    public static void userLogin(UserBean user) {
        UserSession.INSTANCE.setUid(user.getId());
        UserSession.INSTANCE.setToken(user.getToken());
        UserSession.INSTANCE.setAccount(CommonUtil.getSafeString(user.getMobile()));
        UserSession.INSTANCE.setAvatar(CommonUtil.getSafeString(user.getAvator()));
        UserSession.INSTANCE.setAvatarBg(CommonUtil.getSafeString(user.getAvator_bg()));
        UserSession.INSTANCE.setLoggedIn(true);
        // Posted only after every session field is set, so subscribers to this string event
        // already see the logged-in state.
        RxBus.getDefault().post("LOGIN_SUCCESS_EVENT");
    }

    public static void clearData() {
        UserSession.INSTANCE.setToken("");
        UserSession.INSTANCE.setUid("");
        UserSession.INSTANCE.clearUserInfo();
        UserSession.INSTANCE.setLoggedIn(false);

        //清空所有的通知
        JPushInterface.clearAllNotifications(MyApplication.getInstance());
        setJpushAlias("");
        setJpushTags("");
        // Alias calls use sequence 0 and tag calls sequence 1, matching setJpushAlias and
        // setJpushTags, so JPush results for the two operations can be told apart.
        JPushInterface.deleteAlias(MyApplication.getInstance(), 0);
        JPushInterface.cleanTags(MyApplication.getInstance(), 1);
    }


    /**
     * 初始化极光Tags
     */
    public static void setJpushTags(String type) {
        if (!UserSession.INSTANCE.isPushEnabled()) return;
        // An empty type changes nothing; tags are removed through cleanTags instead.
        if (TextUtils.isEmpty(type)) return;
        Set<String> set = new HashSet<String>();
        if (!TextUtils.isEmpty(type)) {
            set.add(type);
            // 启动极光推送
            if (JPushInterface.isPushStopped(MyApplication.getInstance())) {
                JPushInterface.resumePush(MyApplication.getInstance());
            }
            // 调用JPush API设置Tag
            Set<String> set1 = new HashSet<String>();
            set1.add(type);
            // Push is resumed first if it was stopped, and the set passed here holds only this one
            // tag.
            JPushInterface.setTags(MyApplication.getInstance(), 1, set1);
        }
    }


    /**
     * 初始化极光Alias
     */
    public static void setJpushAlias(String userId) {
        if (!UserSession.INSTANCE.isPushEnabled()) return;
        Set<String> set = new HashSet<String>();
        // An empty id sets nothing; the alias is removed through deleteAlias instead.
        if (!TextUtils.isEmpty(userId)) {
            set.add(userId);
            // 启动极光推送
            if (JPushInterface.isPushStopped(MyApplication.getInstance())) {
                JPushInterface.resumePush(MyApplication.getInstance());
            }
            // 调用JPush API设置Alias
            JPushInterface.setAlias(MyApplication.getInstance(), 0, userId);
        }
    }

}
