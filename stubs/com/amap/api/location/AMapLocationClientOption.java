// Stand-in for AMap's AMapLocationClientOption (com.amap.api.location): the called options, which change nothing here.
package com.amap.api.location;

public class AMapLocationClientOption {
    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setInterval(long interval) {
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
