// Stand-in for AMap's search SDK: the walking paths planned between two points.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class WalkRouteResult extends RouteResult<WalkPath> {
    WalkRouteResult(LatLonPoint start, LatLonPoint target, List<WalkPath> paths) {
        super(start, target, paths);
    }
}
