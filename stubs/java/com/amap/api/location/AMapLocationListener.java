// Stand-in for AMap's location SDK: the listener a location client reports each fix (or error) to.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
