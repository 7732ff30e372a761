/*
 * Returns true only when the given manager has an active network that reports itself connected,
 * false when there is none; the one shared instance holds no state.
 */
package com.pelranex.dongbaofb.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state checks. */
public class NetUtils {

    private static final NetUtils instance = new NetUtils();

    public static NetUtils getInstance() {
        return instance;
    }

    public boolean hasConnectAndShowNetType(ConnectivityManager connectivityManager) {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
