// Stand-in for AMap's geocoder (its servers are out of reach here): a point's address is that of
// the nearest place of the place list (core/places.txt), the building being that place's name when
// it lies within the query's radius. The answer (code 1000) comes on the main looper.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint p = query.getPoint();
        String[] place = PlaceList.nearest(p.getLatitude(), p.getLongitude());
        boolean near = place.length > 6 && PlaceList.distance(p.getLatitude(), p.getLongitude(), place) <= query.getRadius();
        final RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(place[0], place[3], near ? place[6] : ""));
        // The lookup runs at once on the calling thread; only the callback waits for the main
        // looper, whereas AMap's geocoder does its search off the caller's thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
