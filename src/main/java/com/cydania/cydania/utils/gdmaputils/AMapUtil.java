/*
 * Builds an androidamap navi URI from the given coordinates and options and opens it in the AMap
 * app.
 */
package com.cydania.cydania.utils.gdmaputils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AMapUtil {

    /**
     * 打开高德地图导航到指定坐标（高德坐标）
     *
     * @param sourceApplication 来源应用名
     * @param poiname           终点名称，可为 null
     * @param dev               是否偏移（0：lat/lon 已是高德坐标）
     * @param style             导航方式
     */
    public static void goToNaviActivity(Context context, String sourceApplication, String poiname, String lat, String lon, String dev, String style) {
        StringBuilder uri = new StringBuilder("androidamap://navi?sourceApplication=").append(sourceApplication);
        if (poiname != null) {
            // Only the name is URL-encoded; lat, lon, dev and style go in as given, so they must
            // already be URI-safe.
            uri.append("&poiname=").append(Uri.encode(poiname));
        }
        uri.append("&lat=").append(lat).append("&lon=").append(lon)
                .append("&dev=").append(dev).append("&style=").append(style);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Pinning the package sends the intent only to that app; if it is not installed,
        // startActivity throws ActivityNotFoundException, so callers can check first with
        // WorkAvailable.
        intent.setPackage("com.autonavi.minimap");
        // No NEW_TASK flag is added, so the context passed in should be an Activity.
        context.startActivity(intent);
    }
}
