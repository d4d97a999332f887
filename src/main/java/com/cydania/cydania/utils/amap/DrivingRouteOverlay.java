/*
 * Draws an AMap driving route. It draws one polyline through the start point, every step's points
 * and the end point, optional markers at each step's first point, and optional traffic-coloured
 * segments on top. Both options are read only when addToMap runs, so the setters must be called
 * before it. RouteOverlay records each drawn object so removeFromMap can take it off again.
 */
package com.cydania.cydania.utils.amap;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线（途经点已包含在路线中）。节点图标默认显示（每一步的起点）；彩色线按路况分段着色。
 */
public class DrivingRouteOverlay extends RouteOverlay {
    private final DrivePath mDrivePath;
    private boolean nodeIconVisible = true;
    private boolean isColorfulline = true;

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPoints) {
        super(context, aMap, start, end);
        mDrivePath = drivePath;
    }

    public void setNodeIconVisibility(boolean visible) {
        nodeIconVisible = visible;
    }

    public void setIsColorfulline(boolean colorful) {
        isColorfulline = colorful;
    }

    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        points.add(toLatLng(mStartPoint));
        for (DriveStep step : mDrivePath.getSteps()) {
            // A step with an empty polyline gets no marker, which avoids calling get(0) on an
            // empty list.
            if (nodeIconVisible && step.getPolyline().size() > 0) {
                addNodeMarker(step.getPolyline().get(0));
            }
            for (LatLonPoint point : step.getPolyline()) {
                points.add(toLatLng(point));
            }
        }
        // The line always ends at mEndPoint and begins at mStartPoint, around the step points.
        points.add(toLatLng(mEndPoint));
        addPolyline(points, ROUTE_COLOR);
        if (isColorfulline) {
            // 路况分段画在整条路线之上
            for (DriveStep step : mDrivePath.getSteps()) {
                for (TMC tmc : step.getTMCs()) {
                    // Each traffic segment becomes a separate polyline, so a route with many
                    // segments adds many objects that removeFromMap must clear.
                    List<LatLng> segment = new ArrayList<>();
                    for (LatLonPoint point : tmc.getPolyline()) {
                        segment.add(toLatLng(point));
                    }
                    addPolyline(segment, statusColor(tmc.getStatus()));
                }
            }
        }
    }

    private static int statusColor(String status) {
        // Status texts are compared exactly. The four known traffic states map to green, yellow,
        // red and a dark red. Any other value, including null, gets the base route colour.
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        }
        return ROUTE_COLOR;
    }
}
