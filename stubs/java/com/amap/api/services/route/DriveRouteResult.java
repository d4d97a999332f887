// Stand-in for AMap's search SDK: the driving paths planned between two points.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveRouteResult extends RouteResult<DrivePath> {
    DriveRouteResult(LatLonPoint start, LatLonPoint target, List<DrivePath> paths) {
        super(start, target, paths);
    }
}
