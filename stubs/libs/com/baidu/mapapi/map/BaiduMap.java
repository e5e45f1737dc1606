// Stand-in for the Baidu map SDK (com.baidu.mapapi): the map shown by a MapView: centre and zoom,
// overlays, the device location and the tap listener. No tiles, network or native code.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    /** Starts at the SDK's default centre (Beijing). */
    LatLng center = new LatLng(39.915, 116.404);
    float zoom = 12f;
    MyLocationData myLocationData;
    boolean myLocationEnabled;
    OnMapClickListener onMapClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        if (update.status.target != null) {
            center = update.status.target;
        }
        zoom = update.status.zoom;
        view.invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }
}
