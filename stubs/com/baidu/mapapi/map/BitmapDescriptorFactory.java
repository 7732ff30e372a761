// Stand-in for Baidu's BitmapDescriptorFactory (com.baidu.mapapi.map): the called factory method.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
