/*
 * Checks whether the app may post notifications, and opens the app's system details page so the
 * user can change that.
 */
package com.cydania.cydania.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.cydania.cydania.base.App;

public class NotificationsUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的系统设置页，让用户开启通知
     */
    public static void toSetting() {
        // This uses the application context, so no activity is needed; the NEW_TASK flag is
        // therefore required to start an activity from it.
        Context context = App.getApplication();
        // The package: URI built from this app's own name selects its details page.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
