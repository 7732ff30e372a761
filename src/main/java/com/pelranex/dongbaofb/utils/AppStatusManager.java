/*
 * One instance is made when the class loads. The status is a plain int that is 0 until set and
 * lasts only as long as the process.
 */
package com.pelranex.dongbaofb.utils;

/**
 * Holds the app's start state; LaunchActivity sets it when the app is started normally.
 */
public class AppStatusManager {
    private static final AppStatusManager INSTANCE = new AppStatusManager();
    private int appStatus;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
