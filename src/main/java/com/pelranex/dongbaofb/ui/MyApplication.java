/*
 * Stores itself in a static field in onCreate, which runs before any activity, so getInstance is
 * null only before then; Fresco must be initialized before any Fresco view is used.
 */
package com.pelranex.dongbaofb.ui;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * The application: gives the app's code a context and starts Fresco; initialized is the debug mode AboutMeActivity switches.
 */
public class MyApplication extends Application {
    public static boolean initialized;
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Fresco.initialize(this);
    }
}
