// Stand-in for AMap's search SDK: a bus route (the app plans none).
package com.amap.api.services.route;

public class BusRouteResult {
}
