/*
 * Mirrors a nested answer: app, then android, then a list of Data entries. Each entry gives a
 * version string, a description, a download_url and an int force. Reaching an entry takes
 * getApp().getAndroid().getData(), and every link is null until set, so each one needs a check
 * before the next call.
 */
package com.pelranex.dongbaofb.bean;

import java.util.List;

/** The newest app versions the server offers. */
public class UpdateBean {
    private App app;

    public App getApp() { return app; }
    public void setApp(App app) { this.app = app; }

    public static class App {
        private Android android;

        public Android getAndroid() { return android; }
        public void setAndroid(Android android) { this.android = android; }
    }

    public static class Android {
        /**
         * The list is null when never set. An empty list has no entry, so get(0) would throw
         * IndexOutOfBoundsException.
         */
        private List<Data> data;

        public List<Data> getData() { return data; }
        public void setData(List<Data> data) { this.data = data; }
    }

    public static class Data {
        private String vesion;
        private String description;
        private String download_url;
        /**
         * force is an int and reads 0 when never set.
         */
        private int force;

        public String getVesion() { return vesion; }
        public void setVesion(String vesion) { this.vesion = vesion; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        public String getDownload_url() { return download_url; }
        public void setDownload_url(String download_url) { this.download_url = download_url; }
        public int getForce() { return force; }
        public void setForce(int force) { this.force = force; }
    }
}
