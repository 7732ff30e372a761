// Stand-in for the face-verification SDK's ComparePresenter (com.lorritor.compare): there is no comparison service here, so compare answers that nothing was matched.
package com.lorritor.compare;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class ComparePresenter {
    private final CompareCallback callback;

    public ComparePresenter(CompareCallback callback) {
        this.callback = callback;
    }

    public void compare(Bitmap bitmap, String params) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCompareCallBack(bitmap, new CompareResult(
                "{\"ret_code\":\"999999\",\"ret_msg\":\"人脸比对服务不可用\",\"result\":{\"success\":false},\"data\":{\"hit_face_data\":[]}}")));
    }

    public interface CompareCallback {
        void onCompareCallBack(Bitmap bitmap, CompareResult result);
    }
}
