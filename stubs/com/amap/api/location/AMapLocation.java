// Stand-in for AMap's AMapLocation (com.amap.api.location): a location result; here only ever a failed one.
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /**
     * Always empty here; AMap gives the located city.
     */
    public String getCity() {
        return "";
    }
}
