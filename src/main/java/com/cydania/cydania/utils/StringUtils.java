/*
 * Small string helpers: emptiness checks, space stripping, straight-line distance between
 * coordinates and its display text, and timestamp formatting.
 */
package com.cydania.cydania.utils;

import android.location.Location;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    /**
     * 去掉所有空格，例如 "138 1234 5678" 转为 "13812345678"
     */
    public static String deleteSpace(String str) {
        return str == null ? "" : str.replaceAll(" ", "");
    }

    /**
     * 两点间直线距离，单位米
     */
    public static float getDistance(double lat1, double lng1, double lat2, double lng2) {
        float[] results = new float[1];
        // distanceBetween writes the distance into results[0], so the array needs at least one
        // slot.
        Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }

    /**
     * 带单位的距离：不足 1 公里显示米（如 "850m"），否则显示公里（如 "1.25km"）
     */
    public static String getDistanceConvert(double lat1, double lng1, String lat2, String lng2) {
        // The second point arrives as text; a null or non-numeric coordinate throws from
        // parseDouble.
        float distance = getDistance(lat1, lng1, Double.parseDouble(lat2), Double.parseDouble(lng2));
        if (distance < 1000) {
            // Metres are truncated, not rounded, e.g. 999.9 gives "999m".
            return (int) distance + "m";
        }
        // E.g. 1234 m gives "1.23km"; DecimalFormat rounds half-even by default.
        return new DecimalFormat("0.00").format(distance / 1000) + "km";
    }

    /**
     * 毫秒时间戳转为 yyyy-MM-dd HH:mm，其它文本原样返回，null 返回空字符串
     */
    public static String getFormatTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Only all-digit text is read as epoch milliseconds, so a negative or decimal value is
        // returned unchanged; the pattern formats in the device's default time zone.
        if (TextUtils.isDigitsOnly(time)) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(time)));
        }
        return time;
    }
}
