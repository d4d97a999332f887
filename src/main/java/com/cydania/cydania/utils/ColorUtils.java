/*
 * Resolves a color resource to an int through ContextCompat, across Android versions.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class ColorUtils {

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
