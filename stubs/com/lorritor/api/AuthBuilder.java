// Stand-in for the face-verification SDK's AuthBuilder (com.lorritor.api): there is no verification service here, so faceAuth answers that the verification could not be done.
package com.lorritor.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AuthBuilder {
    private final OnResultListener listener;

    public AuthBuilder(String orderNo, String pubKey, String notifyUrl, OnResultListener listener) {
        this.listener = listener;
    }

    public void setVoiceEnable(boolean enable) {
    }

    public void setFVSafeMode(FVSdk.FVSafeMode mode) {
    }

    public void faceAuth(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onResult("{\"ret_code\":\"999999\",\"ret_msg\":\"人脸识别服务不可用\"}"));
    }
}
