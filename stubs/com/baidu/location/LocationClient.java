// Stand-in for Baidu's LocationClient (com.baidu.location): there is no location service here, so a started client reports one result without a fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Runnable noFix = () -> {
        for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(new BDLocation());
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        handler.post(noFix);
    }

    public void stop() {
        handler.removeCallbacks(noFix);
    }
}
