/*
 * Asks PackageManager for the package's info and reports true unless the lookup throws
 * NameNotFoundException.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 判断某个应用是否已安装
 */
public class WorkAvailable {

    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
