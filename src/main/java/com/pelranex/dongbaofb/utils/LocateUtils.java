/*
 * Holds one Baidu LocationClient for an activity: checkPermissionAndLocate either builds and
 * starts it at once or only raises the permission prompt, and start and stop then resume or pause
 * that same client.
 */
package com.pelranex.dongbaofb.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/** Baidu location for a screen: asks for the location permission (request code 100), then reports fixes to the listener. */
public class LocateUtils {

    private final Activity activity;
    private BDLocationListener listener;
    private LocationClient client;

    public LocateUtils(Activity activity) {
        this.activity = activity;
    }

    public void setLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void checkPermissionAndLocate() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            initLocation();
        } else {
            // Nothing here locates after the prompt; initLocation has to be called once the grant
            // for request code 100 comes back.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        }
    }

    /**
     * The listener is read here, so setLocationListener must come first; a later call to it does
     * not reach this client.
     */
    public void initLocation() {
        client = new LocationClient(activity.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        client.setLocOption(option);
        client.registerLocationListener(listener);
        client.start();
    }

    /**
     * start and stop do nothing until initLocation has built the client.
     */
    public void start() {
        if (client != null) client.start();
    }

    public void stop() {
        if (client != null) client.stop();
    }
}
