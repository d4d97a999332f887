/*
 * Converts dp to pixels and reads the window width.
 */
package com.cydania.cydania.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class DensityUtil {

    /**
     * dp 转 px（四舍五入）
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values; for example, 15 dp at density 1.5
        // gives 22.5 + 0.5 = 23 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 窗口宽度（px）
     */
    public static int getWindowWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Pixel width of the default display reported through the activity's window manager.
        return dm.widthPixels;
    }
}
