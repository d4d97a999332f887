/*
 * Sends log output to Logcat only when the build flag LOG_ENABLE is on.
 */
package com.cydania.cydania.utils;

import android.util.Log;

import com.cydania.cydania.BuildConfig;

/**
 * 日志工具，BuildConfig.LOG_ENABLE 为 false 时不输出
 */
public class LogTools {
    private static final String TAG = "LogTools";

    public static void log(int level, String msg) {
        if (BuildConfig.LOG_ENABLE) {
            // String.valueOf turns a null message into "null", so a null message is still printed.
            Log.println(level, TAG, String.valueOf(msg));
        }
    }

    public static void logd(String msg) {
        // Uses the shared default tag.
        logd(TAG, msg);
    }

    public static void logd(String tag, String msg) {
        if (BuildConfig.LOG_ENABLE) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void logi(String msg) {
        if (BuildConfig.LOG_ENABLE) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void loge(String tag, String msg) {
        if (BuildConfig.LOG_ENABLE) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
