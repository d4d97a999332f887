/*
 * Draws a walking route as one polyline in the base route colour. The line joins the start point,
 * every step's points in order and the end point, with no markers.
 */
package com.cydania.cydania.utils.amap;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.ArrayList;
import java.util.List;

/**
 * 步行路线：起点、各步骤折线、终点连成一条线
 */
public class WalkRouteOverlay extends RouteOverlay {
    private final WalkPath mWalkPath;

    public WalkRouteOverlay(Context context, AMap aMap, WalkPath walkPath, LatLonPoint start, LatLonPoint end) {
        super(context, aMap, start, end);
        mWalkPath = walkPath;
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        points.add(toLatLng(mStartPoint));
        for (WalkStep step : mWalkPath.getSteps()) {
            for (LatLonPoint point : step.getPolyline()) {
                points.add(toLatLng(point));
            }
        }
        points.add(toLatLng(mEndPoint));
        // Calling addToMap twice draws a second line; removeFromMap removes both, because
        // RouteOverlay keeps each one.
        addPolyline(points, ROUTE_COLOR);
    }
}
