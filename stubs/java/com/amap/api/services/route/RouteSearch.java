// Stand-in for AMap's route planning (its servers are out of reach here): with no road network at
// hand, a walking or driving path is the straight line from start to end, one step long, its length
// the distance between them and its traffic unknown ("未知"). A query missing an end answers
// error 1901 (invalid parameters). The answer comes on the main looper.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RouteSearch {
    public static final int DrivingDefault = 0;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class WalkRouteQuery {
        final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;

        /**
         * The mode, the points to pass by, the polygons and the road to avoid are dropped. AMap's
         * query keeps them and the planner routes by them, so here the straight line ignores them.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
        }
    }

    private static final int INVALID_PARAMETER = 1901;
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateWalkRouteAsyn(WalkRouteQuery query) {
        final FromAndTo ends = query.fromAndTo;
        final List<LatLonPoint> line = straightLine(ends);
        final WalkRouteResult result = line == null ? null : new WalkRouteResult(ends.from, ends.to,
                Collections.singletonList(new WalkPath(length(ends), Collections.singletonList(new WalkStep(line)))));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onWalkRouteSearched(result, code(line));
            }
        });
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final FromAndTo ends = query.fromAndTo;
        final List<LatLonPoint> line = straightLine(ends);
        final DriveRouteResult result = line == null ? null : new DriveRouteResult(ends.from, ends.to,
                Collections.singletonList(new DrivePath(Collections.singletonList(
                        new DriveStep(line, Collections.singletonList(new TMC("未知", line)))))));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(result, code(line));
            }
        });
    }

    private static int code(List<LatLonPoint> line) {
        return line == null ? INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS;
    }

    private static List<LatLonPoint> straightLine(FromAndTo ends) {
        return ends == null || ends.from == null || ends.to == null ? null : Arrays.asList(ends.from, ends.to);
    }

    private static float length(FromAndTo ends) {
        return PlaceList.distance(ends.from.getLatitude(), ends.from.getLongitude(), ends.to.getLatitude(), ends.to.getLongitude());
    }
}
