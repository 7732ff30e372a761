/*
 * Handles JPush broadcasts. Every broadcast first posts two refresh events on RxBus, and only a
 * notification tap does more. On a tap, the JSON extra is parsed into msgType, otherId, pushId and
 * jumpUrl, and a read receipt is sent for pushId. A screen chosen by the two-letter type is then
 * started in a new task. The four fields start as empty strings and persist on the instance
 * between calls.
 */
package com.pelranex.dongbaofb.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.blankj.utilcode.util.ActivityUtils;
import com.luck.picture.lib.rxbus2.RxBus;
import com.pelranex.dongbaofb.bean.base.BaseData;
import com.pelranex.dongbaofb.bean.base.BaseModel;
import com.pelranex.dongbaofb.common.ApiUrls;
import com.pelranex.dongbaofb.net.NetRequestCallbackImp;
import com.pelranex.dongbaofb.ui.institution.activity.NewTyjgActivity;
import com.pelranex.dongbaofb.ui.main.activity.NewMainActivity;
import com.pelranex.dongbaofb.ui.race.activity.RaceInfoActivity;
import com.pelranex.dongbaofb.ui.team.activity.TeamInfoActivity;
import com.pelranex.dongbaofb.ui.webmix.activity.UrlWebActivity;

import io.reactivex.disposables.Disposable;

/**
 * 自定义接收器
 */
public class MyReceiver extends BaseReceiver {
    String otherId = "";
    String msgType = "";
    String jumpUrl = "";
    String pushId = "";

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        Bundle bundle = intent.getExtras();

        // Posted for every action, including registration and custom messages.
        RxBus.getDefault().post("EVENT_MAIN_ADD_UPDATE");
        RxBus.getDefault().post("EVENT_REFRESH_MESSAGE");

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            bundle.getString("cn.jpush.android.REGISTRATION_ID");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // 自定义消息不做处理

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            bundle.getString("cn.jpush.android.EXTRA");
            parseExtras(bundle);
            sendPushRead(pushId);

            //打开自定义的Activity
            Intent i = new Intent();
            // An unmatched type falls back to the main screen.
            switch (msgType) {
                // These five types open jump_url in the web screen when it is non-empty, and the
                // main screen otherwise.
                case "LB":
                case "BF":
                case "ZR":
                case "XT":
                case "SH":
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        i.putExtra("is_msg", true);
                        i.putExtra(UrlWebActivity.ARG_URL, jumpUrl);
                        i.setClass(context, UrlWebActivity.class);
                    } else {
                        i.setClass(context, NewMainActivity.class);
                    }
                    break;
                case "SS":
                    i.setClass(context, RaceInfoActivity.class);
                    i.putExtra("id", otherId);
                    break;
                // ZD, QZ and WD all open the team screen with otherId.
                case "ZD":
                    i.setClass(context, TeamInfoActivity.class);
                    i.putExtra("id", otherId);
                    break;
                case "QZ":
                    i.setClass(context, TeamInfoActivity.class);
                    i.putExtra("id", otherId);
                    break;
                case "JG":
                    i.setClass(context, NewTyjgActivity.class);
                    i.putExtra("id", otherId);
                    break;
                case "WD":
                    i.setClass(context, TeamInfoActivity.class);
                    i.putExtra("id", otherId);
                    break;
                default:
                    i.setClass(context, NewMainActivity.class);
                    break;
            }
            // Needed because the start comes from a receiver rather than an Activity context.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.startActivity(i);

        }
    }

    // 从推送附加字段中解析消息类型、关联id、推送id和跳转地址
    private void parseExtras(Bundle bundle) {
        // Each pass reads the same extra, so the fields end as one parse would set them, and an
        // empty bundle leaves them unchanged. msg_type, other_id, push_id and jump_url must all be
        // present, because toString is called on each looked-up value.
        for (String key : bundle.keySet()) {
            String str = bundle.getString("cn.jpush.android.EXTRA");
            this.msgType = JSON.parseObject(str).get("msg_type").toString();
            this.otherId = JSON.parseObject(str).get("other_id").toString();
            this.pushId = JSON.parseObject(str).get("push_id").toString();
            // Keeps only the first two characters, which is what the switch matches: "ZD01"
            // becomes "ZD". A msg_type shorter than two characters makes substring throw.
            this.msgType = (JSON.parseObject(str).get("msg_type").toString()).substring(0, 2);
            this.jumpUrl = JSON.parseObject(str).get("jump_url").toString().trim();
        }
    }

    //标记推送信息已读
    private void sendPushRead(String pushId) {
        // Only a successful string result has an effect: it posts EVENT_MAIN_ADD_UPDATE. The other
        // callbacks do nothing.
        NetRequestCallbackImp callback = new NetRequestCallbackImp() {

            @Override
            public void onLoadSuccess(String msg) {
                super.onLoadSuccess(msg);
                RxBus.getDefault().post("EVENT_MAIN_ADD_UPDATE");
            }

            @Override
            public void onLoadError(String msg) {

            }

            @Override
            public void onLoadSuccess(Object data) {

            }

            @Override
            public void onLoadNoData() {

            }

            @Override
            public void onNetStart() {

            }

            @Override
            public void addDisposable(Disposable disposable) {
                // Subscriptions go into the base receiver's CompositeDisposable.
                addDisposable2(disposable);
            }
        };
        // Must come before the puts below, because it replaces requestOption and refills the
        // shared parameters.
        initRequestOption();
        requestOption.mParams.put("id", pushId);
        requestOption.mUrl = ApiUrls.PUSH_READ;
        requestOption.mTypeReference = new TypeReference<BaseModel<BaseData>>() {
        };
        // Sent only when a network is available; otherwise the base class shows a toast instead.
        requestData(callback);
    }
}
