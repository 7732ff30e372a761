// Stand-in for Baidu's BDLocationListener (com.baidu.location): receives location results.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
