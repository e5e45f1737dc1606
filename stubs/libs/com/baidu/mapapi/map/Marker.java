// Stand-in for the Baidu map SDK (com.baidu.mapapi): a marker drawn at a point.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    final LatLng position;
    final BitmapDescriptor icon;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon) {
        super(map);
        this.position = position;
        this.icon = icon;
    }
}
