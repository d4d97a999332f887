// Stand-in for AMap's location SDK: the client asks android.location.LocationManager (GPS and network)
// for the last known fix and for updates on the main looper, and reports each as an AMapLocation
// (error code 0) whose city and district come from the nearest place in the search
// stand-in's place list (com/amap/api/services/core/places.txt). No fix, no report;
// without the location permission it reports error 12.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PlaceList;

public class AMapLocationClient {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private final Context context;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private LocationListener updates;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || updates != null) {
            return;
        }
        updates = this::report;
        Location last = null;
        try {
            for (String provider : PROVIDERS) {
                if (!manager.getAllProviders().contains(provider)) {
                    continue;
                }
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
                // Only the option's interval is read, with no minimum distance, so the option's
                // other settings have no effect here; AMap's client applies them, for example the
                // once-only location.
                manager.requestLocationUpdates(provider, option.getInterval(), 0, updates, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            AMapLocation error = new AMapLocation("");
            error.setErrorCode(12);
            error.setErrorInfo("缺少定位权限");
            post(error);
            return;
        }
        if (last != null) {
            report(last);
        }
    }

    public void stopLocation() {
        if (updates != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
            updates = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report(Location fix) {
        AMapLocation location = new AMapLocation(fix);
        String[] place = PlaceList.nearest(fix.getLatitude(), fix.getLongitude());
        if (place != null) {
            location.setAdCode(place[0]);
            location.setCityCode(place[3]);
            location.setCity(place[4]);
            location.setAddress(place[4] + place[5]);
        }
        post(location);
    }

    private void post(final AMapLocation location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }
}
