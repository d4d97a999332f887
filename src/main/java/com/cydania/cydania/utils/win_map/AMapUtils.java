/*
 * Keeps the latest location fix in a static field and mirrors its main fields into a private
 * SharedPreferences file. That way the last known position survives a process restart. Reads
 * prefer the in-memory copy and rebuild it from preferences only when it is null; after that, the
 * rebuilt object is cached. Numbers are stored as strings and parsed back.
 */
package com.cydania.cydania.utils.win_map;

import android.content.Context;
import android.content.SharedPreferences;

import com.amap.api.location.AMapLocation;


/**
 * 保存最近一次定位结果（内存加本地，重启后仍可用）
 */
public class AMapUtils {
    private static final String PREFERENCES = "MapLocation";
    /**
     * Set on every save and on the first successful load from preferences, so it takes precedence
     * over stored data from then on.
     */
    private static AMapLocation mLocation;

    public static void saveMapLocation(AMapLocation location, Context context) {
        // The in-memory copy is updated before the asynchronous apply, so reads in the same
        // process see the new fix at once.
        mLocation = location;
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("latitude", String.valueOf(location.getLatitude()))
                .putString("longitude", String.valueOf(location.getLongitude()))
                .putString("city", location.getCity())
                .putString("cityCode", location.getCityCode())
                .putString("adCode", location.getAdCode())
                .putString("address", location.getAddress())
                .apply();
    }

    /**
     * 从未定位成功过时返回 null
     */
    public static AMapLocation getMapLocation(Context context) {
        if (mLocation == null) {
            SharedPreferences sp = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
            // The presence of "latitude" marks a saved fix. Without it, the method returns null
            // and isNotLocation reports true.
            if (sp.contains("latitude")) {
                AMapLocation location = new AMapLocation("");
                location.setLatitude(Double.parseDouble(sp.getString("latitude", "0")));
                location.setLongitude(Double.parseDouble(sp.getString("longitude", "0")));
                // Any of these string fields that was never stored reads back as an empty string,
                // not null.
                location.setCity(sp.getString("city", ""));
                location.setCityCode(sp.getString("cityCode", ""));
                location.setAdCode(sp.getString("adCode", ""));
                location.setAddress(sp.getString("address", ""));
                mLocation = location;
            }
        }
        return mLocation;
    }

    public static boolean isNotLocation(Context context) {
        return getMapLocation(context) == null;
    }
}
