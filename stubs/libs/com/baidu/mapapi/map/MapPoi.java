// Stand-in for the Baidu map SDK (com.baidu.mapapi): a point of interest on the map. The stand-in
// map has no POI data, so none is ever reported.
package com.baidu.mapapi.map;

public class MapPoi {
}
