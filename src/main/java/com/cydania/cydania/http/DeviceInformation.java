/*
 * Reads device and app facts for request headers: the OS release, brand and model, the app's
 * version name, and the active network type. Each getter reads its value fresh on every call, and
 * get builds a new instance each time.
 */
package com.cydania.cydania.http;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * Device facts sent as request headers.
 */
public class DeviceInformation {
    private Context context;

    private DeviceInformation(Context context) {
        // Keeping only the application context means an instance does not hold on to the activity
        // passed in.
        this.context = context.getApplicationContext();
    }

    public static DeviceInformation get(Context context) {
        return new DeviceInformation(context);
    }

    /** Android version, e.g. "9". */
    public String getBuildVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Brand and model, e.g. "HUAWEI P20". */
    public String getPhoneBrandModel() {
        return Build.BRAND + " " + Build.MODEL;
    }

    /** The app's version name, "" when it has none. */
    public String getVersionName() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** "WIFI", "MOBILE", ... or "NONE" without a connection. */
    public String getNetworkState() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        return info == null ? "NONE" : info.getTypeName();
    }
}
