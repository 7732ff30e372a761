// Stand-in for Baidu's MapStatusUpdateFactory (com.baidu.mapapi.map): the called factory method.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
