// Stand-in for AMap's AMapLocationClient (com.amap.api.location): there is no location service here, so a started client reports one failure (no fix).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable noFix = () -> {
        if (listener != null) listener.onLocationChanged(new AMapLocation(13, "定位服务不可用"));
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    /**
     * Posts one failed result to the main looper instead of locating, unlike AMap's client.
     */
    public void startLocation() {
        handler.post(noFix);
    }

    public void stopLocation() {
        handler.removeCallbacks(noFix);
    }
}
