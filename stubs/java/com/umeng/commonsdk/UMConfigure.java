// Stand-in for Umeng's UMConfigure: SDK set-up for an analytics/push service that is not present; calls do nothing.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
