/*
 * Lets the user choose a map coordinate and returns it to the calling screen. startLocal runs a
 * single location request, and its fix marks and centres the map and becomes the default choice.
 * Each map tap then replaces the marker and the chosen point. The confirm button in the title bar
 * sends the last chosen point back with result code 202, as longitude and latitude strings.
 * onResume, onPause and onDestroy forward the activity lifecycle to the MapView.
 */
package com.belranix.studyhometeacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.belranix.studyhometeacher.R;

/**
 * @类描述：地图选点
 */
public class ChooseCoordActivity extends BaseActivity {

    @Bind(R.id.bmapView)
    MapView mMapView;
    private LocationClient mLocClient;
    public BDLocationListener myListener;
    private MyLocationData locData;
    /**
     * Set to false after the first fix, so only that fix recentres the map; later fixes only add a
     * marker and update the location data.
     */
    private boolean isFirstLoc = true;
    private BaiduMap bmapViewMap;
    @Bind(R.id.go_back)
    TextView goBack;
    @Bind(R.id.bar_title)
    TextView barTitle;
    @Bind(R.id.bar_more)
    TextView barMore;
    private Marker marker;
    /**
     * Point that the confirm button returns. It is set by the location fix and by each map tap,
     * whichever came last, and is null until one of them happens.
     */
    LatLng pointClick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_coord);
        ButterKnife.bind(this);
        initView();
        // initView must run first because it fills bmapViewMap, and the location listener drops
        // any fix while that field is null.
        startLocal();
    }

    private void startLocal() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null || bmapViewMap == null) {
                    return;
                }
                Log.e("TAGG", location.toString() + "errod" + location.getLocType());
                LatLng pt = new LatLng(location.getLatitude(), location.getLongitude());

                Log.e("TAGG", pt.toString());
                // A fix overwrites the chosen point, so a fix that arrives after a tap replaces
                // the user's choice.
                pointClick = pt;
                MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
                        .direction(100)
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();

                if (bmapViewMap != null) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory
                            .fromResource(R.drawable.locator);
                    OverlayOptions option = new MarkerOptions()
                            .position(pt)
                            .icon(bitmap);
                    marker = (Marker) bmapViewMap.addOverlay(option);
                    bmapViewMap.setMyLocationData(locData);
                    Log.d("TAGG", "setMyLocationData");
                } else {
                    Log.d("TAGG", "else--setMyLocationData");
                }

                // On the first fix, centres on the position at zoom level 15, the same zoom the
                // tap handler uses.
                if (isFirstLoc) {
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(15.0f);
                    bmapViewMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                            .build()));
                }
            }

            public void onConnectHotSpotMessage(String s, int i) {
            }
        });
        initLocation();
        mLocClient.start();
    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll makes the SDK report latitude and longitude in Baidu's coordinate system, so the
        // values returned to the caller are in that system too.
        option.setCoorType("bd09ll");
        int span = 0;
        // A scan span of 0 asks for one fix instead of periodic updates.
        option.setScanSpan(span);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocClient.setLocOption(option);
    }

    private void initView() {
        bmapViewMap = mMapView.getMap();
        bmapViewMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng point) {
                // Only one tap marker is kept: the previous one is removed before the new one is
                // added, and the map recentres on the tap at zoom 15.
                if (marker != null) {
                    marker.remove();
                }
                pointClick = point;
                Log.d("point===", point.longitude + "====" + point.latitude);
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromResource(R.drawable.locator);

                OverlayOptions option = new MarkerOptions()
                        .position(point)
                        .icon(bitmap);
                marker = (Marker) bmapViewMap.addOverlay(option);
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(point).zoom(15.0f);
                bmapViewMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder
                        .build()));
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return true;
            }
        });
        goBack.setVisibility(View.GONE);
        goBack.setOnClickListener(view -> {
            finish();
        });
        barTitle.setText("地图定位");

        barMore.setVisibility(View.VISIBLE);
        barMore.setText("确定");
        // Confirm does nothing until a point exists. Otherwise it returns, for example, point
        // (39.9, 116.4) as extras longitude "116.4" and latitude "39.9" with result code 202, then
        // closes.
        barMore.setOnClickListener(view -> {
            if (pointClick != null) {
                Intent intent = new Intent();
                intent.putExtra("longitude", String.valueOf(pointClick.longitude));
                intent.putExtra("latitude", String.valueOf(pointClick.latitude));
                Log.d("经纬度==", pointClick.longitude + "====" + pointClick.latitude);
                setResult(202, intent);
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops location updates and turns off the location layer before the MapView itself is
        // destroyed, then lets the base class finish.
        mLocClient.stop();
        bmapViewMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs these lifecycle calls forwarded to it so it can pause and resume its
        // rendering.
        mMapView.onResume();
        Log.d("--", "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        Log.d("--", "onPause");
    }
}
