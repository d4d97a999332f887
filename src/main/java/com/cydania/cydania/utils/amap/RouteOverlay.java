/*
 * Base class for the route overlays. It holds the map and the endpoints, converts LatLonPoint
 * values from the search service to map LatLng, and adds polylines and markers while keeping every
 * object it gets back. Subclasses build their point lists and call addPolyline or addNodeMarker.
 * removeFromMap removes exactly what was added and empties the lists, so the overlay can be drawn
 * again with addToMap.
 */
package com.cydania.cydania.utils.amap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.cydania.cydania.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线图层：把路线画成折线，记住画出的对象以便移除
 */
class RouteOverlay {
    /**
     * Colour of the base route line, also used for unknown traffic statuses.
     */
    static final int ROUTE_COLOR = Color.parseColor("#537EDC");
    final AMap mAMap;
    final LatLonPoint mStartPoint;
    final LatLonPoint mEndPoint;
    private final float mWidth;
    private final List<Polyline> mPolylines = new ArrayList<>();
    private final List<Marker> mMarkers = new ArrayList<>();

    RouteOverlay(Context context, AMap aMap, LatLonPoint start, LatLonPoint end) {
        mAMap = aMap;
        mStartPoint = start;
        mEndPoint = end;
        // The line width is 6 dp, converted to pixels once at construction.
        mWidth = DensityUtil.dip2px(context, 6);
    }

    static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    void addPolyline(List<LatLng> points, int color) {
        // The returned Polyline is kept; without it the line could not be removed later.
        mPolylines.add(mAMap.addPolyline(new PolylineOptions().addAll(points).width(mWidth).color(color)));
    }

    void addNodeMarker(LatLonPoint point) {
        mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(point))
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE))));
    }

    public void removeFromMap() {
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        // Clearing after removal means a second removeFromMap call touches no objects that were
        // already removed.
        mPolylines.clear();
        mMarkers.clear();
    }
}
