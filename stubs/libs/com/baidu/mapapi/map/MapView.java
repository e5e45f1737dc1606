// Stand-in for the Baidu map SDK (com.baidu.mapapi): a plain view that draws the map's markers and
// location on a blank background around the map centre, and reports a tap as onMapClick with the
// tapped point (a flat projection: 256 * 2^zoom dp span 360 degrees).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

/**
 * Unlike Baidu's MapView, which pans on drag and zooms on pinch, this stub handles only taps, so
 * its centre and zoom change only through animateMapStatus.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean paused;
    private float downX, downY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
        paused = false;
        invalidate();
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        map.overlays.clear();
        map.onMapClickListener = null;
    }

    private double degreesPerPixel() {
        return 360.0 / (256 * Math.pow(2, map.zoom)) / getResources().getDisplayMetrics().density;
    }

    private LatLng fromScreen(float x, float y) {
        double d = degreesPerPixel();
        return new LatLng(map.center.latitude - (y - getHeight() / 2f) * d,
                map.center.longitude + (x - getWidth() / 2f) * d);
    }

    private float screenX(LatLng point) {
        return (float) (getWidth() / 2f + (point.longitude - map.center.longitude) / degreesPerPixel());
    }

    private float screenY(LatLng point) {
        return (float) (getHeight() / 2f - (point.latitude - map.center.latitude) / degreesPerPixel());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(242, 239, 233));
        if (paused) {
            return;
        }
        for (Overlay overlay : map.overlays) {
            Marker marker = (Marker) overlay;
            if (marker.position == null || marker.icon == null) {
                continue;
            }
            Drawable icon = getResources().getDrawable(marker.icon.resourceId, null);
            int x = (int) screenX(marker.position);
            int y = (int) screenY(marker.position);
            int w = icon.getIntrinsicWidth();
            icon.setBounds(x - w / 2, y - icon.getIntrinsicHeight(), x + w / 2, y);
            icon.draw(canvas);
        }
        MyLocationData location = map.myLocationData;
        if (map.myLocationEnabled && location != null) {
            paint.setColor(Color.rgb(51, 136, 255));
            LatLng point = new LatLng(location.latitude, location.longitude);
            canvas.drawCircle(screenX(point), screenY(point), 8 * getResources().getDisplayMetrics().density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            boolean tap = Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop;
            if (tap && !paused && map.onMapClickListener != null) {
                map.onMapClickListener.onMapClick(fromScreen(event.getX(), event.getY()));
            }
        }
        return true;
    }
}
