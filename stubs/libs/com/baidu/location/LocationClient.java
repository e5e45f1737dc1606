// Stand-in for the Baidu location SDK (com.baidu.location): no Baidu service or native code; start()
// delivers one fix from Android's LocationManager (last known GPS, else network location), on the
// main thread, when there is one. Coordinates are passed on unconverted.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location last;
        try {
            last = option.openGps ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            if (last == null) {
                last = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission or no such provider: no fix.
            return;
        }
        if (last == null) {
            return;
        }
        int type = LocationManager.GPS_PROVIDER.equals(last.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        final BDLocation location = new BDLocation(type, last.getLatitude(), last.getLongitude(), last.getAccuracy());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!started) {
                return;
            }
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        });
    }

    /**
     * Stops locating: a fix not yet delivered is dropped.
     */
    public void stop() {
        started = false;
    }
}
