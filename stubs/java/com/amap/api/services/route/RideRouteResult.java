// Stand-in for AMap's search SDK: a cycling route (the app plans none).
package com.amap.api.services.route;

public class RideRouteResult {
}
