// Stand-in for Baidu's BDLocation (com.baidu.location): a location result; here only ever "no fix" (no coordinates, as the SDK marks them: Double.MIN_VALUE).
package com.baidu.location;

public class BDLocation {
    public double getLatitude() {
        return Double.MIN_VALUE;
    }

    public double getLongitude() {
        return Double.MIN_VALUE;
    }

    public String getProvince() {
        return null;
    }
}
