// Stand-in for Baidu's MapStatusUpdate (com.baidu.mapapi.map): a change of the camera position.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
