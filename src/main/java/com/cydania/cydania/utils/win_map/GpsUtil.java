/*
 * Converts coordinates from the GCJ-02 system to BD-09 using a polar-form adjustment.
 */
package com.cydania.cydania.utils.win_map;

/**
 * 坐标系转换
 */
public class GpsUtil {

    /**
     * 火星坐标（GCJ-02，高德）转百度坐标（BD-09），返回 {纬度, 经度}
     */
    public static double[] gcj02_To_Bd09(double lat, double lon) {
        double xPi = Math.PI * 3000.0 / 180.0;
        // The distance from the origin and the angle are each nudged by small trigonometric terms,
        // then turned back into coordinates and shifted by fixed offsets.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
