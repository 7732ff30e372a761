// Stand-in for Baidu's LocationClientOption (com.baidu.location): the called options, which change nothing here.
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean openGps) {
    }
}
