/*
 * Runs an Alipay payment for an order string off the main thread and reports the outcome to a
 * caller-supplied callback on the thread that built this object. pay stores the callback and
 * starts a worker thread. That thread calls the SDK's blocking payV2, wraps the result map in a
 * Message and posts it to mHandler, which reads the status and calls onPaySuccess or onPayFailed.
 * The callback field is replaced on each pay call, so overlapping payments both report to
 * whichever callback was set last.
 */
package com.pelranex.dongbaofb.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.pelranex.dongbaofb.bean.PayResult;

import java.util.Map;

public class AliPayUtils {
    private Activity mActivity;

    public AliPayUtils(Activity activity){
        mActivity = activity;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the map returned by payV2 in the worker thread below.
            PayResult result = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = result.getResult();
            String resultStatus = result.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                onPayCallback.onPaySuccess();
            } else {
                onPayCallback.onPayFailed("支付失败");
            }
        }
    };

    private onPayCallback onPayCallback;

    public void pay(final String orderInfo, onPayCallback callback){
        onPayCallback = callback;

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow ends, which is why this runs on its own
                // thread rather than the caller's.
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                // Posting to mHandler moves the result onto the handler's thread, so the callback
                // never runs on this worker thread.
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public interface onPayCallback{
        void onPaySuccess();
        void onPayFailed(String msg);
    }
}
