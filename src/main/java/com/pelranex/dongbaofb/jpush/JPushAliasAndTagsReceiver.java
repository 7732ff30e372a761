/*
 * Marks the user session's push setup as synced whenever a JPush tag or alias operation reports
 * error code 0. A failed operation leaves the flag as it was, and in both callbacks the base
 * receiver's handling runs first.
 */
package com.pelranex.dongbaofb.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.pelranex.dongbaofb.common.UserSession;

/**
 * 接收setAlias、setTags操作的返回结果，成功时记录同步状态。
 */
public class JPushAliasAndTagsReceiver extends JPushMessageReceiver {
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        if (jPushMessage.getErrorCode() == 0) {
            UserSession.INSTANCE.setPushSynced(true);
        }
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        if (jPushMessage.getErrorCode() == 0) {
            UserSession.INSTANCE.setPushSynced(true);
        }
    }
}
